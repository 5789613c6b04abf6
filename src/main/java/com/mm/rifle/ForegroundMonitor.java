/*
 * Turns app enter and exit callbacks from PageTracker into startup reports after long absences.
 * Leaving the app uploads the drained page records and arms a 30-second timer on the main looper,
 * and returning cancels that timer while it is still pending. Once the timer has fired, the next
 * entry calls ServerApi.reportStartup once and clears the flag.
 */
package com.mm.rifle;

import android.os.Handler;
import android.os.Looper;

import com.mm.rifle.log.EventReporter;

public class ForegroundMonitor implements PageTracker.AppStateListener {

    public boolean inBackground;
    public boolean pendingResume;
    public Handler handler = new Handler(Looper.getMainLooper());

    public Runnable rebootTask = new Runnable() {
        @Override
        public void run() {
            RifleLog2.info("report code reboot next enter app");
            inBackground = false;
            pendingResume = true;
        }
    };

    public final void uploadPendingFiles() {
        String[] records = PageTracker.getInstance().drainPageHistory();
        if (records != null && records.length != 0) {
            ServerApi.reportPageRecordsAsync(records);
        }
    }

    @Override
    public void onAppEnter() {
        RifleLog2.info("enter app");

        if (inBackground) {
            handler.removeCallbacks(rebootTask);
        }

        if (pendingResume) {
            pendingResume = false;
            ServerApi.reportStartup();
        }

        EventReporter.getInstance().onAppEnter();
    }

    @Override
    public void onAppExit() {
        RifleLog2.info("exit app");

        uploadPendingFiles();

        if (inBackground) {
            handler.removeCallbacks(rebootTask);
        }

        inBackground = true;
        // 30 * 1000 ms. For example, exit at 0 s and return at 10 s removes the task, so no report
        // is sent; return at 45 s finds pendingResume set at 30 s, so a report is sent.
        handler.postDelayed(rebootTask, 30 * 1000);

        EventReporter.getInstance().onAppExit();
    }
}
