package com.dorviria.xeengine;

import app.engine.nativeio.NativeHandle;

/**
 * Java side of the engine's native logger; the director creates it from the handle the engine
 * hands out and releases it with the other modules.
 */
public final class XELogger extends NativeHandle {

    public XELogger(long nativeHandle) {
        super(nativeHandle);
    }
}
