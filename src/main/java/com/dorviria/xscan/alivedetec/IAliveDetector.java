package com.dorviria.xscan.alivedetec;

import android.graphics.RectF;

import androidx.annotation.Keep;

import com.dorviria.xscan.bean.MNImage;
import com.dorviria.xscan.net.listener.IProxyRegisterNetRequest;
import com.dorviria.xscan.net.listener.IProxyUploadImage;
import com.welnotec.videoprocessor.VideoInfo;

import com.dorviria.xscan.bean.FrameInfo;

import java.util.List;

/**
 * 活体检测接口
 */
@Keep
public interface IAliveDetector {
    /**
     * Listener events for one detection run, from pre-start status through steps to success or
     * failure.
     */
    interface AliveDetectCallback {
        /**
         * callback when the main face images are captured
         *
         * @param bmImages 采集到的主人脸图片
         */
        void onMainFaceCaptured(List<MNImage> bmImages);

        /**
         * callback while capturing the main face images
         *
         * @param bmImages 采集到的主人脸图片
         */
        void onMainFaceCapturing(List<MNImage> bmImages);

        /**
         * callback after main face detected
         */
        void onMainFaceDetected();

        /**
         * callback when the step has completed
         *
         * @param alias      步骤
         * @param isWarning  是否告警
         * @param warnStatus 告警状态
         */
        void onStepResult(int alias, boolean isWarning, String warnStatus);

        /**
         * 进入识别步骤
         *
         * @param nCurrentStep 识别步骤
         */
        void onStepStart(int nCurrentStep, String newColor);

        /**
         * 检测失败
         *
         * @param nCode      错误码
         * @param warnStatus 错误描述
         */
        void onFailure(int nCode, String warnStatus);

        /**
         * 检测成功
         */
        void onSuccess(List<MNImage> bmImages);

        /**
         * 正式开始检测
         */
        void onDetectStart();

        /**
         * 检测开始前回调状态
         *
         * @param warningCode 状态码
         */
        void onPreStartDetecting(int warningCode);

        /**
         * 检测中回调人脸状态
         */
        void onFaceDetecting(int angle, RectF faceRect, boolean isWarning, String warnStatus);
    }

    /**
     * 注册监听
     */
    void registerListener(AliveDetectCallback listener);

    /**
     * Supplies the network proxy that performs registration requests.
     */
    void setProxyRegisterNetRequest(IProxyRegisterNetRequest proxyRegisterNetRequest);

    /**
     * 注册结果
     */
    void setRegisterResult(IProxyRegisterNetRequest.RegisterResultCallback callback);

    /**
     * Supplies the proxy used to upload captured images.
     */
    void setProxyUploadImage(IProxyUploadImage proxyUploadImage);

    /**
     * 停止检测
     */
    void stopDetect();

    /**
     * 开始
     */
    void startDetect();

    /**
     * 重置
     */
    void reset();

    void release();

    /**
     * Feeds one camera frame to the detector together with its player and returns the processed
     * video info.
     */
    VideoInfo processFrame(byte[] mCameraData, FrameInfo player);

    void pause();

    void resume();

    /**
     * Hands over the images produced once registration has finished.
     */
    void dealRegisterFinished(List<MNImage> images);
}
