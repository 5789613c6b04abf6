/*
 * Holds one network status sample. toString passes all sixteen fields, in declaration order, to
 * LogFormatter.makeLogItem, so the log item columns follow that order. There is no constructor, so
 * every counter starts at zero and every string at null.
 */
package app.media.config;

public class NetworkStatusLog {
    public long timeStamp;
    public long uptime;
    public String processName;
    public long memoryTotal;
    public String osVersion;
    public long threadCount;
    public long diskTotal;
    public String networkType;
    public long netIn;
    public long netOut;
    public long pageFaults;
    public String carrierName;
    public long signalStrength;
    public long brightness;
    public long frameDrops;
    public long jankCount;

    @Override
    public String toString() {
        return LogFormatter.makeLogItem(timeStamp, uptime, processName, memoryTotal, osVersion, threadCount, diskTotal, networkType, netIn, netOut, pageFaults, carrierName, signalStrength, brightness, frameDrops, jankCount);
    }
}
