/*
 * Tracks the app moving to and from the foreground. Each exit reports the recorded activity pages
 * and arms a 30-second timer on the main looper. Each enter cancels a pending timer and, if the
 * timer already fired, reports a code boot once. Both events are also forwarded to
 * CrashEventManager.
 */
package com.mm.rifle;

import android.os.Handler;
import android.os.Looper;

import com.mm.rifle.log.CrashEventManager;

public class AppEventListener implements PageManager.IAppEventListener {
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main thread 30 s after an exit and marks the next enter as one that must report.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            CrashLog.i("report code reboot next enter app");
            isPosted = false;
            needReport = true;
        }
    };
    private boolean needReport;
    private boolean isPosted;

    @Override
    public void onEnterApp() {
        CrashLog.i("enter app");
        if (isPosted) {
            handler.removeCallbacks(runnable);
        }
        // Back after 10 s, the timer is cancelled and nothing is sent; back after 45 s, one report
        // goes out and the flag is cleared.
        if (needReport) {
            needReport = false;
            RifleApi.reportCodeBoot();
        }
        CrashEventManager.getInstance().onEnterApp();
    }

    @Override
    public void onExitApp() {
        CrashLog.i("exit app");
        popPageRecordsData();
        if (isPosted) {
            handler.removeCallbacks(runnable);
        }
        isPosted = true;
        handler.postDelayed(runnable, 30 * 1000);
        CrashEventManager.getInstance().onExitApp();
    }


    private void popPageRecordsData() {
        String[] pageRecords = PageManager.getInstance().getActivityRecords();
        if (pageRecords == null || pageRecords.length == 0) {
            return;
        }
        RifleApi.reportPageRecordsASync(pageRecords);
    }
}
