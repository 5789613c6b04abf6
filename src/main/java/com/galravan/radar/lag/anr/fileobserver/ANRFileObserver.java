/*
 * Detects ANRs by watching /data/anr for trace files that have finished being written, then parses
 * the trace on a worker thread and notifies the listeners inherited from ANRWatcher. start() posts
 * a short delayed runnable on the main-thread handler that creates and starts the FileObserver. If
 * starting it throws, the field is left null and an ANRWatchDogProxy is started instead. stop()
 * undoes whichever of the two is active, or cancels the runnable if it has not run yet. onANR
 * ignores events that arrive less than ten seconds after the last one it processed.
 */
package com.galravan.radar.lag.anr.fileobserver;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarThreadUtil;
import com.galravan.radar.lag.anr.ANR;
import com.galravan.radar.lag.anr.ANRUtil;
import com.galravan.radar.lag.anr.ANRWatcher;
import com.galravan.radar.lag.anr.IANRStackTraceProvider;
import com.galravan.radar.lag.anr.anrwatchdog.ANRWatchDogProxy;

import java.io.File;

/**
 * 基于FileObserver的ANR监控
 * <p>
 * 路径：/data/anr
 */
public class ANRFileObserver extends ANRWatcher {

    /**
     * Bound to the main looper, so the open runnable always runs on the main thread, whichever
     * thread called start().
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable mOpenRunnable;                //自动打开ANRFileObserver
    private FileObserver fileObserver;             //用于监听ANR的FileObserver
    private ANRWatchDogProxy anrWatchDogProxy;     //FileObserver启动失败时使用的ANR Watch Dog代理类
    private boolean isStart;                       //是否启动
    /**
     * Wall-clock time in ms of the last ANR that was processed. At 0 the first event always passes
     * the 10-second check, because currentTimeMillis is far above 10000.
     */
    private long lastTimes = 0;


    public ANRFileObserver() {

    }

    /**
     * 从 /data/anr/traces.txt 读取堆栈
     *
     * @return 基于trace文件的堆栈提供者
     */
    private IANRStackTraceProvider getProvider() {
        // The path is fixed, and each call builds a new provider that reads the file again.
        File file = new File("/data/anr/traces.txt");
        RadarDebugger.d("use FileANRStackTraceProvider");
        return new FileANRStackTraceProvider(file);
    }

    private void onANR() {

        //两次ANR间隔不足10秒时忽略
        long thisTimes = System.currentTimeMillis();
        // Example: last processed at 95000 and an event at 100000 gives 5000 < 10000, so it is
        // dropped. lastTimes stays 95000, so a later event at 106000 gives 11000 and is processed.
        long lastAnr = thisTimes - lastTimes;
        if (lastAnr < 10 * 1000) {
            RadarDebugger.d("should not process ANR too Fre in 10000");
            return;
        }

        RadarDebugger.d("ANR happened, go resolve");
        //记录本次ANR的时间
        lastTimes = thisTimes;
        // 开始解析
        RadarThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                // ConfirmANR decides from the parsed trace whether this is a real ANR. Only
                // available results reach the listeners, and the file reading happens off the
                // inotify callback thread.
                ANR anr = ANRUtil.ConfirmANR(Radar.getContext(), getProvider());
                if (anr.isAvailable()) {
                    invokeANRListener(anr);
                    invokeANRListenerForBusiness();
                }
            }
        });

    }

    /**
     * 开始监听ANR
     */
    private synchronized void startANRListener() {
        //主要是监听data/anr文件夹中是否有trace文件写入完成 (就是出现ANR了)
        fileObserver = new FileObserver("/data/anr/", FileObserver.CLOSE_WRITE) {
            @Override
            public void onEvent(int event, String path) {
                // path is the name of the file relative to the watched directory. CLOSE_WRITE
                // fires after a writer closes the file, and only names containing "trace" (such as
                // traces.txt) count. A null path is ignored.
                if (path != null && ("/data/anr/" + path).contains("trace")) {
                    onANR();//当 ANR 发生时执行的方法体
                }
            }
        };
        try {
            fileObserver.startWatching(); //通过inotify机制实现
            RadarDebugger.d("start anr monitor!");
        } catch (Throwable e) {
            // A null field is the signal the open runnable in start() checks to fall back to the
            // watchdog proxy.
            fileObserver = null;
            RadarDebugger.d("start anr monitor failed!");
        }
    }

    @Override
    public synchronized void start() {

        // Calling start again while already started does nothing.
        if (isStart) {
            return;
        }

        isStart = true;

        if (mOpenRunnable == null) {
            mOpenRunnable = new Runnable() {
                @Override
                public void run() {
                    startANRListener();
                    if (fileObserver == null) {
                        anrWatchDogProxy = new ANRWatchDogProxy();
                        anrWatchDogProxy.start();
                    }
                    // Clearing the field lets the next start build a fresh runnable, and tells
                    // stop that nothing is pending.
                    mOpenRunnable = null;
                }
            };
        } else {
            // A runnable still pending from an earlier start is removed before it is posted again,
            // so it runs only once.
            mHandler.removeCallbacks(mOpenRunnable);
        }
        mHandler.postDelayed(mOpenRunnable, 5);
    }

    @Override
    public synchronized void stop() {
        if (!isStart) {
            return;
        }

        isStart = false;
        // At most one of the observer and the proxy was started by the open runnable, so the
        // branches are checked in that order.
        if (fileObserver != null) {
            fileObserver.stopWatching();
            fileObserver = null;
        } else if (anrWatchDogProxy != null) {
            anrWatchDogProxy.stop();
        } else {
            // Neither monitor exists yet, so the open runnable has not run; cancelling it stops
            // the monitor from starting after stop().
            if (mOpenRunnable != null) {
                mHandler.removeCallbacks(mOpenRunnable);
            }
        }
    }
}
