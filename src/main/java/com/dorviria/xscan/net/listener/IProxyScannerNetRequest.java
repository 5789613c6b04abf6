/*
 * Hook that receives a JSON string plus an MNImage snapshot and returns the response text through
 * its nested callback.
 */
package com.dorviria.xscan.net.listener;

import androidx.annotation.Keep;

import com.dorviria.xscan.bean.MNImage;

@Keep
public interface IProxyScannerNetRequest {
    void proxyRequest(String json, MNImage snapShot, ProxyScanRequestCallback callback);

    interface ProxyScanRequestCallback {
        void proxyRequestResult(String responseResult);
    }
}
