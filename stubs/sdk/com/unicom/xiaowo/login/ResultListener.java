package com.unicom.xiaowo.login;

/**
 * Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo.login), which no registry here serves: the result callback, handed the response as JSON text.
 */
public interface ResultListener {

    void onResult(String result);
}
