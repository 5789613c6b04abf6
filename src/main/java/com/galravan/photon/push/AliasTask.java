/*
 * Sends an alias-binding request for a push token and app id through HttpUploader, reports the
 * server's ec and em to PhotonPushManager under command code 1, and records the alias in
 * AliasStore. Any failure is logged and reported with ec -1.
 */
package com.galravan.photon.push;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.util.HashMap;

import org.json.JSONObject;

public final class AliasTask implements Runnable {
    public AliasTask(String token, String appId, String alias, String sn) {
        this.token = token;
        this.appId = appId;
        this.alias = alias;
        this.sn = sn;
    }

    @Override
    public final void run() {
        try {
            HashMap params = new HashMap(3);
            params.put("token", this.token);
            params.put("app_id", this.appId);
            params.put("alias", this.alias);
            // sn is sent only when it is non-empty, so the request carries either three or four
            // fields.
            if (!TextUtils.isEmpty(this.sn)) {
                params.put("sn", this.sn);
            }

            String response = HttpUploader.request("alias", params);
            JSONObject result = new JSONObject(response);
            PhotonPushManager.getInstance().onCommandResult(1, result.optInt("ec"), result.optString("em"));
            // This runs once the response parses as JSON, whatever ec value the server returned.
            if (!TextUtils.isEmpty(this.alias)) {
                AliasStore.addAlias(this.alias);
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);
            PhotonPushManager.getInstance().onCommandResult(1, -1, "异常：" + e.getMessage());
        }

    }

    private String token;
    private String appId;
    private String alias;
    private String sn;
}
