/*
 * Forwards video frame arrays and per-type callback registrations to a native checker, held
 * through a pointer created in the constructor. When the library fails to load, every method
 * returns without native work and the pointer stays 0.
 */
package com.dorviria.xscan.alivedetec;

import android.util.Log;

import androidx.annotation.Keep;

@Keep
public class AliveChecker {
    private native void nativeCheckVideoFrameData(long pointer, float[] bytes, float[] points, float input, float livePercent);
    private native long nativeCreate();
    private native void nativeRegisterLivingCheckType(long pointer, int type, CallBack callBack);
    private native void nativeRemoveLivingCheckType(long pointer, int livingType);
    private native void nativeRelease();

    private long mPointer = 0l;

    /** False where the native checker is not packaged (JVM runs): then no check runs and none reports. */
    private static final boolean LOADED;

    static {
        boolean loaded = false;
        try {
            // A missing library is logged and caught as UnsatisfiedLinkError, so the class still
            // loads.
            System.loadLibrary("alivedetector");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("AliveChecker", "System.loadLibrary(alivedetector) failed: " + e.getMessage());
        }
        LOADED = loaded;
    }

    public AliveChecker() {
        mPointer = LOADED ? nativeCreate() : 0;
        Log.e("", "AliveChecker: " );
    }

    public void checkVideoFrameData(float[] bytes, float[] points, float input, float livePercent) {
        if (LOADED) {
            nativeCheckVideoFrameData(mPointer, bytes, points, input, livePercent);
        }
    }

    public long getPointer() {
        return mPointer;
    }

    /**
     * The callback object goes to native code keyed by livingType; removeLivingCheckType takes the
     * same key.
     */
    public void registerLivingCheckType(int livingType, CallBack callBack) {
        if (LOADED) {
            nativeRegisterLivingCheckType(mPointer, livingType, callBack);
        }
    }

    public void release() {
        if (LOADED) {
            // nativeRelease takes no pointer, and mPointer keeps its value afterwards.
            nativeRelease();
        }
    }

    public void removeLivingCheckType(int livingType) {
        if (LOADED) {
            nativeRemoveLivingCheckType(mPointer, livingType);
        }
    }

    @Keep
    public interface CallBack {
        abstract void onBack(int key);
    }
}
