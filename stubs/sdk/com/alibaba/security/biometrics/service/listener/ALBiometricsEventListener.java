package com.alibaba.security.biometrics.service.listener;

import com.alibaba.security.biometrics.service.model.ALBiometricsEvents;

/**
 * Stand-in for the Alibaba Cloud biometrics SDK (com.alibaba.security), which no registry here
 * serves: one listener for every event of a face-detection session.
 */
public interface ALBiometricsEventListener extends ALBiometricsEvents.OnDetectStartListener,
        ALBiometricsEvents.OnDetectContinueListener, ALBiometricsEvents.OnAdjustStartListener,
        ALBiometricsEvents.OnAdjustEndListener, ALBiometricsEvents.OnActionStartListener,
        ALBiometricsEvents.OnActionEndListener, ALBiometricsEvents.OnRecognizeStartListener,
        ALBiometricsEvents.OnRecognizeEndListener, ALBiometricsEvents.OnReflectStartListener,
        ALBiometricsEvents.OnReflectEndListener, ALBiometricsEvents.OnFrameDetectedListener,
        ALBiometricsEvents.OnMessageListener, ALBiometricsEvents.OnFinishListener, OnLogTrackListener {
}
