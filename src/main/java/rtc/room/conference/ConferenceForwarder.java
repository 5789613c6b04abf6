/*
 * Passes conference start, filter and stop calls straight to an RtcPipeline.
 */
package rtc.room.conference;

import androidx.annotation.NonNull;

import rtc.pipeline.RtcPipeline;

public class ConferenceForwarder {
    public RtcPipeline delegate;

    public ConferenceForwarder(@NonNull RtcPipeline delegate){
        this.delegate = delegate;
    }

    public void conferenceStart(int conferenceType) {
        if (delegate != null) {
            delegate.conferenceStart(conferenceType);
        }
    }

    public void pushFilter(String filter) {
        if (delegate != null) {
            delegate.pushFilter(filter);
        }
    }

    public void conferenceStop(int conferenceType, int errCode) {
        if (delegate != null) {
            delegate.conferenceStop(conferenceType, errCode);
        }
    }
}
