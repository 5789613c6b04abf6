package com.alibaba.security.biometrics.service.model;

/**
 * Stand-in for the Alibaba Cloud biometrics SDK (com.alibaba.security), which no registry here
 * serves: a camera frame handed to the frame listener.
 */
public class ABDetectFrame {
}
