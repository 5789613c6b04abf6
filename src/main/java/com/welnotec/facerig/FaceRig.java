/*
 * Wraps a native object behind a long handle: the constructor creates it, and LoadModel supplies
 * three model buffers. ProcessFrame and DetectMeanFace each pass a frame and FaceParams to native
 * code that writes into a FaceRigInfo, and ProcessFrame also forwards the caller's
 * facerig_group_binary bytes. Unlike the loads, both frame methods check only that a handle
 * exists, not that inited is true. Every public method except finalize is synchronized on the
 * instance, so calls on one object do not overlap.
 */
package com.welnotec.facerig;

import com.welnotec.FaceParams;
import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

public class FaceRig {

    /**
     * Returns the native handle, with 0 treated as no object.
     */
    private static native long nativeCreate();

    /**
     * Receives the raw bytes of the three models, and its result becomes inited.
     */
    private static native boolean nativeLoadModel(long objPtr, byte[] model_feature_extractor,
                                           byte[] model_associative_net, byte[] model_score_net);

    /**
     * Takes an extra byte array beside the frame and params; native code writes its results into
     * face_info.
     */
    private static native boolean nativeProcessFrame(long objPtr, MMFrame mm_frame, FaceParams params,
                                              byte[] facerig_group_binary, FaceRigInfo face_info);

    /**
     * Same frame and params as ProcessFrame but without the byte array, writing into face_info.
     */
    private static native boolean nativeDetectMeanFace(long objPtr, MMFrame mm_frame,
                                               FaceParams params,
                                               FaceRigInfo face_info);

    private static native void nativeRelease(long objPtr);

    /**
     * Native handle, 0 when none exists; Release sets it back to 0 after freeing.
     */
    private long mOBJPtr = 0;
    /**
     * Set by the load methods; once it is true, further loads are skipped.
     */
    private boolean inited = false;

    static {
        // Runs once, on first use of the class. Both branches load the same libraries in the same
        // order, except that c++_shared comes first on non-Windows systems. A failed load makes
        // class initialization throw.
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
            System.loadLibrary("mmcv_api_facerig");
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
            System.loadLibrary("mmcv_api_facerig");
        }
    }

    public FaceRig() {
        Create();
    }

    /**
     * Called only from the constructor, where mOBJPtr is still 0, so the release branch does not
     * run there; it is private and not synchronized.
     */
    private void Create() {
        if (mOBJPtr != 0) {
            nativeRelease(mOBJPtr);
        }
        mOBJPtr = nativeCreate();
    }

    /**
     * Reads the three paths into bytes and loads them, unless a load already succeeded or no
     * handle exists. In either of those cases it only returns inited.
     */
    public synchronized boolean LoadModel(String model_feature_extractor,
                                          String model_associative_net,
                                          String model_score_net) {
        if (mOBJPtr != 0 && !inited) {
            byte[] arr_model_feature_extractor =
                    ReadFile2Bytes.StringPath2Bytes(model_feature_extractor);
            byte[] arr_model_associative_net =
                    ReadFile2Bytes.StringPath2Bytes(model_associative_net);
            byte[] arr_model_score_net =
                    ReadFile2Bytes.StringPath2Bytes(model_score_net);
            inited = nativeLoadModel(mOBJPtr, arr_model_feature_extractor,
                    arr_model_associative_net,
                    arr_model_score_net);
        }
        return inited;
    }

    /**
     * Needs only a handle, so it reaches native code even if no model has been loaded; without a
     * handle it returns false.
     */
    public synchronized boolean ProcessFrame(MMFrame mm_frame,
                                              FaceParams params,
                                              byte[] facerig_group_binary,
                                              FaceRigInfo face_info) {
        if (mOBJPtr != 0) {
            return nativeProcessFrame(mOBJPtr, mm_frame, params, facerig_group_binary, face_info);
        }
        return false;
    }

    /**
     * Same handle-only check as ProcessFrame, returning false when there is no handle.
     */
    public synchronized boolean DetectMeanFace(MMFrame mm_frame,
                                              FaceParams params,
                                              FaceRigInfo face_info) {
        if (mOBJPtr != 0) {
            return nativeDetectMeanFace(mOBJPtr, mm_frame, params, face_info);
        }
        return false;
    }

    /**
     * Frees the native object and zeroes the handle, so a second call does nothing.
     */
    public synchronized void Release() {
        if (mOBJPtr != 0) {
            nativeRelease(mOBJPtr);
            mOBJPtr = 0;
        }
    }

    /**
     * Frees the native object if Release was never called, after super.finalize.
     */
    public void finalize() throws Throwable {
        super.finalize();
        Release();
    }

    /**
     * In-memory form of the three-model load, with the same gating.
     */
    public synchronized boolean LoadModel(byte[] model_feature_extractor,
                                          byte[] model_associative_net,
                                          byte[] model_score_net) {
        if (mOBJPtr != 0 && !inited) {
            inited = nativeLoadModel(mOBJPtr, model_feature_extractor,
                    model_associative_net,
                    model_score_net);
        }
        return inited;
    }
}
