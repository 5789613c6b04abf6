/*
 * Singleton held by the nested Holder class, which is created when get first loads Holder.
 */
package com.galravan.radar.core;

import com.galravan.radar.core.util.RadarDebugger;

import java.util.concurrent.Callable;

/**
 * Runs callables one at a time under a shared lock.
 */

public class DataSyncHelper {

    private DataSyncHelper() {
    }

    public static DataSyncHelper get() {
        return Holder.syncHelper;
    }

    /**
     * The instance lock makes callers wait their turn. A null callable, a thrown exception, or a
     * null Boolean (whose unboxing throws inside the try) all yield false.
     */
    public synchronized boolean syncDo(Callable<Boolean> callable) {
        if (callable == null) {
            return false;
        }

        try {
            return callable.call();
        } catch (Exception e) {
            RadarDebugger.printStackTraces(e);
            return false;
        }
    }

    public static class Holder {

        private static DataSyncHelper syncHelper = new DataSyncHelper();

        private Holder() {
        }
    }
}
