/*
 * Hook for running a request elsewhere: proxyRequest takes a JSON string and reports the response
 * text through ProxyRequestCallback.
 */
package com.dorviria.xscan.net.listener;

import androidx.annotation.Keep;

@Keep
public interface IProxyRegisterNetRequest {
    void proxyRequest(String json, ProxyRequestCallback callback);

    interface ProxyRequestCallback {
        void proxyRequestResult(String responseResult);
    }

    interface RegisterResultCallback {
        void registerResult(String responseResult);
    }
}
