/*
 * Wraps a native object through a long handle with a create, load, process and release sequence.
 * One model goes through nativeLoadModel and two go through nativeLoadModels; either path sets
 * inited, and once inited is true no further load happens until Release. ProcessFrame runs only
 * after a load succeeds, sending RegisterParams in and letting native code fill RegisterInfo.
 * Reset calls native code on the existing handle without changing inited. Every public method
 * except finalize is synchronized on the instance.
 */
package com.welnotec.faceregister;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

public class FaceRegister {

    /**
     * Returns the native handle, with 0 treated as no object.
     */
    private static native long nativeCreate();

    private static native boolean nativeLoadModel(long objPtr, byte[] model);

    /**
     * Two-model variant; both load paths report through the same inited flag.
     */
    private static native boolean nativeLoadModels(long objPtr, byte[] model_1, byte[] model_2);

    /**
     * Native code reads params and writes its output into info.
     */
    private static native boolean nativeProcessFrame(long objPtr, MMFrame mm_frame,
                                              RegisterParams params,
                                              RegisterInfo info);

    private static native void nativeRelease(long objPtr);

    private static native void nativeReset(long objPtr);

    /**
     * Handle of the native object, 0 when none exists; every method checks it before calling
     * native code.
     */
    private long mOBJPtr = 0;
    /**
     * True after a successful load on the current handle; only Release sets it back to false.
     */
    private boolean inited = false;

    public FaceRegister() {
        Create();
    }

    static {
        // Both branches load the same libraries in the same order; the non-Windows branch loads
        // c++_shared first. A failed load makes class initialization throw.
        if(OsUtils.isWindows()){
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_faceattributes");
            System.loadLibrary("mmcv_api_beauty");
            System.loadLibrary("mmcv_api_imagequality");
            System.loadLibrary("mmcv_api_facefeatures");
            System.loadLibrary("mmcv_api_faceprocessor");
            System.loadLibrary("mmcv_api_videoprocessor");
            System.loadLibrary("mmcv_api_faceregister");
        }else{
            System.loadLibrary("c++_shared");
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_faceattributes");
            System.loadLibrary("mmcv_api_beauty");
            System.loadLibrary("mmcv_api_imagequality");
            System.loadLibrary("mmcv_api_facefeatures");
            System.loadLibrary("mmcv_api_faceprocessor");
            System.loadLibrary("mmcv_api_videoprocessor");
            System.loadLibrary("mmcv_api_faceregister");
        }
    }

    /**
     * Releasing first frees any previous native object before the new handle replaces it.
     */
    public synchronized void Create() {
        Release();
        mOBJPtr = nativeCreate();
    }

    /**
     * Reads the file into bytes and loads it, unless a model is already loaded or no handle
     * exists. In either of those cases it only returns the current inited.
     */
    public synchronized boolean LoadModel(String model) {
        if (mOBJPtr != 0 && !inited) {
            byte[] arr_model = ReadFile2Bytes.StringPath2Bytes(model);
            inited = nativeLoadModel(mOBJPtr, arr_model);
        }
        return inited;
    }

    /**
     * Returns false without calling native code unless a handle exists and a model has loaded.
     */
    public synchronized boolean ProcessFrame(MMFrame mm_frame,
                                      RegisterParams params,
                                      RegisterInfo info) {
        if (mOBJPtr != 0 && inited) {
            return nativeProcessFrame(mOBJPtr, mm_frame, params, info);
        }
        return false;
    }

    /**
     * Zeroes the handle and clears inited, so a later Create needs a fresh load; repeated calls do
     * nothing.
     */
    public synchronized void Release() {
        if (mOBJPtr != 0) {
            nativeRelease(mOBJPtr);
            mOBJPtr = 0;
            inited = false;
        }
    }

    /**
     * Does nothing without a handle; inited stays as it is, so ProcessFrame keeps working after a
     * reset.
     */
    public synchronized void Reset() {
        if (mOBJPtr != 0) {
            nativeReset(mOBJPtr);
        }
    }

    /**
     * Frees the native object if Release was never called, after super.finalize.
     */
    public void finalize() throws Throwable
    {
        super.finalize();
        Release();
    }

    /**
     * Reads both paths into bytes and uses the two-model native load, with the same gating as the
     * single-model path.
     */
    public synchronized boolean LoadModel(String model_1, String model_2) {
        if (mOBJPtr != 0 && !inited) {
            byte[] arr_model_1 = ReadFile2Bytes.StringPath2Bytes(model_1);
            byte[] arr_model_2 = ReadFile2Bytes.StringPath2Bytes(model_2);
            inited = nativeLoadModels(mOBJPtr, arr_model_1, arr_model_2);
        }
        return inited;
    }

    /**
     * In-memory form of the single-model load.
     */
    public synchronized boolean LoadModel(byte[] model) {
        if (mOBJPtr != 0 && !inited) {
            inited = nativeLoadModel(mOBJPtr, model);
        }
        return inited;
    }

    /**
     * In-memory form of the two-model load.
     */
    public synchronized boolean LoadModel(byte[] model_1, byte[] model_2) {
        if (mOBJPtr != 0 && !inited) {
            inited = nativeLoadModels(mOBJPtr, model_1, model_2);
        }
        return inited;
    }
}
