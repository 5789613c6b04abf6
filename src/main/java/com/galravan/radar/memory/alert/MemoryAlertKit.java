/*
 * Polls this process's Java and native memory on a background handler thread every five seconds
 * and records one log per episode in which usage stays above a configured fraction of its ceiling.
 * innerStart creates the thread and handler and registers page callbacks. The first MSG_DETECT is
 * queued only by onAppForeground; each handled message runs detectMemory, then sendToDetect queues
 * the next one. While usage stays high, the largest sample is kept, and it is passed to recordLog
 * when usage drops or the app goes to the background.
 */
package com.galravan.radar.memory.alert;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.galravan.radar.core.Kit;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.pagepath.PageCallback;
import com.galravan.radar.core.pagepath.PageManager;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarUtil;

/**
 * 内存暴增检测组件
 */
public class MemoryAlertKit extends Kit {
    //当前Java runtime分配到的最大内存
    private static final long MAX_JAVA_MEMORY = Runtime.getRuntime().maxMemory();
    /**
     * Native ceiling in bytes, filled once by getMemoryInfo from the available RAM reported at its
     * first call; zero means it is not yet set.
     */
    private static long MAX_NATIVE_MEMORY = 0;

    private static final int MSG_DETECT = 0x101;
    //轮训间隔
    private static final long DETECT_DELAY = 5 * 1000;
    //后台监测时长
    private static final long MAX_BACKGROUND_DETECT_DURATION = 3 * 60 * 1000;

    /**
     * Bound to thread's looper, so detectMemory, the peak fields and the background export all run
     * on that one thread.
     */
    private Handler handler;
    private HandlerThread thread;
    /**
     * Set on each background transition; sendToDetect compares it with the current time to end
     * polling after three minutes.
     */
    private long gotoBackgroundTimeMills = 0;
    private boolean isGotoBackground = false;
    /**
     * -1 marks the threshold as not yet loaded; the getters below fill it from ConfigManager on
     * first use.
     */
    private double javaMemoryMaxRatio = -1;
    private double nativeMemoryMaxRatio = -1;

    private RadarMemoAlertLog mPreviousJavaAlertLog;
    private RadarMemoAlertLog mPreviousNativeAlertLog;

    public MemoryAlertKit() {

    }

    /**
     * Per channel, a sample alerts when the ceiling is positive, usage is below it and
     * usage/ceiling exceeds the ratio: a 512 MB ceiling, ratio 0.8 and 420 MB usage give 0.82,
     * which alerts. An alerting sample replaces the held peak only if its whole-MB currentRam is
     * strictly larger, so a tie keeps the earlier one. The first non-alerting sample records the
     * held peak and clears it, so each episode yields one log; usage at or above the ceiling
     * counts as non-alerting.
     */
    private void detectMemory() {
        MemoryInfo memoryInfo = getMemoryInfo();
        double javaMemoryMaxRatio = getJavaMemoryMaxRatio();
        double nativeMemoryMaxRatio = getNativeMemoryMaxRatio();

        if (memoryInfo.getMaxJavaMemory() > 0 && memoryInfo.getJavaMemory() < memoryInfo.getMaxJavaMemory()
                && memoryInfo.getJavaMemory() * 1.0 / memoryInfo.getMaxJavaMemory() > javaMemoryMaxRatio) {
            RadarDebugger.d("java 内存报警！！！" + (memoryInfo.getJavaMemory() / (1024 * 1024))
                    + "  percent: " + memoryInfo.getJavaMemory() * 100 / memoryInfo.getMaxJavaMemory());

            // Sizes go from bytes to whole megabytes by integer division before they are stored.
            RadarMemoAlertLog alertLog = new RadarMemoAlertLog(PageManager.getInstance().getLastActivityName(),
                    memoryInfo.getMaxJavaMemory() / (1024 * 1024), memoryInfo.getJavaMemory() / (1024 * 1024),
                    RadarMemoAlertLog.TYPE_JAVA, PageManager.getInstance().getAllPaths());
            alertLog.setCompletePageName(PageManager.getInstance().getLastActivityCompleteName());
            if (mPreviousJavaAlertLog == null) {
                mPreviousJavaAlertLog = alertLog;
            } else {
                if (alertLog.getCurrentRam() > mPreviousJavaAlertLog.getCurrentRam()) {
                    mPreviousJavaAlertLog = alertLog;
                }
            }
        } else if (mPreviousJavaAlertLog != null) {
            recordLog(mPreviousJavaAlertLog);
            mPreviousJavaAlertLog = null;
            RadarDebugger.d("写入Java峰值数据");
        }

        if (memoryInfo.getMaxNativeMemory() > 0 && memoryInfo.getNativeMemory() < memoryInfo.getMaxNativeMemory()
                && memoryInfo.getNativeMemory() * 1.0 / memoryInfo.getMaxNativeMemory() > nativeMemoryMaxRatio) {
            RadarDebugger.d("native 内存报警！！！" + (memoryInfo.getNativeMemory() / (1024 * 1024))
                    + "  percent: " + memoryInfo.getNativeMemory() * 100 / memoryInfo.getMaxNativeMemory());

            RadarMemoAlertLog alertLog = new RadarMemoAlertLog(PageManager.getInstance().getLastActivityName(),
                    memoryInfo.getMaxNativeMemory() / (1024 * 1024), memoryInfo.getNativeMemory() / (1024 * 1024),
                    RadarMemoAlertLog.TYPE_NATIVE, PageManager.getInstance().getAllPaths());
            alertLog.setCompletePageName(PageManager.getInstance().getLastActivityCompleteName());
            if (mPreviousNativeAlertLog == null) {
                mPreviousNativeAlertLog = alertLog;
            } else {
                if (alertLog.getCurrentRam() > mPreviousNativeAlertLog.getCurrentRam()) {
                    mPreviousNativeAlertLog = alertLog;
                }
            }
        } else if (mPreviousNativeAlertLog != null) {
            recordLog(mPreviousNativeAlertLog);
            mPreviousNativeAlertLog = null;
            RadarDebugger.d("写入Native峰值数据");
        }
    }

