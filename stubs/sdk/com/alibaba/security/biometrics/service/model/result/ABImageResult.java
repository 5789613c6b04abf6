package com.alibaba.security.biometrics.service.model.result;

/**
 * Stand-in for the Alibaba Cloud biometrics SDK (com.alibaba.security), which no registry here
 * serves: an image result handed to the detect listeners.
 */
public class ABImageResult {
}
