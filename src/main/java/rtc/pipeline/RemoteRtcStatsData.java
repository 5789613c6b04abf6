package rtc.pipeline;

/**
 * Empty remote statistics type passed to RtcStatsDetailListener; it carries no fields of its own.
 */
public class RemoteRtcStatsData {
}
