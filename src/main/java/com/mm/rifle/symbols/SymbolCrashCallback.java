package com.mm.rifle.symbols;

import com.mm.rifle.CrashCallback;
import com.mm.rifle.CrashType;

/**
 * Crash callback of a native crash: hands the start of crash handling on to the host's callback,
 * if there is one.
 */
public class SymbolCrashCallback extends CrashCallback {
    private final CrashCallback delegate;

    public SymbolCrashCallback(CrashCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCrashStart(CrashType crashType, String sessionId) {
        if (delegate != null) {
            delegate.onCrashStart(crashType, sessionId);
        }
    }
}
