package com.alibaba.security.biometrics.service.model;

import com.alibaba.security.biometrics.service.model.result.ABImageResult;

/**
 * Stand-in for the Alibaba Cloud biometrics SDK (com.alibaba.security), which no registry here
 * serves: the listener interfaces of a face-detection session.
 */
public final class ALBiometricsEvents {

    private ALBiometricsEvents() {
    }

    public interface OnDetectStartListener {
        void onDetectStart();
    }

    public interface OnDetectContinueListener {
        void onDetectContinue(ABImageResult result);
    }

    public interface OnAdjustStartListener {
        void onAdjustStart();
    }

    public interface OnAdjustEndListener {
        void onAdjustEnd();
    }

    public interface OnActionStartListener {
        void onActionStart(String actionDescription, String detailDescription, int actionSequence);
    }

    public interface OnActionEndListener {
        void onActionEnd(String actionDescription, String detailDescription, int actionSequence);
    }

    public interface OnRecognizeStartListener {
        void onRecognizeStart();
    }

    public interface OnRecognizeEndListener {
        void onRecognizeEnd();
    }

    public interface OnReflectStartListener {
        void onReflectStart();
    }

    public interface OnReflectEndListener {
        void onReflectEnd();
    }

    public interface OnFrameDetectedListener {
        void onFrameDetected(ABDetectFrame frame);
    }

    public interface OnMessageListener {
        void onMessage(int messageType, String message);
    }

    public interface OnFinishListener {
        void onFinish(int messageType, String message);
    }
}
