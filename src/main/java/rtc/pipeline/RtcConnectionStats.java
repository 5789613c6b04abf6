package rtc.pipeline;

/**
 * Empty statistics type passed to RtcConnectionListener; it carries no fields of its own.
 */
public class RtcConnectionStats {
}
