/*
 * Plain holder for one app event record whose toString renders every field, in the order passed,
 * through LogFormatter.makeLogItem.
 */
package app.media.config;

public class AppEventLog {
    public long timeStamp;
    public long uptime;
    public long memoryTotal;
    public long threadCount;
    public String processName;
    public String osVersion;
    public long diskTotal;
    public String networkType;
    public String extraInfo;
    public long errorCode;

    /**
     * extraInfo starts as an empty string rather than null and errorCode at zero, so both have
     * values even if the caller never sets them; the other strings stay null until set.
     */
    public AppEventLog() {
        this.extraInfo = "";
        this.errorCode = 0;
    }

    @Override
    public String toString() {
        return LogFormatter.makeLogItem(timeStamp, uptime, memoryTotal, threadCount, processName, osVersion,
                diskTotal, networkType, extraInfo, errorCode);
    }
}
