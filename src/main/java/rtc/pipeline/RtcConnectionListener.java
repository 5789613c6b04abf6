/*
 * Callbacks for connection statistics and for an interrupted connection.
 */
package rtc.pipeline;

public interface RtcConnectionListener {

    /**
     * 统计回调
     */
    void onRtcStats(RtcConnectionStats stats);

    void onConnectionInterrupted();
}
