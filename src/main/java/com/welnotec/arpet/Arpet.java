/*
 * Wraps one native object behind a long handle and drives it through a fixed sequence: construct
 * (which creates the handle), load three models, process frames, then release. mOBJPtr and inited
 * are the shared state that every method checks before calling native code. ProcessFrame runs only
 * after a successful load. It passes the frame and ArpetParams down and lets the native call write
 * its results into ArpetInfo. Every public method except finalize is synchronized, so calls from
 * several threads on one instance run one at a time.
 */
package com.welnotec.arpet;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

public class Arpet {
    /**
     * Returns the new native handle; the wrappers below treat 0 as meaning no object exists.
     */
    private static native long nativeCreate();

    /**
     * Receives the raw bytes of the three model files, and its boolean result becomes inited.
     */
    private static native boolean nativeLoadModel(long objPtr, byte[] model_1,
                                           byte[] model_2, byte[] model_3);

    /**
     * Native code reads params and writes its output into info; the boolean is returned to the
     * caller unchanged.
     */
    private static native boolean nativeProcessFrame(long objPtr, MMFrame mm_frame,
                                              ArpetParams params,
                                              ArpetInfo info);

    private static native void nativeRelease(long objPtr);

    /**
     * Handle of the native object, 0 when none exists; it is zeroed after every native free so it
     * is never passed to native code twice.
     */
    private long mOBJPtr = 0;
    /**
     * True only after a load succeeded on the current handle; Release clears it, so a new handle
     * needs its models loaded again.
     */
    private boolean inited = false;

    public Arpet() {
        Create();
    }

    static {
        // Runs once, on first use of the class, loading the listed libraries in order; if any load
        // fails, class initialization throws and no Arpet can be built.
        if(OsUtils.isWindows()){
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_imagequality");
            System.loadLibrary("mmcv_api_faceprocessor");
            System.loadLibrary("mmcv_api_videoprocessor");
            System.loadLibrary("mmcv_api_barenessdetect");
            System.loadLibrary("mmcv_api_arpet");
        }else{
            System.loadLibrary("c++_shared");
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_barenessdetect");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_faceattributes");
            System.loadLibrary("mmcv_api_beauty");
            System.loadLibrary("mmcv_api_imagequality");
            System.loadLibrary("mmcv_api_facefeatures");
            System.loadLibrary("mmcv_api_faceprocessor");
            System.loadLibrary("mmcv_api_videoprocessor");
            System.loadLibrary("mmcv_api_arpet");
        }
    }

    /**
     * Releasing first means a second Create frees the old native object instead of losing it, and
     * leaves inited false for the fresh handle.
     */
    public synchronized void Create() {
        Release();
        mOBJPtr = nativeCreate();
    }

    /**
     * Reads the three paths into byte arrays and loads them. Once a load has succeeded, or while
     * no handle exists, it skips the work and just returns the current inited. A failed load
     * leaves inited false, so it can be retried.
     */
    public synchronized boolean LoadModel(String model_1,
                                          String model_2,
                                          String model_3) {
        if (mOBJPtr != 0 && !inited) {
            byte[] arr_model_1 = ReadFile2Bytes.StringPath2Bytes(model_1);
            byte[] arr_model_2 = ReadFile2Bytes.StringPath2Bytes(model_2);
            byte[] arr_model_3 = ReadFile2Bytes.StringPath2Bytes(model_3);
            inited = nativeLoadModel(mOBJPtr, arr_model_1, arr_model_2, arr_model_3);
        }
        return inited;
    }

    /**
     * Returns false without touching info when there is no handle or no model has loaded yet.
     */
    public synchronized boolean ProcessFrame(MMFrame mm_frame,
                                      ArpetParams params,
                                      ArpetInfo info) {
        if (mOBJPtr != 0 && inited) {
            return nativeProcessFrame(mOBJPtr, mm_frame, params, info);
        }
        return false;
    }

    /**
     * A second call does nothing, because the handle was already set to 0.
     */
    public synchronized void Release() {
        if (mOBJPtr != 0) {
            nativeRelease(mOBJPtr);
            mOBJPtr = 0;
            inited = false;
        }
    }

    /**
     * Frees the native object if Release was never called; super.finalize runs before the release.
     */
    public void finalize() throws Throwable
    {
        super.finalize();
        Release();
    }

    /**
     * Same gating as the path overload, but takes the model contents already in memory.
     */
    public synchronized boolean LoadModel(byte[] model_1,
                                          byte[] model_2,
                                          byte[] model_3) {
        if (mOBJPtr != 0 && !inited) {
            inited = nativeLoadModel(mOBJPtr, model_1, model_2, model_3);
        }
        return inited;
    }
}
