/*
 * Callbacks that deliver packet-loss reports separately for the local stream and for remote
 * streams.
 */
package rtc.pipeline;

public interface RtcLossListener {

    /**
     * 当前用户本地视频和音频等丢包统计回调
     */
    void onLocalRtcLoss(RtcLossReport localStream);

    /**
     * 远程视频和音频等丢包统计回调
     */
    void onRemoteRtcLoss(RtcLossReport remoteStream);
}
