/*
 * Packet-loss report type passed to RtcLossListener; it declares no fields or methods.
 */
package rtc.pipeline;

public class RtcLossReport {
}
