/*
 * Detects slow main-thread messages by installing itself as the main Looper's message-logging
 * Printer. It times the span between each start and end line with nanoTime, keeping a
 * StackTraceFetcher sampling while the message runs. A span above the configured threshold and at
 * most 5000 ms is a lag. Page info is read on the main thread, then a LagLog is built on a worker
 * thread and passed to the listener. start() installs the printer and attaches the fetcher; stop()
 * reverses both.
 */
package com.galravan.radar.lag.lag;

import android.os.Looper;
import android.util.Printer;

import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.pagepath.PageManager;
import com.galravan.radar.core.stacktrace.StackTraceFetcher;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarThreadUtil;
import com.galravan.radar.cpu.CPUUtils;

import java.util.List;

import org.json.JSONArray;

/**
 * 卡顿检测
 */
public class LagWatcher implements Printer {

    /**
     * 卡顿阈值
     */
    private long dropTimeMills = 240;
    // 默认单次阻塞时间 5s 以上忽略
    private static final long MAX_BLOCK_TIME_MILLIS = 5000;
    //卡顿监听器
    private LagListener mLagListener;
    //开始执行 dispatchMessage 时间
    private long mStartTimeMillis;
    //Message处理开始标识
    private boolean mStartedPrinting = false;


    /**
     * Collects samples while needStackNow is true; its list is read when the message ends.
     */
    private StackTraceFetcher mStackTraceFetcher = new StackTraceFetcher(false);

    private void flingLag(final List<StackTraceElement[]> stackTraceList,
                          final String lastActivityCompleteName,
                          final String lastActivityName,
                          final JSONArray allPaths,
                          long startTime,
                          long endTime) {

        // Times the getCPURate call only for the debug line below.
        long cpuCostTime = System.currentTimeMillis();
        float cpuRate = CPUUtils.getCPURate();
        RadarDebugger.d("get cpu rate cast time: %d, cpuRate: %f", System.currentTimeMillis() - cpuCostTime, cpuRate);

        LagLog lagLog = new LagLog(startTime);
        lagLog.setCompletePageName(lastActivityCompleteName);
        lagLog.setStackTraceElements(stackTraceList);
        lagLog.setCpuRate(cpuRate);
        lagLog.setPageName(lastActivityName);
        lagLog.setPagePath(allPaths);
        lagLog.setBlockEndTime(endTime);
        if (mLagListener != null) {
            mLagListener.onLag(lagLog);
        }
    }

    /**
     * 主线程 println 方法，用于检测 卡顿
     *
     * @param s s
     */
    @Override
    public void println(String s) {
        // The main looper calls println once before (">>>>>") and once after ("<<<<<") each
        // message; the prefix tells start from end.
        if (s.startsWith(">>>>>")) {
            //统计开始时间
            mStartTimeMillis = System.nanoTime();
            // The flag pairs an end line with its start. An end line with no start before it, such
            // as when the printer was installed mid-message, is ignored.
            mStartedPrinting = true;
            //开启 堆栈采集
            mStackTraceFetcher.setNeedStackNow(true);
        } else if (mStartedPrinting && s.startsWith("<<<<<")) {
            //统计结束时间
            final long endTime = System.nanoTime();

            //获取 Main 线程堆栈
            final List<StackTraceElement[]> stackTraceList = mStackTraceFetcher.getStackTraceList();
            // Sampling is turned off and the flag cleared before any early return, so every end
            // line resets the state.
            mStackTraceFetcher.setNeedStackNow(false);
            mStartedPrinting = false;
            // A message with no collected samples is never reported, however long it ran.
            if (stackTraceList == null || stackTraceList.isEmpty()) {
                return;
            }

            final long startTime = mStartTimeMillis;
            if (mStartTimeMillis == 0) {
                return;
            }
            //统计这次 dispatchMessage 的消耗
            long blockMilliSecond = (endTime - mStartTimeMillis) / (1000 * 1000);
            //检测卡顿
            if ((blockMilliSecond > dropTimeMills) && (blockMilliSecond <= MAX_BLOCK_TIME_MILLIS)) {

                // Page info is read on the main thread as the message ends, before the work moves
                // to another thread.
                final String lastActivityCompleteName = PageManager.getInstance().getLastActivityCompleteName();
                final String lastActivityName = PageManager.getInstance().getLastActivityName();
                final JSONArray allPaths = PageManager.getInstance().getAllPaths();

                RadarThreadUtil.run(new Runnable() {
                    @Override
                    public void run() {
                        // Both times are nanoTime values turned into ms, so they are monotonic,
                        // not wall-clock. Their difference is the block time in ms.
                        flingLag(stackTraceList, lastActivityCompleteName, lastActivityName, allPaths, startTime/1000000, endTime/1000000);
                    }
                });
            }
        }
    }

    /**
     * 设置 卡顿监听器
     * @param lagListener lagListener
     */
    public void setLagListener(LagListener lagListener) {
        mLagListener = lagListener;
    }

    public void start() {
        // The threshold is reloaded from config on every start, replacing the 240 ms default.
        dropTimeMills = ConfigManager.getInstance().getLagTimeMillis();

        // Replaces any message-logging printer already set on the main looper. stop() sets it to
        // null, which removes any printer, not only this one.
        Looper.getMainLooper().setMessageLogging(this);

        mStackTraceFetcher.attach();
    }

    public void stop() {
        Looper.getMainLooper().setMessageLogging(null);

        mStackTraceFetcher.detach();
    }

    public interface LagListener {
        void onLag(LagLog log);
    }
}
