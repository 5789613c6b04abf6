/*
 * Buffers observed items in an unbounded blocking deque and consumes them on a dedicated thread
 * that the constructor starts. onObserve is the producer side. Subclasses supply loop(), which
 * runs on that thread and takes items from cacheQueue. Switching the flag off interrupts the
 * thread and drops it; switching it on again starts a new thread if none is alive.
 */
package com.galravan.radar.core.observer;

import com.galravan.radar.core.util.RadarDebugger;

import java.util.concurrent.LinkedBlockingDeque;

public abstract class QueueObserver<D> extends BaseObserver<D> {

    public LinkedBlockingDeque<D> cacheQueue = new LinkedBlockingDeque<>();

    private Thread mThread;

    public QueueObserver() {
        // The thread starts before any subclass field initializer runs.
        start();
    }

    private void start() {
        RadarDebugger.d("开启消费线程，已经缓存数据 count=" + cacheQueue.size());
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        });
        mThread.setName("Radar-" + getClass().getSimpleName() + "-Thread");
        mThread.start();
    }

    public int cacheSize() {
        return cacheQueue.size();
    }

    public abstract void loop();

    @Override
    public void onObserve(D data) {
        try {
            // The deque has no capacity bound, so put does not wait for space; on interrupt the
            // item is not queued and the exception is only logged.
            cacheQueue.put(data);
            RadarDebugger.d("缓存日志 " + cacheQueue.size() + "  observable " + isObservable());
        } catch (InterruptedException e) {
            RadarDebugger.e(e);
        }
    }

    @Override
    public void setObservable(boolean observable) {
        super.setObservable(observable);
        if (!observable) {
            try {
                if (mThread != null) {
                    mThread.interrupt();
                    // Clearing the reference lets a later setObservable(true) start a fresh
                    // thread; items still in cacheQueue are left for it.
                    mThread = null;
                }
            } catch (Exception e) {
                RadarDebugger.e(e);
            }
        } else {
            if (mThread == null || !mThread.isAlive()) {
                start();
            }
        }
    }
}
