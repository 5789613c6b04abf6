/*
 * Defines a conference pusher that is also a StreamMonitor: it starts and stops its lifecycle,
 * begins and ends a conference of a given type, switches filters, and receives record, connect,
 * error and info events. It also builds log strings for start/stop pairs of push, buffering and
 * bitrate adaptation, and accepts loggers, watch counts and a video bitrate for reporting.
 */
package rtc.room.conference;

import app.push.stats.BaseReporter.LogStringListener;
import app.push.stream.DeviceInfo;
import app.push.stream.ProcessingStats;
import app.push.stream.StreamMonitor;
import app.push.stream.StreamStats;

public interface ConferenceController extends StreamMonitor {

    void start();

    void stop();

    void conferenceStart(int conferenceType);

    void pushFilter(String newFilterId);

    void conferenceStop(int conferenceType, int errCode);

    void onRecordPrepared(Object goodCause);

    void onRecordStop(Object badCause);

    int getConferenceType();

    void onConnectError(int errorCode, int errorType, Object errorCause);

    void onError(int errorCode, int errorType, Object errorCause);

    void onInfo(int infoCode,int infoType,Object infoCause);

    /**
     * Each log method takes an untyped status or info object and returns the resulting string.
     */
    String logPushStart(Object failedStatus);

    String logPushStop(Object startStatus, int stopStatus);

    String logPushBufferStart(Object startInfo);

    String logPushBufferStop(Object stopInfo);

    String logBitRateAdaptStart(Object startInfo);

    String logBitRateAdaptStop(Object stopInfo);

    void addMediaLogger(StreamStats logger);

    void setCameraLogger(ProcessingStats logger);

    void setWatchCount(int watchCount);

    void setWatchTime(int watchTime);

    void setClientLogger(DeviceInfo deviceLogger);

    void setVideoBitRate(int videoBitRate);

    void setLogStringCallback(LogStringListener logStringListener);
}
