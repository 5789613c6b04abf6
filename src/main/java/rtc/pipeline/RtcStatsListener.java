package rtc.pipeline;

/**
 * Receives whole-call statistics as an RtcStatsReport.
 */
public interface RtcStatsListener {

    /**
     * Reports the statistics of the current call.
     *
     * @param stats RtcStats object
     */
    void onRtcStats(RtcStatsReport stats);
}
