package com.mm.rifle;

/**
 * Receives the result of AuthManager.auth.
 */
public interface AuthCallback {

    /**
     * 获取token成功的通知
     * @param token token
     */
    void onAuthSuccess(String token);

    /**
     * 获取token失败的通知
     * @param errorCode 错误码
     * @param message 错误信息
     */
    void onAuthFailed(int errorCode, String message);

}
