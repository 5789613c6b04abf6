package com.galravan.radar.lag.anr.anrwatchdog;

import android.os.Handler;
import android.os.Looper;

import com.galravan.radar.core.IStackTraceProvider;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.StackTraceProvider;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.lag.anr.ANR;
import com.galravan.radar.lag.anr.ANRUtil;
import com.galravan.radar.lag.anr.ANRWatcher;
import com.galravan.radar.lag.anr.IANRStackTraceProvider;
import com.galravan.radar.lag.anr.SimpleThreadInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * ANR 看门狗：后台线程每隔 5 秒向主线程投递一次计数，主线程 5 秒内没有处理则视为 ANR，
 * 取下当时所有线程的堆栈上报。主线程恢复响应之前不会重复上报。
 */
public class ANRWatchDogProxy extends ANRWatcher {

    private static final long TIMEOUT = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int tick = 0;
    private volatile boolean running;
    private Thread watchThread;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick = (tick + 1) % Integer.MAX_VALUE;
        }
    };

    @Override
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        watchThread = new Thread("radar-anr-watchdog") {
            @Override
            public void run() {
                watch();
            }
        };
        watchThread.setDaemon(true);
        watchThread.start();
    }

    @Override
    public synchronized void stop() {
        running = false;
        if (watchThread != null) {
            watchThread.interrupt();
            watchThread = null;
        }
        mainHandler.removeCallbacks(ticker);
    }

    private void watch() {
        int lastReported = -1;
        while (running) {
            int before = tick;
            mainHandler.post(ticker);
            try {
                Thread.sleep(TIMEOUT);
            } catch (InterruptedException e) {
                return;
            }
            if (tick == before && before != lastReported) {
                lastReported = before;
                RadarDebugger.d("main thread blocked for %d ms", TIMEOUT);
                ANR anr = ANRUtil.ConfirmANR(Radar.getContext(), snapshot());
                invokeANRListener(anr);
                invokeANRListenerForBusiness();
            }
        }
    }

    /** The stacks of every live thread at the moment the block was seen, the main thread marked. */
    private static IANRStackTraceProvider snapshot() {
        final Map<SimpleThreadInfo, IStackTraceProvider> map = new HashMap<>();
        Thread main = Looper.getMainLooper().getThread();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            map.put(new SimpleThreadInfo(thread, thread == main), new StackTraceProvider(entry.getValue()));
        }
        return new IANRStackTraceProvider() {
            @Override
            public Map<SimpleThreadInfo, IStackTraceProvider> getStackTraceProviderMap() {
                return map;
            }
        };
    }
}
