/*
 * Bound service that analyzes a heap dump on request through ILeakAnalyzeInterface and answers
 * with the name of a file holding the results. A binder call to analyze optionally shows a
 * progress notification, runs the analysis through RadarThreadUtil.run and blocks on a latch until
 * it ends, then cancels the notification. The analysis hands the dump and the watched keys to
 * JavaMemoryLeakAnalyzerImpl, deletes the dump, and saves either the found results or a single
 * failure result built from the thrown error.
 */
package com.galravan.radar.memory.leak;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.galravan.apm.framework.NotificationUtil;
import com.galravan.radar.core.ILeakAnalyzeInterface;
import com.galravan.radar.core.R;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarThreadUtil;
import com.galravan.radar.memory.leakcanary.JavaMemoryLeakAnalyzerImpl;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LeakAnalyzerService extends Service {

    private IBinder mBinder = new ILeakAnalyzeInterface.Stub() {
        @Override
        public String analyze(final List<String> keys, final String heapFilePath, boolean showNotification) {
            // The notification and the later cancel share NOTIFY_ID, so the cancel removes the
            // notification posted here.
            if (showNotification) {
                RemoteViews leakAnalyze = new RemoteViews(getPackageName(), R.layout.radar_layout_leak_analyzing_noti);
                NotificationUtil.sendCustomNotification(getApplicationContext(), leakAnalyze, NOTIFY_ID);
            }

            TimeOutErrorCompat.fixTimeOutException();
            // One-slot array lets the runnable hand its file name back to this thread; it stays
            // null if the wait is interrupted before the runnable finishes.
            final String[] result = new String[1];
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            RadarThreadUtil.run(new Runnable() {
                @Override
                public void run() {
                    try {
                        result[0] = analyzeInternal(keys, heapFilePath);
                    } finally {
                        countDownLatch.countDown();
                    }
                }
            });

            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                RadarDebugger.printErrStackTrace(e);
            }

            if (showNotification) {
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(NOTIFY_ID);
            }
            return result[0];
        }
    };

    private static final int NOTIFY_ID = 2398472;

    // 返回分析结果str
    private String analyzeInternal(List<String> keys, String heapFilePath) {
        String fileName = "";
        try {
            // Invalid input is turned into an exception so the outer catch saves it as a failure
            // result; the dump is deleted first so a rejected request leaves no file behind.
            if (keys == null || keys.size() == 0) {
                RadarDebugger.d("dumpHeap empty return");
                deleteHeapFile(heapFilePath);
                throw new IllegalArgumentException("keys isEmpty");
            }

            if (TextUtils.isEmpty(heapFilePath) || !new File(heapFilePath).exists()) {
                RadarDebugger.d("heap file not exit");
                deleteHeapFile(heapFilePath);
                throw new IllegalArgumentException("heapFilePath isEmpty");
            }

            RadarDebugger.d("start analyzer leak");
            long start = System.currentTimeMillis();
            try {
                JavaMemoryLeakAnalyzerImpl memoryLeakAnalyzer = new JavaMemoryLeakAnalyzerImpl();
                LeakAnalyzeResult[] compatibleResults = memoryLeakAnalyzer
                        .analyzeLeak(new File(heapFilePath), keys.toArray(new String[]{}));
                RadarDebugger.d("leak info: " + Arrays.toString(compatibleResults));

                long costTime = System.currentTimeMillis() - start;
                RadarDebugger.d("analyze heap use time: " + costTime);
                // The dump is deleted before saving the results; the catch below deletes it as
                // well, in case the failure came before this line.
                deleteHeapFile(heapFilePath);
                fileName = LeakUtil.saveAnalyzeResult(compatibleResults);
            } catch (Throwable throwable) {
                // Any failure in analysis or saving becomes one result with leakFound false and
                // the stack trace as failure, which LeakCaptor skips when reporting.
                RadarDebugger.printErrStackTrace(throwable);
                deleteHeapFile(heapFilePath);
                // analyze error, save stacktrace to file
                LeakAnalyzeResult result = new LeakAnalyzeResult(false, "", null,
                        Log.getStackTraceString(throwable),
                        -1, true, null);
                fileName = LeakUtil.saveAnalyzeResult(result);
            }
        } catch (Throwable throwable) {
            RadarDebugger.printErrStackTrace(throwable);
            // analyze error, save stacktrace to file
            LeakAnalyzeResult result = new LeakAnalyzeResult(false, "", null,
                    Log.getStackTraceString(throwable),
                    -1, true, null);
            fileName = LeakUtil.saveAnalyzeResult(result);
        }

        return fileName;
    }

    private void deleteHeapFile(String heapfilePath) {
        if (TextUtils.isEmpty(heapfilePath)) {
            return;
        }

        File heapFile = new File(heapfilePath);
        // Missing paths and directories are skipped and delete errors are only logged, so cleanup
        // does not interrupt the analysis flow.
        if (!heapFile.exists() || heapFile.isDirectory()) {
            return;
        }

        try {
            heapFile.delete();
        } catch (Throwable t) {
            RadarDebugger.printErrStackTrace(t);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        RadarDebugger.d("LeakAnalyzerService onBind");
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        RadarDebugger.d("LeakAnalyzerService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
}
