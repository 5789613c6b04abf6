/*
 * Contract for an object that watches a push stream. It receives error, connection-error, info and
 * record-state events through the three MediaEventHandler listener types it extends. It takes its
 * statistics sources, a log callback and watch settings through setters, and exposes start and
 * stop.
 */
package app.push.stream;

import media.player.events.MediaEventHandler;
import app.push.stats.BaseReporter;

public interface StreamMonitor extends MediaEventHandler.ErrorListener, MediaEventHandler.RecordStateListener, MediaEventHandler.InfoListener {

    void setWatchTime(int time);

    void setWatchCount(int count);

    void onRecordStop(Object obj);

    void onRecordPrepared(Object obj);

    void onError(int what, int extra, Object obj);

    void onConnectError(int what, int extra, Object obj);

    void onInfo(int what, int extra, Object obj);

    void setCameraLogger(ProcessingStats logger);

    void addMediaLogger(StreamStats streamStats);

    void setClientLogger(DeviceInfo logger);

    void setLogStringCallback(BaseReporter.LogStringListener callback);

    void setVideoBitRate(int bitRate);

    void start();

    void stop();

}
