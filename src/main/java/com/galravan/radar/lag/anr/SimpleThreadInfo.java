/*
 * Snapshot of a thread's name, id, formatted priority and state text, and a main-thread flag, used
 * as the key of the stack map in IANRStackTraceProvider. It defines no equals or hashCode, so map
 * lookups match by instance.
 */
package com.galravan.radar.lag.anr;

import com.galravan.radar.core.util.RadarUtil;

public class SimpleThreadInfo {
    private String name;
    private long id;
    private String threadInfo;
    private boolean isMainThread;

    /**
     * Reads the thread's priority and state once, so later changes to the thread do not show here.
     */
    public SimpleThreadInfo(Thread simpleThread, boolean isMain) {
        this(
                simpleThread.getName(), simpleThread.getId(),
                RadarUtil.buildThreadInfo(simpleThread.getPriority(), simpleThread.getState().toString(), simpleThread.getId()),
                isMain);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThreadInfo() {
        return threadInfo;
    }

    public boolean isMainThread() {
        return isMainThread;
    }

    public void setMainThread(boolean mainThread) {
        isMainThread = mainThread;
    }

    public SimpleThreadInfo(String name, long id, String threadInfo, boolean isMainThread) {
        this.name = name;
        this.id = id;
        this.threadInfo = threadInfo;
        this.isMainThread = isMainThread;
    }

}
