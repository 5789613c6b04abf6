/*
 * Holds one traffic statistics sample and renders it through LogFormatter.
 */
package app.media.config;

/**
 * 流量统计
 * */
public class TrafficLog {
    public long timeStamp;
    public long bytesIn;
    public long bytesOut;
    public long packetsIn;
    public long packetsOut;
    public long errors;

    @Override
    public String toString() {
        // Outgoing values come before incoming ones here, which is the reverse of the field order,
        // so the item reads bytes out, bytes in, packets out, packets in, errors.
        return LogFormatter.makeLogItem(timeStamp, bytesOut, bytesIn, packetsOut, packetsIn, errors);
    }
}
