package com.talvetra.mls.adapter;

import com.talvetra.mls.vm.Globals;

/** Told of an exception a Lua page did not catch; returns whether it was handled. */
public interface UncatchExceptionListener {
    boolean onUncatch(boolean fromNative, Globals globals, Throwable throwable);
}
