/*
 * Forwards the start, pause, resume and end calls to native code, each with this object's native
 * pointer.
 */
package com.dorviria.xeengine.xnative;

import app.engine.nativeio.NativeHandle;

public final class XESystemEventDispatcher extends NativeHandle {

    public final native void nativeCallStart(long nativeHandle);
    public final native void nativeCallPause(long nativeHandle);
    public final native void nativeCallResume(long nativeHandle);
    public final native void nativeCallEnd(long nativeHandle);

    public XESystemEventDispatcher(long nativeHandle) {
        super(nativeHandle);
    }

    /**
     * Unlike the scene manager's methods, these call native code straight away on the caller's
     * thread, with no postEvent step.
     */
    public void callStart(){
        nativeCallStart(getNativePtr());
    }
    public void callPause(){
        nativeCallPause(getNativePtr());
    }
    public void callResume(){
        nativeCallResume(getNativePtr());
    }
    public void callEnd(){
        nativeCallEnd(getNativePtr());
    }

}
