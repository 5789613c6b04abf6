/*
 * Contract for a network speed task: callers start it on a host, may stop it early, and can
 * register listeners for ping or push completion.
 */
package tv.danmaku.ijk.media.util.netspeedutil;

public interface SpeedTask {
    public interface OnPingCompleteListener {
        void OnPingComplete(PingTaskInfo pingTaskInfo);
    }

    public interface OnPushCompleteListener {
        void OnPushComplete(TaskInfo taskInfo);
    }

    long getSendSize();

    int releaseTask();

    void setOnPingCompleteListener(OnPingCompleteListener onPingCompleteListener);

    void setOnPushCompleteListener(OnPushCompleteListener onPushCompleteListener);

    ResultBean startTask(String host);

    int stopTestSpeed();
}
