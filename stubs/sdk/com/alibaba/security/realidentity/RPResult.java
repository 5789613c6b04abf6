package com.alibaba.security.realidentity;

/**
 * Stand-in for the Alibaba Cloud real-person verification SDK (com.alibaba.security), which no
 * registry here serves: the outcome of a verification.
 */
public enum RPResult {
    AUDIT_PASS,
    AUDIT_NOT
}
