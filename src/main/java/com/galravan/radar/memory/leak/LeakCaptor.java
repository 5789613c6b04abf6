/*
 * Watches destroyed components, decides when to look for leaked ones, dumps the heap, binds
 * LeakAnalyzerService with the dump, and reports leaks through a callback with the tag given at
 * watch time. Two handler threads split the work: one runs AnalyzeLeakRunnable after a delay, the
 * other dumps the heap and makes the blocking service call. In foreground mode each destroyed
 * component reschedules analysis five seconds out; in background mode analysis waits until the app
 * exits and is dropped if the app comes back. Leaked references gathered between runs are pooled
 * under a lock and handed off as one batch.
 */
package com.galravan.radar.memory.leak;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import com.galravan.radar.core.ILeakAnalyzeInterface;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarThreadUtil;
import com.galravan.radar.memory.leakcanary.LeakTrace;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class LeakCaptor<T> {

    public interface LeakCallback<T> {

        void onLeakDetected(LeakTrace leakTrace, T tag, boolean ignored);

    }

    /**
     * 泄漏分析前，给开发者回调
     */
    public interface LeakInterpolator {

        /**
         * 将要开始分析堆栈
         */
        void startAnalyze();

        /**
         * 检测到泄漏
         * @param leakCount 泄漏内存泄漏对象数量
         * @param onAppBackground 当前是否处于退出到后台的情况
         * @return true：继续分析泄漏，false：暂不分析
         */
        boolean onLeaked(final int leakCount, boolean onAppBackground);
    }

    /**
     * Delay before analysis after a component is destroyed in foreground mode, and after exit when
     * background analysis is off.
     */
    private static final long ANALYZE_LEAK_DELAY_TIME_FOR_FOREGROUND = 5 * 1000; // 5s

    /**
     * Delay after the app exits before analysis starts in background mode; coming back within it
     * cancels the run.
     */
    private static final long ANALYZE_LEAK_DELAY_TIME = 10 * 1000; // 10s

    private static final String LEAK_ANALYZE_THREAD_NAME = "radar_leak_thread";

    private LeakCallback<T> mLeakCallback;

    private LeakInterpolator mLeakInterpolator;

    /**
     * Set by onExitApp and cleared by onEnterApp, and read from the scheduling and execute
     * threads, hence atomic.
     */
    private AtomicBoolean isExitApp = new AtomicBoolean(false);

    private final MMRefWatcher mRefWatcher = new MMRefWatcher();
    /**
     * Runs the delayed AnalyzeLeakRunnable; mExecuteThread runs the heap dump and the service
     * round trip, so scheduling is not held up by a dump.
     */
    private HandlerThread mHandlerThread = new HandlerThread(LEAK_ANALYZE_THREAD_NAME);
    private Handler mHandler;
    private AnalyzeLeakRunnable mAnalyzeLeakRunnable;
    private Handler mExecuteHandler;
    private HandlerThread mExecuteThread;
    private final boolean mBackgroundAnalyze; // 是否在后台做泄漏分析
    private Handler mMainHandler;

    /**
     * @param backgroundAnalyze true：滞后分析，退出App到后台时分析；
     *                          false：组件销毁后延迟分析泄漏
     */
    public LeakCaptor(boolean backgroundAnalyze) {
        // Both threads are started before their loopers are read, because HandlerThread.getLooper
        // returns null for a thread that has not been started.
        mHandlerThread.start();
        mExecuteThread = new HandlerThread("leak_analyze");
        mExecuteThread.start();
        mExecuteHandler = new Handler(mExecuteThread.getLooper());

        mHandler = new Handler(mHandlerThread.getLooper());
        mAnalyzeLeakRunnable = new AnalyzeLeakRunnable();
        mBackgroundAnalyze = backgroundAnalyze;
        mMainHandler = new Handler(Looper.getMainLooper());

        // Removes any files left in the leak analyze directory, where heap dumps are written,
        // before new ones are created.
        deleteLocalData();
    }

    /**
     * delete local data
     */
    private void deleteLocalData() {
        RadarThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                File leakAnalyzeDir = LeakUtil.getLeakAnalyzeDir();
                if (!leakAnalyzeDir.isDirectory()) {
                    return;
                }

                File[] listFiles = leakAnalyzeDir.listFiles();
                if (listFiles == null || listFiles.length == 0) {
                    return;
                }
                for (File file : listFiles) {
                    file.delete();
                }
            }
        });
    }

    /**
     * Reads the results file named by the service, reports each real leak and deletes the file in
     * finally. Only results with leakFound true and a non-empty trace are reported, so failure
     * results are skipped. The tag is looked up in keys by the result's key, so an unknown key
     * yields a null tag. Excluded leaks are still passed on, with ignored set to true.
     */
    private void handleResult(String fileName, HashMap<String, T> keys) {
        try {
            AnalyzeResultArray analyzeResultArray = LeakUtil.getAnalyzeResult(fileName);
            if (analyzeResultArray == null) {
                RadarDebugger.e("\u83b7\u53d6\u5206\u6790\u7ed3\u679c\u51fa\u9519");
                return;
            }
            LeakAnalyzeResult[] compatibleResults = analyzeResultArray.getLeakAnalyzeResults();

            if (compatibleResults == null || compatibleResults.length == 0) {
                RadarDebugger.d("\u6536\u5230\u6cc4\u9732\u5206\u6790\u7ed3\u679c: null");
                return;
            }

            for (LeakAnalyzeResult leakAnalyzeResult : compatibleResults) {
                if (leakAnalyzeResult == null) {
                    continue;
                }
                LeakTrace leakTrace = leakAnalyzeResult.leakTrace;
                if (leakAnalyzeResult.leakFound && leakTrace != null
                        && leakTrace.elements != null && !leakTrace.elements.isEmpty()) {
                    if (leakAnalyzeResult.excludedLeak) {
                        RadarDebugger.e("\u6cc4\u9732\u4e3aexclude\u7c7b\u578b\uff0c\u4e0d\u4e0a\u62a5");
                    }
                    String traceStr = leakTrace.toString();
                    RadarDebugger.e("\u5185\u5b58\u5b83\u6f0f...\u6f0f\u4e86\uff01\uff01\uff01\uff01\uff01\uff01");
                    RadarDebugger.e(traceStr);

                    if (mLeakCallback != null) {
                        mLeakCallback.onLeakDetected(leakTrace, keys.get(leakAnalyzeResult.key), leakAnalyzeResult.excludedLeak);
                    }
                }
            }
        } catch (Throwable e) {
            RadarDebugger.printErrStackTrace(e);
        } finally {
            // Runs on every path, including the early returns, so result files do not pile up.
            try {
                new File(fileName).delete();
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * @param component 监听的对象，检测是否被释放
     * @param tag       对象的tag
     */
    public void onComponentDestroyed(Object component, T tag) {
        // Registers the component with the watcher under its tag; in foreground mode any pending
        // run is replaced by one five seconds from now, so destroys at 0 s and 3 s lead to a
        // single run at 8 s.
        try {
            mRefWatcher.watch(component, "", tag);
            if (!mBackgroundAnalyze) {
                mHandler.removeCallbacks(mAnalyzeLeakRunnable);
                // 滞后5s绑定Service分析泄漏
                mHandler.postDelayed(mAnalyzeLeakRunnable, ANALYZE_LEAK_DELAY_TIME_FOR_FOREGROUND);
            }
        } catch (Throwable t) {
            RadarDebugger.printErrStackTrace(t);
        }
    }

    /**
     * Marks the app as in front; in background mode it also cancels a pending run, while in
     * foreground mode scheduled runs stay.
     */
    public void onEnterApp() {
        isExitApp.set(false);
        if (!mBackgroundAnalyze) {
            return;
        }
        RadarDebugger.d("app enter");
        mHandler.removeCallbacks(mAnalyzeLeakRunnable);
    }

    /**
     * Marks the app as exited and reschedules analysis 10 s out in background mode or 5 s
     * otherwise, replacing any run still pending.
     */
    public void onExitApp() {
        isExitApp.set(true);
        RadarDebugger.d("app exit");
        mHandler.removeCallbacks(mAnalyzeLeakRunnable);
        mHandler.postDelayed(mAnalyzeLeakRunnable, mBackgroundAnalyze ? ANALYZE_LEAK_DELAY_TIME : ANALYZE_LEAK_DELAY_TIME_FOR_FOREGROUND);
    }

    /**
     * Analyzes everything pooled so far without the interpolator and exit checks in run(); the
     * execute thread still drops the batch in background mode while the app is in front.
     */
    public void analyzeLeak() {
        mAnalyzeLeakRunnable.analyzeLeak();
    }

    public void setLeakCallback(LeakCallback callback) {
        mLeakCallback = callback;
    }

    public void setLeakInterpolator(LeakInterpolator interpolator) {
        mLeakInterpolator = interpolator;
    }

    /**
     * Pooled references stay in mKeyedWeakReferences until a run decides to analyze, then are
     * moved out under mReentrantLock and handed to the execute thread.
     */
    public class AnalyzeLeakRunnable implements Runnable {

        private ReentrantLock mReentrantLock = new ReentrantLock();
        /**
         * Leaked references gathered across runs; a run that declines to analyze leaves them here
         * for the next one.
         */
        private Set<TagWeakReference> mKeyedWeakReferences = new HashSet<>();

        private AnalyzeLeakRunnable() {
        }

        /**
         * Builds a key-to-tag map from the batch, dumps the heap to a timestamped .hprof file and
         * binds the analyzer service with both. In background mode the batch is dropped if the app
         * is back in front; in foreground mode a toast is shown first while the app is visible. A
         * failed dump or a missing directory ends the attempt.
         */
        @SuppressLint("NewThread")
        private void analyzeLeak(final Set<TagWeakReference> objects) {

            mExecuteHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each reference's KeyedWeakReference key is the lookup later used with
                        // result keys, so service results can be matched back to tags.
                        HashMap<String, T> keys = new HashMap<>();
                        for (TagWeakReference tagWeakReference : objects) {
                            T tag = (T) tagWeakReference.getTag();
                            keys.put(tagWeakReference.getKeyedWeakReference().key, tag);
                        }

                        // 如果是到了前台，放弃分析
                        if (mBackgroundAnalyze && !isExitApp.get()) {
                            RadarDebugger.d("app is foreground, stop analyze leak");
                            return;
                        }

                        File leakAnalyzeDir = LeakUtil.getLeakAnalyzeDir();
                        if (!leakAnalyzeDir.isDirectory()) {
                            RadarDebugger.d("\u521b\u5efa\u5185\u5b58\u5806\u6808\u5b58\u50a8\u6587\u4ef6\u5931\u8d25\uff0c\u505c\u6b62\u5206\u6790");
                            return;
                        }

                        RadarDebugger.d("\u5f00\u59cb\u5bfc\u51fa\u5806\u6808\u6587\u4ef6");
                        if (!mBackgroundAnalyze && !isExitApp.get()) {
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(Radar.getContext(), "\u53d1\u73b0\u5185\u5b58\u6cc4\u9732\uff0c\u5bfc\u51faHeap\uff0c\u8bf7\u7a0d\u5019...", Toast.LENGTH_LONG);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            });
                            // Gives the main thread half a second to show the toast before the
                            // dump starts on this thread.
                            Thread.sleep(500);
                        }

                        long start = System.currentTimeMillis();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
                        // The name is the start time down to milliseconds plus .hprof, so dumps
                        // made in quick succession get separate files.
                        File file = new File(leakAnalyzeDir, simpleDateFormat.format(new Date(start)) + ".hprof");

                        try {
                            Debug.dumpHprofData(file.getAbsolutePath());
                        } catch (IOException e) {
                            RadarDebugger.printErrStackTrace(e);
                            return;
                        }

                        long costTime = System.currentTimeMillis() - start;
                        RadarDebugger.d("\u5bfc\u51fa\u5806\u6808\u8017\u65f6: " + costTime);

                        Thread.sleep(500);

                        Intent intent = new Intent(Radar.getContext(), LeakAnalyzerService.class);
                        // The connection carries the key map and dump path; the analysis itself
                        // starts in onServiceConnected.
                        Radar.getContext().bindService(intent, new LeakServiceConnection(keys, file.getAbsolutePath()), Context.BIND_AUTO_CREATE);
                    } catch (Throwable throwable) {
                        // 不应该导致app崩溃
                        RadarDebugger.printErrStackTrace(throwable);
                    }
                }
            });
        }

        /**
         * Collects newly leaked references from the watcher into the pool and decides whether to
         * analyze now. In foreground mode with an interpolator, an exited app triggers
         * startAnalyze and goes on, while a visible app asks onLeaked with the pooled count and
         * stops on false, keeping the pool. In background mode it goes on only after exit.
         */
        @Override
        public void run() {

            Set<TagWeakReference> objects = null;
            try {
                // A watcher failure is logged and leaves objects null, so the run still checks the
                // pool kept from earlier runs.
                objects = mRefWatcher.analysisWatched();
            } catch (Throwable t) {
                RadarDebugger.printErrStackTrace(t);
            }

            try {
                RadarDebugger.d("\u6cc4\u9732\u7684\u7ec4\u4ef6: " + (objects == null ? "empty" : Arrays.toString(objects.toArray(new TagWeakReference[]{}))));

                if (objects != null) {
                    try {
                        mReentrantLock.lock();
                        mKeyedWeakReferences.addAll(objects);
                    } finally {
                        mReentrantLock.unlock();
                    }
                }

                if (mKeyedWeakReferences.isEmpty()) {
                    return;
                }

                if (!mBackgroundAnalyze) {
                    if (mLeakInterpolator != null) {
                        if (isExitApp.get()) {
                            mLeakInterpolator.startAnalyze();
                        } else if (!mLeakInterpolator.onLeaked(mKeyedWeakReferences.size(), isExitApp.get())) {
                            RadarDebugger.d("leak interpolator return false, delay analyze leak");
                            return;
                        }
                    }
                } else if (!isExitApp.get()) {
                    RadarDebugger.d("app is not exit, return");
                    return;
                }

                // Copy and clear happen together under the lock, so each reference goes into
                // exactly one batch.
                Set<TagWeakReference> keyedWeakReferences = new HashSet<>();
                try {
                    mReentrantLock.lock();
                    keyedWeakReferences.addAll(mKeyedWeakReferences);
                    mKeyedWeakReferences.clear();
                } finally {
                    mReentrantLock.unlock();
                }

                if (!keyedWeakReferences.isEmpty()) {
                    analyzeLeak(keyedWeakReferences);
                }
            } catch (Throwable throwable) {
                // 不应该导致app崩溃
                RadarDebugger.printErrStackTrace(throwable);
            }

        }

        /**
         * Same hand-off as the end of run(): drain the pool under the lock and analyze if anything
         * was in it.
         */
        private void analyzeLeak() {
            Set<TagWeakReference> keyedWeakReferences = new HashSet<>();
            try {
                mReentrantLock.lock();
                keyedWeakReferences.addAll(mKeyedWeakReferences);
                mKeyedWeakReferences.clear();
            } finally {
                mReentrantLock.unlock();
            }

            if (!keyedWeakReferences.isEmpty()) {
                analyzeLeak(keyedWeakReferences);
            }
        }

    }


    /**
     * Holds one dump's key map and path until the service connects, then runs the analysis on the
     * execute thread.
     */
    public class LeakServiceConnection implements ServiceConnection {

        private final HashMap<String, T> keys;
        private final String heapFilePath;

        public LeakServiceConnection(HashMap<String, T> keys, String absolutePath) {
            this.keys = keys;
            this.heapFilePath = absolutePath;
        }

        /**
         * Copies the map's keys into the List that the AIDL analyze method takes.
         */
        private List<String> getKeys() {
            List<String> keyList = new ArrayList<>();
            for (String key : keys.keySet()) {
                keyList.add(key);
            }

            return keyList;
        }

        @Override
        public void onServiceConnected(ComponentName name, final IBinder service) {
            // The binder call blocks until the service finishes, so it is posted to the execute
            // thread instead of running on the main thread, where connection callbacks arrive.
            mExecuteHandler.post(new Runnable() {
                @Override
                public void run() {
                    ILeakAnalyzeInterface analyzerInterface = ILeakAnalyzeInterface.Stub.asInterface(service);
                    try {
                        // The last argument shows the progress notification only in foreground
                        // mode.
                        String fileName = analyzerInterface.analyze(getKeys(), heapFilePath, !mBackgroundAnalyze);
                        handleResult(fileName, keys);
                    } catch (RemoteException e) {
                        RadarDebugger.printErrStackTrace(e);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

}
