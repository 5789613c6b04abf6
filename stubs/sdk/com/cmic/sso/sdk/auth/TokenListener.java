package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

/**
 * Stand-in for the China Mobile one-key login SDK (com.cmic.sso.sdk), which no registry here serves: the result callback.
 */
public interface TokenListener {

    void onGetTokenComplete(JSONObject result);
}
