/*
 * Wraps a native face scanner through JNI. A static block loads the shared libraries once, and an
 * extra C++ runtime is loaded when not on Windows. The constructor creates a native object and
 * keeps its address in mOBJPtr. LoadModel must succeed before ProcessFrame does any work, Reset
 * clears native state, and Release frees the object. All methods except finalize are synchronized,
 * so the pointer and the inited flag change together.
 */
package com.welnotec.facescanner;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;
import com.welnotec.videoprocessor.VideoParams;

public class FaceScanner {

    static {
        if (OsUtils.isWindows()) {
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_faceattributes");
            System.loadLibrary("mmcv_api_beauty");
            System.loadLibrary("mmcv_api_imagequality");
            System.loadLibrary("mmcv_api_facefeatures");
            System.loadLibrary("mmcv_api_faceprocessor");
            System.loadLibrary("mmcv_api_objecttracker");
            System.loadLibrary("mmcv_api_videoprocessor");
            System.loadLibrary("mmcv_api_facescanner");
        } else {
            System.loadLibrary("c++_shared");
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_faceattributes");
            System.loadLibrary("mmcv_api_beauty");
            System.loadLibrary("mmcv_api_imagequality");
            System.loadLibrary("mmcv_api_facefeatures");
            System.loadLibrary("mmcv_api_faceprocessor");
            System.loadLibrary("mmcv_api_objecttracker");
            System.loadLibrary("mmcv_api_videoprocessor");
            System.loadLibrary("mmcv_api_facescanner");
        }
    }

    /**
     * Zero means no native object exists; every method checks this before calling native code.
     */
    private long mOBJPtr = 0;
    /**
     * Becomes true only after a successful model load and is cleared by Release.
     */
    private boolean inited = false;

    public FaceScanner() {
        Create();
    }

    /**
     * Frees any existing native object first, so calling Create again does not leak the old one;
     * the new object has no model loaded.
     */
    public synchronized void Create() {
        Release();
        mOBJPtr = nativeCreate();
    }

    /**
     * Loads at most once: after a success, later calls return true without reloading, while a
     * failure leaves inited false so the load can be retried.
     */
    public synchronized boolean LoadModel(String model) {
        if (mOBJPtr != 0 && !inited) {
            byte[] model_bytes = ReadFile2Bytes.StringPath2Bytes(model);
            inited = nativeLoadModel(mOBJPtr, model_bytes);
        }
        return inited;
    }

    public synchronized boolean LoadModel(byte[] model) {
        if (mOBJPtr != 0 && !inited) {
            inited = nativeLoadModel(mOBJPtr, model);
        }
        return inited;
    }

    /**
     * @param frame      The video frame's data.
     */

    public synchronized boolean ProcessFrame(MMFrame frame,
                                             VideoParams videoParams,
                                             ScannerInfo scannerInfo) {
        // Returns false without calling native code if the object is missing or no model has
        // loaded.
        if (mOBJPtr != 0 && inited) {
            return nativeProcessFrame(mOBJPtr,
                    frame,
                    videoParams,
                    scannerInfo);
        }
        return false;
    }

    public synchronized void Release() {
        if (mOBJPtr != 0) {
            nativeRelease(mOBJPtr);
            mOBJPtr = 0;
            inited = false;
        }
    }

    /**
     * Keeps the native object and its loaded model; inited is left unchanged.
     */
    public synchronized void Reset() {
        if (mOBJPtr != 0) {
            nativeReset(mOBJPtr);
        }
    }

    /**
     * Frees native memory if Release was never called; a second Release is harmless because it
     * sees mOBJPtr as 0.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        Release();
    }

    private static native long nativeCreate();

    private static native boolean nativeLoadModel(long objPtr,
                                                  byte[] model);

    private static native boolean nativeProcessFrame(long objPtr,
                                                     MMFrame frame,
                                                     VideoParams videoParams,
                                                     ScannerInfo scannerInfo);

    private static native void nativeRelease(long objPtr);

    private static native void nativeReset(long objPtr);
}
