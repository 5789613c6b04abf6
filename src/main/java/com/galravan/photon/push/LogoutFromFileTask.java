/*
 * Replays a saved logout: reads the token and app id from the comma-separated file at
 * HttpUploader's logout path, posts them, and deletes the file only when the server answers ec 0.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.util.PushFileUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 读取本地保存的 logout 参数文件并重新请求 logout，
 * 请求成功后删除该文件
 */
public final class LogoutFromFileTask implements Runnable {
    @Override
    public final void run() {
        try {
            File file = new File(HttpUploader.getLogoutFilePath());
            String content = PushFileUtil.readFile(file);
            // The token comes first and the app id second. Content with fewer than two fields
            // throws an index exception, which the catch only logs.
            String[] parts = content.split(",");
            HashMap params = new HashMap(3);
            params.put("token", parts[0]);
            params.put("app_id", parts[1]);
            String response = HttpUploader.request("logout", params);
            if (new JSONObject(response).optInt("ec", -1) == 0) {
                PushFileUtil.deleteFile(file);
            }

            MDLog.e("MoPush-API", "logoutFromFile 成功");
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);
        }

    }
}
