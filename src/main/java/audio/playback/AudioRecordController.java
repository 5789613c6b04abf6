/*
 * Starts and stops audio capture, reports its state through getIsStart, and hands SavedFrames to a
 * FrameCallback that returns SavedFrames.
 */
package audio.playback;

import com.talvetra.baseutil.SavedFrames;

public interface AudioRecordController {

    interface FrameCallback {
        SavedFrames onAudioFrameAvailable(SavedFrames frames);
    }

    void setOnFrameAvailabelCallback(FrameCallback callback);

    void startAudioRecord();

    boolean getIsStart();

    void stopAudioRecord();
}
