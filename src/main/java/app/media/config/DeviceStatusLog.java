/*
 * Collects a full device status sample in public fields and renders all of them, in declaration
 * order, through LogFormatter.makeLogItem as one log item. The constructor reads the CPU and
 * battery temperatures and the bid from their singleton providers, so those three values are
 * captured when the object is built, not when it is logged. The caller fills the remaining fields
 * afterwards.
 */
package app.media.config;

public class DeviceStatusLog {
    public long timeStamp;
    public long uptime;
    public long batteryLevel;
    public long memoryTotal;
    public long memoryFree;
    public String processName;
    public long threadCount;
    public String osVersion;
    public long diskTotal;
    public long diskFree;
    public long netBytesIn;
    public long netBytesOut;
    public long pageFaults;
    public long gcCount;
    public String networkType;
    public long signalStrength;
    public long screenBrightness;
    public String carrierName;
    public long uptimeMillis;
    public long thermalOfCpu;
    public long pendingCount;
    public long retryCount;
    public long thermalOfBattery;
    public long bid;
    public long frameDrops;
    public long jankCount;

    /**
     * pendingCount, retryCount, frameDrops and jankCount start at zero and stay zero unless the
     * caller sets them.
     */
    public DeviceStatusLog(){
        this.thermalOfCpu = CpuThermalMonitor.getInstance().getThermalOfCpu();
        this.pendingCount = 0;
        this.retryCount = 0;
        this.thermalOfBattery = BatteryThermalMonitor.getInstance().getThermalOfBattery();
        this.bid = DeviceIdProvider.getInstance().getBid();
        this.frameDrops = 0;
        this.jankCount = 0;
    }

    @Override
    public String toString() {
        // Every field is passed in declaration order, so a new field needs to be added here at the
        // matching position to appear in the log item.
        return LogFormatter.makeLogItem(timeStamp, uptime, batteryLevel, memoryTotal, memoryFree, processName,
                threadCount, osVersion, diskTotal, diskFree, netBytesIn, netBytesOut,
                pageFaults, gcCount, networkType, signalStrength, screenBrightness, carrierName, uptimeMillis,
                thermalOfCpu, pendingCount, retryCount, thermalOfBattery, bid, frameDrops, jankCount);
    }
}
