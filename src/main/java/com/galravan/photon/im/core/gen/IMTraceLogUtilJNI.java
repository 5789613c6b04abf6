/*
 * Hands a Java log listener to the native core through the static native CppProxy.SetListener.
 * When no native library is linked, the UnsatisfiedLinkError is swallowed and the call has no
 * effect. Other errors still reach the caller. CppProxy follows the same native-handle and
 * single-destroy pattern as IMClientCross.CppProxy.
 */
package com.galravan.photon.im.core.gen;

import java.util.concurrent.atomic.AtomicBoolean;

/** 用于设置日志回调监听 */
public abstract class IMTraceLogUtilJNI {
    /** 设置IMTraceLogUtilListener */
    public static void SetListener(IMTraceLogUtilListener listener) {
        try {
            CppProxy.SetListener(listener);
        } catch (UnsatisfiedLinkError e) {
            // The native core is not loaded (JVM tests), as in IMClientCross.GetInstance: there is
            // no native log to forward.
        }
    }

    public static final class CppProxy extends IMTraceLogUtilJNI
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Static, so it needs no proxy instance or nativeRef.
         */
        public static native void SetListener(IMTraceLogUtilListener listener);

        public void _djinni_private_destroy()
        {
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        private native void nativeDestroy(long nativeRef);
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
