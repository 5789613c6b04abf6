/*
 * Gives Java access to a native face-gender classifier held by a handle. Construction calls Create
 * for a fresh native object; LoadModel then passes model bytes, from a file path or an array, and
 * ProcessFrame writes the classification into a FaceGenderInfo. LoadModel and ProcessFrame do
 * nothing unless mOBJPtr is nonzero, returning the current flag or false, and ProcessFrame also
 * needs inited. Release, also reached through Create and finalize, zeroes both fields.
 */
package com.welnotec.faceattributes;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

/**
 * 人脸性别属性检测类
 */
public class FaceGender {

    static {
        // Windows loads four mmcv libraries; elsewhere the C++ runtime is loaded before them, and
        // no MNN libraries are loaded.
        if (OsUtils.isWindows()) {
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_facegender");
        } else {
            System.loadLibrary("c++_shared");
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_facegender");
        }
    }
    private static native long nativeCreate();

    private static native boolean nativeLoadModel(long obj,byte[] model);

    private static native boolean nativeProcessFrame(long obj, MMFrame input, FaceGenderParams params, FaceGenderInfo output);


    private static native void nativeRelease(long obj);

    private long mOBJPtr = 0;
    private boolean inited = false;

    /**
     * 构造函数
     */
    public FaceGender() {
        Create();
    }

    /**
     * 本类的初始化
     */
    public synchronized void Create() {
        // Calling Create again first releases the current handle, which also drops a loaded model
        // so LoadModel is needed again.
        Release();
        mOBJPtr = nativeCreate();
    }

    /**
     * 该类的模型加载
     * @param face_gender_path 模型参数文件存放路径
     */
    public synchronized boolean LoadModel(String face_gender_path) {
        if (mOBJPtr != 0 && !inited) {
            byte[] m_Gender_buf = ReadFile2Bytes.StringPath2Bytes(face_gender_path);
            inited = nativeLoadModel(mOBJPtr, m_Gender_buf);
        }
        return inited;
    }

     /**
     * 该类的模型加载
     * @param m_gender_buf 输入模型参数二进制数组
     */
    public synchronized boolean LoadModel(byte[] m_gender_buf) {
        // Once inited is true, later loads are ignored and true is returned until Release clears
        // the flag.
        if (mOBJPtr != 0 && !inited) {
            inited = nativeLoadModel(mOBJPtr, m_gender_buf);
        }
        return inited;
    }
     /**
     * 该类的系统核心前向预测方法
     * @param input         输入mmcv格式的图像帧
     * @param params        输入的参数设置
     * @param output        输出的结果
     * @return 返回处理结果
     */
    public synchronized boolean ProcessFrame(MMFrame input, FaceGenderParams params, FaceGenderInfo output) {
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
