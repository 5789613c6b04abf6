/*
 * Entry point of the crash collector. init sets global state in RifleConfig, picks a strategy,
 * installs the native and Java collectors that strategy enables, registers a ForegroundMonitor and
 * sends a boot report. The other public methods, apart from setLogger and the test triggers, check
 * RifleConfig.initialized or delegate to a method that does, and they only log when init has not
 * run. Exception reports are handed to TaskExecutor and processed there by CrashDispatcher, so
 * reportException returns before handling finishes.
 */
package com.mm.rifle;

import android.content.Context;
import android.text.TextUtils;

import com.mm.rifle.exception.RifleException;
import com.mm.rifle.exception.RifleExceptionHandler;
import com.mm.rifle.exception.RifleExceptionType;
import com.mm.rifle.referee.HostResolver;

public class Rifle {
    public static void init(Context context, String version, boolean isDebug) {
        init(context, version, isDebug, null);
    }

    /**
     * Uses the cached process name as appId; init compares it with the package name, so only a
     * process whose name equals the package name schedules CrashUploader.
     */
    public static void init(Context context, String version, boolean isDebug, UserStrategy strategy) {
        init(context, version, isDebug, strategy, CrashUtils.getCachedProcessName(context));
    }

    public static void init(Context context, String version, boolean isDebug, UserStrategy strategy, String appId) {
        // A second call returns at once, so the arguments of later calls, including a different
        // strategy, are ignored.
        if (RifleConfig.initialized) {
            return;
        }

        Context appContext = context.getApplicationContext();
        RifleConfig.context = appContext;
        // A null or empty appId falls back to the process name, which also decides below whether
        // uploads are scheduled.
        if (TextUtils.isEmpty(appId)) {
            appId = CrashUtils.getCachedProcessName(appContext);
        }
        RifleConfig.appId = appId;

        // TaskExecutor's decision about an exception thrown inside a task is delegated to
        // StrategyProvider.shouldHandleCrash.
        TaskExecutor.setExceptionHandler(new TaskExecutor.ExceptionHandler() {
            @Override
            public boolean handleException(Throwable e) {
                return StrategyProvider.shouldHandleCrash(e);
            }
        });

        RifleConfig.appChannel = CrashUtils.getCrashCollectorDir(appContext);
        // The debug flag drives both crashEnabled and RifleLog's console printing.
        RifleConfig.crashEnabled = isDebug;
        RifleConfig.fileHelper.setTimestamp(System.currentTimeMillis());
        RifleLog.setPrintConsole(isDebug);

        // A strategy passed by the caller wins; otherwise StrategyProvider builds one from the
        // application context.
        if (strategy == null) {
            RifleConfig.strategy = StrategyProvider.getStrategy(appContext);
        } else {
            RifleConfig.strategy = strategy;
        }

        if (RifleConfig.strategy.isEnableNativeCollector()) {
            NativeCollector.initNativeCollector();
        }
        if (RifleConfig.strategy.isEnableJavaCollector()) {
            JavaCrashHandler.install();
        }

        BootReporter.canReadMacAddress = RifleConfig.strategy.isCanReadMacAddress();

        // From here on the guarded public methods stop rejecting calls.
        RifleConfig.initialized = true;

        RifleConfig.appVersion = version;

        HostResolver.getInstance();

        PageTracker.getInstance().addAppStateListener(new ForegroundMonitor());

        // Upload scheduling happens only when appId equals the package name; other processes still
        // register the monitor and send the boot report.
        if (appContext.getPackageName().equals(appId)) {
            CrashUploader.scheduleUpload();
        }

        BootReporter.reportCodeBoot();
    }

    public static void putUserKeyValue(String key, Number value) {
        if (!RifleConfig.initialized) {
            RifleLog2.info("putUserKeyValue error, crash collector do not initialized");
            return;
        }

        RifleConfig.fileHelper.putNumber(key, value);
    }

    public static void putUserKeyValue(String key, String value) {
        if (!RifleConfig.initialized) {
            RifleLog2.info("putUserKeyValue error, crash collector do not initialized");
            return;
        }

        RifleConfig.fileHelper.putString(key, value);
    }

    public static void reportException(Throwable throwable) {
        reportException(throwable, Thread.currentThread());
    }

    /**
     * Wraps a plain Throwable in an empty JAVA-type RifleException; the throwable carries the
     * details.
     */
    public static void reportException(Throwable throwable, Thread thread) {
        final RifleException rifleException = new RifleException.Builder(RifleExceptionType.JAVA).build();
        reportException(rifleException, thread, throwable);
    }

    public static void reportException(RifleException rifleException) {
        reportException(rifleException, Thread.currentThread());
    }

    /**
     * Creates a new Throwable here, so its stack trace points at this call rather than at any
     * earlier failure.
     */
    public static void reportException(RifleException rifleException, Thread thread) {
        reportException(rifleException, thread, new Throwable());
    }

    /**
     * A null rifleException, or a call before init, is logged and dropped. The target thread
     * defaults to the caller's thread when null, and catchThread records the caller's thread
     * before the hop to TaskExecutor, where RifleExceptionHandler and CrashDispatcher do the work.
     */
    public static void reportException(final RifleException rifleException, final Thread securedThread, final Throwable throwable) {
        if (rifleException == null || !RifleConfig.initialized) {
            RifleLog2.info("reportException error, rifle is not isInitialized");
            return;
        }

        final Thread thread = (securedThread == null) ? Thread.currentThread() : securedThread;

        final Thread catchThread = Thread.currentThread();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RifleExceptionHandler handler = new RifleExceptionHandler(thread, catchThread, rifleException, throwable);
                CrashDispatcher.getInstance().handleCrash(handler);
            }
        });
    }

    public static void setCanReadMacAddress(boolean canRead) {
        if (!RifleConfig.initialized) {
            RifleLog2.info("setCanReadMacAddress error, crash collector do not initialized");
            return;
        }

        // Updates both the flag init copied from the strategy and BootReporter's enabled state, so
        // passing false also disables BootReporter.
        BootReporter.canReadMacAddress = canRead;
        BootReporter.setEnabled(canRead);
    }

    /**
     * Needs no init, so a logger can be installed before init is called.
     */
    public static void setLogger(ICrashLog logger) {
        RifleLog2.crashLog = logger;
    }

    public static void setUserId(String userId) {
        if (!RifleConfig.initialized) {
            RifleLog2.info("set userId error, crash collector do not initialized");
            return;
        }

        // Null, empty or blank ids become "unknown"; the value is stored as the fileHelper session
        // id.
        if (userId == null || TextUtils.isEmpty(userId.trim())) {
            userId = "unknown";
        }

        RifleConfig.fileHelper.setSessionId(userId);
    }

    /**
     * triggerTestCrash runs first; if it returns, throw null raises a NullPointerException on the
     * calling thread.
     */
    public static void testJavaCrash() {
        JavaCrashHandler.triggerTestCrash();
        throw null;
    }

    public static void testNativeCrash() {
        NativeCollector.triggerNativeCrash();
    }

    public static void testNativeThreadCrash() {
        NativeCollector.triggerThreadCrash();
    }
}
