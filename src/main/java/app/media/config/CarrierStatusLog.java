/*
 * Plain holder for one carrier and network status sample; toString hands every field to
 * LogFormatter.makeLogItem as one log item.
 */
package app.media.config;

public class CarrierStatusLog {
    public long timeStamp;
    public long uptime;
    public long memoryTotal;
    public String processName;
    public String osVersion;
    public long threadCount;
    public String networkType;
    public long diskTotal;
    public String carrierName;
    public long netIn;
    public long netOut;
    public long pageFaults;

    @Override
    public String toString() {
        // The argument order fixes the item layout, so reordering here changes the output even if
        // the fields stay put.
        return LogFormatter.makeLogItem(timeStamp, uptime, memoryTotal, processName, osVersion,
                threadCount, networkType, diskTotal, carrierName, netIn, netOut, pageFaults);
    }
}
