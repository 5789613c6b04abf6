package com.alibaba.security.biometrics.service;

import com.alibaba.security.biometrics.service.listener.ALBiometricsEventListener;

/**
 * Stand-in for the Alibaba Cloud biometrics SDK (com.alibaba.security), which no registry here
 * serves: the detection service, of which the app only reads the event listener.
 */
public class ALBiometricsService {

    private final ALBiometricsEventListener eventListener;

    public ALBiometricsService(ALBiometricsEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public ALBiometricsEventListener getABEventListener() {
        return eventListener;
    }
}
