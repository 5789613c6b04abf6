/*
 * Plain holder for two integer statistics, primary and secondary, with no behaviour.
 */
package rtc.pipeline;

public class RtcStatsData {
    public int primary;

    public int secondary;

}
