/*
 * Wraps a native beauty-scoring object reached through a long handle. The constructor creates the
 * handle, LoadModel supplies model bytes once, ProcessFrame scores a frame into a BeautyScoreInfo,
 * and Release frees the handle. The static block loads the native libraries, using a shorter list
 * on Windows. Create, LoadModel, ProcessFrame and Release are synchronized, so the handle and the
 * loaded flag always change together.
 */
package com.welnotec.beautyscore;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

public class BeautyScore {

    /**
     * Zero means no native object exists; nonzero values come only from nativeCreate.
     */
    private long mOBJPtr = 0;
    /**
     * True only after a successful model load on the current handle; Release resets it.
     */
    private boolean inited = false;

    static {
        // On Windows only the mmcv libraries are loaded; elsewhere the shared C++ runtime and MNN
        // libraries are loaded before them.
        if (OsUtils.isWindows()) {
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_imagequality");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_beautyscore");
        } else {
            System.loadLibrary("c++_shared");
            System.loadLibrary("MNN");
            System.loadLibrary("MNN_CL");
            System.loadLibrary("MNN_Express");
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_imagequality");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_beautyscore");
        }
    }


//=================public=================//

    public BeautyScore() {
        Create();
    }

    public synchronized void Create() {
        // Frees any existing handle first, so calling Create again does not leak it; it also
        // leaves inited false, so a model must be loaded again.
        Release();
        mOBJPtr = nativeCreate();
    }

    public synchronized boolean LoadModel(String modelPath) {
        // Once a load succeeds, later calls skip loading and return true; a failed load leaves
        // inited false, so the call can be retried.
        if (mOBJPtr != 0 && !inited) {
            byte[] modelBuffer = ReadFile2Bytes.StringPath2Bytes(modelPath);
            inited = nativeLoadModel(mOBJPtr, modelBuffer);
        }
        return inited;
    }

    public synchronized boolean ProcessFrame(MMFrame inputFrame,
                                   BeautyScoreParams params, BeautyScoreInfo outputInfo) {
        // Refuses to run before both a native object and a loaded model exist.
        if (mOBJPtr == 0 || !inited) {
            return false;
        }
        return nativeProcessFrame(mOBJPtr, inputFrame, params, outputInfo);
    }

    public synchronized void Release() {
        // A repeated call sees zero and does nothing, so Release is safe to call more than once.
        if (mOBJPtr != 0) {
            nativeRelease(mOBJPtr);
            mOBJPtr = 0;
            inited = false;
        }
    }

    /**
     * Frees the native object during garbage collection if the owner never called Release.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        Release();
    }

    /**
     * Same once-only loading rule as the path-based overload, but takes the model bytes directly.
     */
    public synchronized boolean LoadModel(byte[] modelBuffer) {
        if (mOBJPtr != 0 && !inited) {
            inited = nativeLoadModel(mOBJPtr, modelBuffer);
        }
        return inited;
    }


//=================native=================//

    private static native long nativeCreate();

    private static native boolean nativeLoadModel(long objPtr, byte[] modelBuffer);

    private static native boolean nativeProcessFrame(long objPtr, MMFrame inputFrame,
                                                     BeautyScoreParams params, BeautyScoreInfo outputInfo) ;

    private static native void nativeRelease(long objPtr);
}
