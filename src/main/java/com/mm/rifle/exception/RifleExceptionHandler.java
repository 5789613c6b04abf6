/*
 * Adapts a manually reported RifleException to the CrashInfoProvider interface that
 * CrashDispatcher.handleCrash drives. It reports type 3, always requests a short upload, writes no
 * logcat, returns no callback and attaches the exception to the basic info. Because handleCrash
 * maps type 3 to UNKNOWN, no crash-start callback or pending-upload sweep runs for these reports.
 */
package com.mm.rifle.exception;

import com.mm.rifle.CrashCallback;
import com.mm.rifle.CrashInfo;
import com.mm.rifle.CrashInfoProvider;
import com.mm.rifle.DumpException;
import com.mm.rifle.JavaCrashHandler;
import com.mm.rifle.RifleLog2;

import java.io.File;
import java.util.Arrays;

public class RifleExceptionHandler implements CrashInfoProvider {

    private final Thread mThread;
    private final RifleException mException;
    private final Throwable mThrowable;
    private final Thread mDumpThread;

    public RifleExceptionHandler(
            Thread reporterThread,
            Thread dumpThread,
            RifleException exception,
            Throwable throwable) {
        this.mThread = reporterThread;
        this.mException = exception;
        this.mThrowable = throwable;
        this.mDumpThread = dumpThread;
    }

    @Override
    public boolean shortUpload() {
        return true;
    }

    @Override
    public void dumpStack(File crashDir) throws DumpException {
        // The stack dump uses the separate dump thread and the throwable, not the reporting thread
        // whose name and id label the crash.
        JavaCrashHandler.dumpJavaStack(crashDir, mDumpThread, mThrowable, "com.mm.rifle.Rifle.reportException");
    }

    @Override
    public void dumpLogcat(File outputFile) {

    }

    @Override
    public void onBasicInfoCollect(CrashInfo crashInfo) {
        crashInfo.setExceptionInfo(mException);
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getStack() {
        // A null exception yields the literal text "null".
        return mException == null ? "null" : Arrays.toString(mException.getCallStack());
    }

    @Override
    public String getThreadId() {
        return "" + mThread.getId();
    }

    @Override
    public String getThreadName() {
        return mThread.getName();
    }

    @Override
    public void handleError(String msg) {
        RifleLog2.error(msg);
    }

    @Override
    public CrashCallback getCrashCallback() {
        return null;
    }
}
