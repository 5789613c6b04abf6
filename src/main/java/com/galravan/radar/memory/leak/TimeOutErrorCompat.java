/*
 * Installs a process-wide default uncaught-exception handler. It silently drops a TimeoutException
 * thrown on the thread named FinalizerWatchdogDaemon and passes every other throwable to the
 * handler that was the default before. fixTimeOutException checks the current default first, so
 * repeated calls do not wrap the handler twice.
 */
package com.galravan.radar.memory.leak;

import com.galravan.radar.core.util.RadarDebugger;

import java.util.concurrent.TimeoutException;

public class TimeOutErrorCompat {


    public static void fixTimeOutException() {
        Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
        if (ueh instanceof MyUncaughtExceptionHandler) {
            RadarDebugger.d("repeat fix TimeOutException");
            return;
        }
        RadarDebugger.d("fix TimeOutException, previous handler: " + ueh);
        Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler(ueh));
    }

    public static class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        private Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;

        public MyUncaughtExceptionHandler(Thread.UncaughtExceptionHandler ueh) {
            this.defaultUncaughtExceptionHandler = ueh;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            if (thread.getName().equals("FinalizerWatchdogDaemon") && ex instanceof TimeoutException) {
                return;
            } else {
                defaultUncaughtExceptionHandler.uncaughtException(thread, ex);
            }

        }
    }
}
