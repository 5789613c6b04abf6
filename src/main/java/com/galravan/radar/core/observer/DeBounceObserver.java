package com.galravan.radar.core.observer;

import com.galravan.radar.core.util.RadarDebugger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Takes queued data in batches of at most maxSize items (no limit when maxSize is not positive)
 * and hands each batch to onProcess(), then to the ProcessDataListener.
 */

public abstract class DeBounceObserver<D> extends QueueObserver<D> {

    private int maxSize = -1;

    private ProcessDataListener<D> mProcessDataListener;

    public DeBounceObserver() {

    }

    private void afterProcess(List<D> list) {
        if (mProcessDataListener != null) {
            mProcessDataListener.afterProcess(list);
        }
    }

    public interface ProcessDataListener<D> {
        void afterProcess(List<D> list);
    }

    public DeBounceObserver(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public void loop() {
        // A local list: the loop starts in QueueObserver's constructor, before this class's fields are set.
        List<D> dispatchList = new ArrayList<>();
        // Runs until setObservable(false) clears the flag or interrupts this thread; an interrupt
        // caught below is logged and restored, and the loop then exits on the interrupt check.
        while (isObservable() && !Thread.currentThread().isInterrupted()) {
            try {
                dispatchList.clear();
                // Blocks until at least one item arrives, so a batch is never empty when handed
                // on.
                D data = cacheQueue.take();
                dispatchList.add(data);
                if (maxSize > 0) {
                    if (dispatchList.size() < maxSize) {
                        // With maxSize 10 and one item taken, drains at most 9 more, so a batch
                        // never exceeds maxSize.
                        cacheQueue.drainTo(dispatchList, maxSize - dispatchList.size());
                    }
                } else {
                    // A maxSize of zero or below means no cap: everything queued right now goes
                    // into this batch.
                    cacheQueue.drainTo(dispatchList);
                }
                long startTime = System.currentTimeMillis();

                RadarDebugger.d("处理日志 " + dispatchList.size() + "/" + cacheQueue.size());

                // The same list is passed to onProcess and the listener and is cleared afterwards,
                // so neither should keep a reference to it beyond the call.
                onProcess(dispatchList);
                afterProcess(dispatchList);

                long duration = System.currentTimeMillis() - startTime;
                RadarDebugger.d(String.format("---------drain message-queue size:%d ,cacheQueue-size:%d, onProcess time:%d", dispatchList.size(), cacheQueue.size(), duration));
                dispatchList.clear();
            } catch (InterruptedException e) {
                RadarDebugger.e(e);
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Called on the consumer thread with a batch of one or more items.
     */
    public abstract void onProcess(List<D> dispatchList);

    public void setProcessDataListener(ProcessDataListener<D> processDataListener) {
        mProcessDataListener = processDataListener;
    }


}
