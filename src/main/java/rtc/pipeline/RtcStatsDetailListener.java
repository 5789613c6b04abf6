/*
 * Callbacks delivering local statistics as RtcStatsData and remote statistics as
 * RemoteRtcStatsData.
 */
package rtc.pipeline;

public interface RtcStatsDetailListener {
    void onLocalRtcStats(RtcStatsData rtcStatsData);

    void onRemoteRtcStats(RemoteRtcStatsData remoteRtcStatsData);
}
