/*
 * Statistics report type passed to RtcStatsListener.onRtcStats; it declares no members.
 */
package rtc.pipeline;

public class RtcStatsReport {
}
