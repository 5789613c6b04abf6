/*
 * Handles uncaught script errors: when AppContext.debug is set, it logs the throwable under the
 * tag LUA_ERROR and returns the debugMode given at construction; otherwise it returns true without
 * logging.
 */
package app.offline.lua;

import android.util.Log;

import app.util6.AppContext;
import com.talvetra.mls.adapter.UncatchExceptionListener;

import com.talvetra.mls.vm.Globals;

/**
 * 异常处理类
 */
public class UncaughtErrorHandler implements UncatchExceptionListener {

    public final boolean debugMode;

    public UncaughtErrorHandler(boolean debugMode) {
        this.debugMode = debugMode;
    }

    @Override
    public boolean onUncatch(boolean fromNative, Globals globals, Throwable throwable) {
        if (AppContext.debug) {
            Log.e("LUA_ERROR", "Error", throwable);
            return debugMode;
        }

        return true;
    }
}
