package com.dorviria.xeengine.xnative;

import app.engine.nativeio.NativeHandle;

/** Java side of the engine's event dispatcher; the director creates it from the engine's handle. */
public final class XEEventDispatcher extends NativeHandle {

    public XEEventDispatcher(XEDirector director, long nativeHandle) {
        super(director, nativeHandle);
    }
}
