/*
 * Collects main-thread stack snapshots that StackTraceManager's sampling thread pushes in, for a
 * reader to drain in one batch. attach and detach add or remove it from the manager, and the
 * volatile flag is read on the sampling thread to decide both whether to sample and whether to
 * keep each array.
 */
package com.galravan.radar.core.stacktrace;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class StackTraceFetcher {
    private volatile boolean needStackNow = false;
    /**
     * Unbounded thread-safe queue: snapshots pile up until getStackTraceList drains them.
     */
    private LinkedBlockingQueue<StackTraceElement[]> mStackTraceElements;


    public StackTraceFetcher(boolean needStack) {
        mStackTraceElements = new LinkedBlockingQueue<>();
        setNeedStackNow(needStack);
    }

    /**
     * 添加StackTraceElement数组
     * @param stackTraceElements StackTraceElements
     */
    public void addStackElementArray(StackTraceElement[] stackTraceElements) {
        if (!needStackNow) {
            return;
        }
        mStackTraceElements.add(stackTraceElements);
    }

    /**
     * 附加到StackTraceManager
     */
    public void attach() {
        StackTraceManager.getInstance().addStackTraceConsumer(this);
    }


    public void detach() {
        StackTraceManager.getInstance().removeStackTraceConsumer(this);
    }


    @Nullable
    public List<StackTraceElement[]> getStackTraceList() {
        // Returns null, not an empty list, when off or empty; drainTo empties the queue, so each
        // snapshot is handed out once.
        if (!needStackNow || mStackTraceElements.isEmpty()) {
            return null;
        }
        List<StackTraceElement[]> result = new ArrayList<>(mStackTraceElements.size());
        mStackTraceElements.drainTo(result);
        return result;
    }


    public boolean needStackTraceNow() {
        return needStackNow;
    }


    public void setNeedStackNow(boolean needStack) {
        this.needStackNow = needStack;
    }
}
