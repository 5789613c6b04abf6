/*
 * GetAverageDuration keeps state across calls, so one instance should follow one timestamp stream.
 */
package media.timing;

import java.util.LinkedList;
import java.util.List;

// Rolling average of the intervals between successive timestamps.
public class FrameTimeAverager {
    public static int maxSamples = 30;
    public boolean firstSample = true;
    public long lastTimestamp = -1L;
    public long totalDuration = 0L;

    public List<Long> durations = new LinkedList<>();

    public long GetAverageDuration(long timestamp) {
        if (firstSample) {
            firstSample = false;
            totalDuration = 0L;
        } else {
            long duration = timestamp - lastTimestamp;
            durations.add(duration);
            totalDuration += duration;
        }
        lastTimestamp = timestamp;

        // The list reaches 31 before this trims it, and each call adds at most one gap, so one
        // removal keeps the window at 30.
        if (durations.size() > maxSamples) {
            long duration = durations.remove(0);
            totalDuration -= duration;
        }

        // Timestamps 0, 33, 67 give gaps 33 and 34, total 67, average 33 by integer division; the
        // first call returns 0.
        return (durations.size() > 0) ? totalDuration / durations.size() : 0L;
    }
}
