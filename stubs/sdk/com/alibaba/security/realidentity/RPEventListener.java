package com.alibaba.security.realidentity;

/**
 * Stand-in for the Alibaba Cloud real-person verification SDK (com.alibaba.security), which no
 * registry here serves: the callback that receives the verification outcome.
 */
public abstract class RPEventListener {

    public abstract void onFinish(RPResult result, String code, String msg);
}
