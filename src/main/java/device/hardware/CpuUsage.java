/*
 * Estimates overall CPU load as a percentage from the difference between two readings of
 * cumulative tick counters in a decoded file. State lives in static fields, so all callers share
 * one baseline. The first call ever only stores the counters and returns 0, and each later call
 * measures the interval since the previous call, whoever made it. The constructor only calls the
 * empty init.
 */
package device.hardware;

import app.codec2.StringDecoder;
import app.util6.FileUtils;
import app.util6.Logger;
import app.util6.MathUtils;

import java.io.IOException;
import java.io.RandomAccessFile;

public class CpuUsage {
    public static final String TAG;
    /**
     * True until the first getCpuUsage call records a baseline.
     */
    public static boolean firstRun;
    /**
     * Sum of the busy counters at the previous reading; lastIdleTime holds the matching idle
     * counter.
     */
    public static double lastTotalTime;
    public static double lastIdleTime;

    public CpuUsage() {

    	this.init();
    }

    public static double getCpuUsage() {
        double cpuUsage = 0.0;
        RandomAccessFile reader = null;
        if (CpuUsage.firstRun) {
            // The first call only records the baseline counters and reports 0.
            CpuUsage.firstRun = false;
            try {
                reader = new RandomAccessFile(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                final String cpuLine = reader.readLine();
                // Splits on single spaces. Token 5 is treated as idle, and tokens 2, 3, 4, 6, 7
                // and 8 are summed as busy. Only IOException is caught, so a short line or a
                // non-numeric token throws out of the method.
                final String[] cpuArr = cpuLine.split(" ");
                CpuUsage.lastIdleTime = Double.parseDouble(cpuArr[5]);
                CpuUsage.lastTotalTime = Double.parseDouble(cpuArr[2]) + Double.parseDouble(cpuArr[3]) + Double.parseDouble(cpuArr[4]) + Double.parseDouble(cpuArr[6]) + Double.parseDouble(cpuArr[8]) + Double.parseDouble(cpuArr[7]);
            } catch (IOException ex) {
            	Logger.printStackTrace(CpuUsage.TAG, ex);
            } finally {
                FileUtils.closeRandomAccessFile(reader);
            }
        } else {
            try {
                reader = new RandomAccessFile(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                final String load = reader.readLine();
                final String[] toks = load.split(" ");
                final double currentIdleTime = Double.parseDouble(toks[5]);
                final double currentTotalTime = Double.parseDouble(toks[2]) + Double.parseDouble(toks[3]) + Double.parseDouble(toks[4]) + Double.parseDouble(toks[6]) + Double.parseDouble(toks[8]) + Double.parseDouble(toks[7]);
                final double diffTotalTime = currentTotalTime - CpuUsage.lastTotalTime;
                // diffTime is the change in busy plus idle ticks. Example: busy rising by 300 and
                // idle by 700 gives 100 * 300 / 1000 = 30.0, passed to MathUtils.div with scale
                // argument 2.
                final double diffTime = currentTotalTime + currentIdleTime - (CpuUsage.lastTotalTime + CpuUsage.lastIdleTime);
                // When no ticks have elapsed the result stays 0, but the baseline is still updated
                // below.
                if (0.0 != diffTime) {
                    cpuUsage = MathUtils.div(100.0 * diffTotalTime, diffTime, 2);
                    // The result is clamped to the range 0 to 100.
                    if (cpuUsage < 0.0) {
                        cpuUsage = 0.0;
                    } else if (cpuUsage > 100.0) {
                        cpuUsage = 100.0;
                    }
                }
                // The baseline advances on every successful read, so the next call measures only
                // the ticks since this one.
                CpuUsage.lastTotalTime = currentTotalTime;
                CpuUsage.lastIdleTime = currentIdleTime;
            } catch (IOException ex) {
            	Logger.printStackTrace(CpuUsage.TAG, ex);
            } finally {
                FileUtils.closeRandomAccessFile(reader);
            }
        }
        return cpuUsage;
    }

    public final void init() {
    }


    static {
        TAG = StringDecoder.decode(new byte[]{});
        CpuUsage.firstRun = true;
        CpuUsage.lastTotalTime = 0.0;
        CpuUsage.lastIdleTime = 0.0;
    }
}
