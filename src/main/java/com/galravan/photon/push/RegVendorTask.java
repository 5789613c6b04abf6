/*
 * Registers a vendor push token for a push token and app id, but skips the request when
 * PushStateStore says it is not needed. The result goes to PhotonPushManager under command code 4,
 * and any error is reported with ec -1.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;

import java.util.HashMap;

import org.json.JSONObject;

public final class RegVendorTask implements Runnable {
    public RegVendorTask(String token, String appId, String vendorType, String vendorToken) {
        this.token = token;
        this.appId = appId;
        this.vendorType = vendorType;
        this.vendorToken = vendorToken;
    }

    @Override
    public final void run() {
        try {
            boolean shouldRegister = PushStateStore.needRegisterVendor(this.token, this.appId, this.vendorType, this.vendorToken);
            // The early return reports nothing to the manager, so a skipped registration produces
            // no command result.
            if (!shouldRegister) {
                return;
            }

            HashMap params = new HashMap(3);
            params.put("token", this.token);
            params.put("app_id", this.appId);
            params.put("vendor_token", this.vendorToken);
            params.put("vendor_type", this.vendorType);
            String response = HttpUploader.request("regvendor", params);
            JSONObject result = new JSONObject(response);
            // The registration is saved once the response parses as JSON, before the result is
            // reported and regardless of the ec value.
            PushStateStore.saveVendorRegistration(this.token, this.appId, this.vendorType, this.vendorToken);
            PhotonPushManager.getInstance().onCommandResult(4, result.optInt("ec"), result.optString("em"));
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);
            PhotonPushManager.getInstance().onCommandResult(4, -1, "异常：" + e.getMessage());
        }

    }

    private String token;
    private String appId;
    private String vendorType;
    private String vendorToken;
}
