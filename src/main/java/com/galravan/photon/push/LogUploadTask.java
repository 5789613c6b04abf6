/*
 * Posts one log string to the push log endpoint, together with the token and app id, wrapped as a
 * single-element JSON array under log_content.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * push日志上传的task，失败时重试一次，不保证最终上传成功
 */
public final class LogUploadTask implements Runnable {
    public LogUploadTask(String token, String appId, String logContent) {
        this.token = token;
        this.appId = appId;
        this.logContent = logContent;
    }

    @Override
    public final void run() {
        HashMap params = new HashMap(3);
        params.put("token", this.token);
        params.put("app_id", this.appId);
        // For a log string abc, log_content is sent as the text ["abc"].
        JSONArray logs = new JSONArray();
        logs.put(this.logContent);
        params.put("log_content", logs.toString());

        try {
            HttpUploader.postToUrl("https://paas-push-api-log.example/push/log/uploadjson", params);
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);
            try {
                HttpUploader.postToUrl("https://paas-push-api-log.example/push/log/uploadjson", params);
            } catch (Exception retryError) {
                MDLog.printErrStackTrace("MoPush-API", retryError);
            }
        }

    }

    private String token;
    private String appId;
    private String logContent;
}