    /**
     * A negative configured value is never cached, so ConfigManager is queried again on every
     * poll.
     */
    private double getJavaMemoryMaxRatio() {
        if (javaMemoryMaxRatio < 0) {
            javaMemoryMaxRatio = ConfigManager.getInstance().JavaMemoryMaxRatio();
        }
        return javaMemoryMaxRatio;
    }

    private double getNativeMemoryMaxRatio() {
        if (nativeMemoryMaxRatio < 0) {
            nativeMemoryMaxRatio = ConfigManager.getInstance().NativeMemoryMaxRatio();
        }
        return nativeMemoryMaxRatio;
    }


    /**
     * Returns usage and ceilings in bytes: the Java ceiling is Runtime.maxMemory, and usage comes
     * from this process's PSS figures, which Debug.MemoryInfo gives in kilobytes, hence the
     * multiplication by 1024.
     */
    public static MemoryInfo getMemoryInfo() {
        ActivityManager am = (ActivityManager) Radar.getContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        if (MAX_NATIVE_MEMORY == 0) {
            if (am != null) {
                am.getMemoryInfo(outInfo);
            }
            // If ActivityManager is missing or reports no available memory, RadarUtil supplies the
            // value instead.
            if (outInfo.availMem <= 0) {
                outInfo.availMem = RadarUtil.getAvailableRamInBytes();
            }
            MAX_NATIVE_MEMORY = outInfo.availMem;
        }
        Debug.MemoryInfo mi = null;
        if (null != am) {
            if (null == sPidArray) {
                sPidArray = new int[]{android.os.Process.myPid()};
            }
            Debug.MemoryInfo[] dmis = am.getProcessMemoryInfo(sPidArray);
            if (null != dmis && dmis.length != 0) {
                mi = dmis[0];
            }
        }
        // Reads the current process directly when ActivityManager gives no entry.
        if (mi == null) {
            mi = new Debug.MemoryInfo();
            Debug.getMemoryInfo(mi);
        }

        // A missing native PSS is replaced by the allocated native heap size, turned from bytes
        // into kilobytes to match the PSS unit.
        if (mi.nativePss <= 0) {
            mi.nativePss = (int) (Debug.getNativeHeapAllocatedSize() / 1024);
        }

        return new MemoryInfo()
                .setJavaMemory(mi.dalvikPss * 1024)
                .setMaxJavaMemory(MAX_JAVA_MEMORY)
                .setNativeMemory(mi.nativePss * 1024)
                .setMaxNativeMemory(MAX_NATIVE_MEMORY);
    }


    private static int[] sPidArray;

    /**
     * Once the app has been in the background for more than three minutes, nothing more is queued,
     * which ends the polling chain until the next foreground callback. Nothing is queued before
     * innerStart has created the handler and thread.
     */
    private void sendToDetect() {
        //后台最多监控3min
        if (isGotoBackground && System.currentTimeMillis() - gotoBackgroundTimeMills > MAX_BACKGROUND_DETECT_DURATION) {
            RadarDebugger.e("进入后台超过3分钟，停止检测内存");
        } else {
            if (handler != null && thread != null) {
                handler.sendEmptyMessageDelayed(MSG_DETECT, DETECT_DELAY);
            }
        }
    }

    @Override
    public void innerStart() {
        try {
            thread = new HandlerThread("radar-mem-alert-thread");
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == MSG_DETECT) {
                        // Detection runs before the next poll is scheduled, so polls start five
                        // seconds after each detection ends.
                        detectMemory();
                        sendToDetect();
                    }
                }
            };
        } catch (Throwable e) {
            e.printStackTrace();
        }

        PageManager.getInstance().registerCallback(new PageCallback() {
            @Override
            public void onAppBackground() {
                RadarDebugger.d("MemAlert 进入后台");
                isGotoBackground = true;
                gotoBackgroundTimeMills = System.currentTimeMillis();
                // Running the flush on the handler thread keeps it from overlapping detectMemory
                // on the peak fields; both peaks are detached first, so later polls start new
                // episodes.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RadarMemoAlertLog javaAlert = mPreviousJavaAlertLog;
                        RadarMemoAlertLog nativeAlert = mPreviousNativeAlertLog;
                        mPreviousJavaAlertLog = null;
                        mPreviousNativeAlertLog = null;
                        if (javaAlert != null) {
                            RadarDebugger.d("切后台导出Java峰值");
                            recordLog(javaAlert);
                        }
                        if (nativeAlert != null) {
                            RadarDebugger.d("切后台导出Native峰值");
                            recordLog(nativeAlert);
                        }
                    }
                });
            }

            @Override
            public void onAppForeground() {
                RadarDebugger.d("MemAlert 进入前台开始统计内存");
                isGotoBackground = false;
                // Pending messages are removed first, so repeated foreground callbacks still leave
                // a single polling chain.
                handler.removeMessages(MSG_DETECT);
                sendToDetect();
            }
        });
    }

    @Override
    public void stop() {
        super.stop();

        try {
            if (null != thread) {
                // Quitting the looper drops any detection still queued.
                thread.quit();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return 4;
    }
}
