/*
 * Holds one counter sample, meaning count, total and max with a timestamp, and renders it through
 * LogFormatter.
 */
package app.media.config;

public class CounterLog {
    public long timeStamp;
    public long count;
    public long total;
    public long max;

    @Override
    public String toString() {
        return LogFormatter.makeLogItem(timeStamp, count, total, max);
    }
}
