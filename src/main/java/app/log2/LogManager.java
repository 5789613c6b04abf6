/*
 * A shared static LogManager forwards log entries, offline-error records, app enter and exit
 * notices, offline-file checks and per-bid session lookups to the LogStorage held in delegate. It
 * filters only a few cases itself: recordOfflineError ignores calls where both arguments are
 * empty, and log and checkOfflineFile catch exceptions from the storage. markSessionUploaded looks
 * up a session through the same storage and sets its isWhiteScreen flag.
 */
package app.log2;

import android.text.TextUtils;

import talvetra.com.mklibrary.core.base.ui.MKWebView;
import mk.support.MkLog;

public class LogManager {
    public static final LogManager instance = new LogManager();

    /**
     * This field is public and not final, so each forwarding method uses whatever storage is
     * assigned here when it is called.
     */
    public LogStorage delegate = new DefaultLogStorage();

    public static LogManager getInstance() {
        return instance;
    }

    public LogManager() {
    }

    /**
     * 记录离线错误日志，两个参数都为空时忽略
     */
    public void recordOfflineError(final String errorType, final String errorMsg) {
        if (TextUtils.isEmpty(errorType) && TextUtils.isEmpty(errorMsg)) {
            return;
        }
        delegate.insertOfflineErrorIfPossible(errorType, errorMsg);
    }

    public void notifyAppEnter() {
        delegate.onAppEnter();
    }

    public void checkOfflineFile(String path, String code, final MKWebView.OfflineVerifyCallback callback) {
        try {
            // An exception thrown by the storage is printed and not passed on to the caller.
            delegate.checkOfflineFile(path, code, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除 bid 对应的信息
     */
    public void clear(String bid) {
        delegate.clear(bid);
    }

    public void notifyAppExit() {
        delegate.onAppExit();
    }

    public void log(BaseLog2 baseLog2) {
        try {
            // A failed add is reported only by its message and is not rethrown, so that entry is
            // lost.
            delegate.add(baseLog2);
        } catch (Exception e) {
            MkLog.error("log Error", e.getMessage());
        }
    }

    /**
     * Only flips the white-screen flag on an existing session; an empty bid or unknown session does
     * nothing.
     */
    public void markSessionUploaded(String bid) {
        if (TextUtils.isEmpty(bid)) {
            return;
        }
        LogSession res = getLogSession(bid);
        if (res != null && !res.isWhiteScreen) {
            res.isWhiteScreen = true;
        }
    }

    public LogSession getLogSession(String bid) {
        return delegate.getLogSession(bid);
    }
}
