/*
 * Wraps a native face-age model behind a handle: the constructor creates the native object,
 * LoadModel feeds it model bytes once, and ProcessFrame runs prediction into a FaceAgeInfo.
 * mOBJPtr holds the handle, with 0 meaning none, and inited records a successful load;
 * ProcessFrame needs both, else it returns false. Release frees the handle and clears both fields,
 * so after Create or Release the model must be loaded again. Public methods are synchronized on
 * the instance, so callers share the one handle one call at a time.
 */
package com.welnotec.faceattributes;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

/**
 * 人脸年龄属性检测类
 */
public class FaceAge {

    static {
        // Windows loads only the mmcv libraries, while other platforms first load the C++ runtime
        // and MNN libraries.
        if (OsUtils.isWindows()) {
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_faceattributes");
        } else {
            System.loadLibrary("c++_shared");
            System.loadLibrary("MNN");
            System.loadLibrary("MNN_CL");
            System.loadLibrary("MNN_Express");
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_faceattributes");
        }
    }

    private static native long nativeCreate();

    private static native boolean nativeLoadModel(long obj,byte[] model);

    private static native boolean nativeProcessFrame(long obj, MMFrame input, FaceAgeParams params, FaceAgeInfo output);

    private static native void nativeRelease(long obj);

    /**
     * Native object address from nativeCreate, where 0 means there is nothing to use or free.
     */
    private long mOBJPtr = 0;
    private boolean inited = false;

    /**
     * 构造函数
     */
    public FaceAge() {
        Create();
    }

    /**
     * 本类的初始化
     */
    public synchronized void Create() {
        Release();
        mOBJPtr = nativeCreate();
    }

    /**
     * 该类的模型加载
     * @param face_age_path 模型参数文件存放路径
     */
    public synchronized boolean LoadModel(String face_age_path) {
        // Skips loading when a model is already in place, so a second call returns true without
        // reading the new path.
        if (mOBJPtr != 0 && !inited) {
            byte[] m_age_buf = ReadFile2Bytes.StringPath2Bytes(face_age_path);
            inited = nativeLoadModel(mOBJPtr, m_age_buf);
        }
        return inited;
    }

    /**
     * 该类的模型加载
     * @param m_age_buf 输入模型参数二进制数组
     */
    public synchronized boolean LoadModel(byte[] m_age_buf) {
        if (mOBJPtr != 0 && !inited) {
            inited = nativeLoadModel(mOBJPtr, m_age_buf);
        }
        return inited;
    }

    /**
     * 该类的系统核心前向预测方法
     * @param input         输入mmcv格式的图像帧
     * @param params        输入的参数设置
     * @param output        输出的人脸年龄属性
     * @return 返回处理结果
     */
    public synchronized boolean ProcessFrame(MMFrame input, FaceAgeParams params, FaceAgeInfo output) {
        if (mOBJPtr != 0 && inited) {
            return nativeProcessFrame(mOBJPtr, input, params, output);
        }
        return false;
    }

    /**
     * 释放本类内存
     */
    public synchronized void Release() {
        if (mOBJPtr != 0) {
            nativeRelease(mOBJPtr);
            mOBJPtr = 0;
            inited = false;
        }
    }

    /**
     * 析构函数
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        Release();
    }
}
