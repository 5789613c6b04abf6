/*
 * Replays a saved unalias request from the comma-separated file at HttpUploader's unalias path,
 * which UnaliasTask writes when the host cannot be resolved. On ec 0 it deletes the file and
 * removes the alias from AliasStore.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.util.PushFileUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 读取本地保存的 unalias 参数文件并重新请求 unalias，
 * 请求成功后删除该文件
 */
public final class UnaliasFromFileTask implements Runnable {
    @Override
    public final void run() {
        try {
            File file = new File(HttpUploader.getUnaliasFilePath());
            String content = PushFileUtil.readFile(file);
            // The order is token, app id, alias, then an optional sn. Fewer than three fields
            // throws, and the exception is only logged.
            String[] parts = content.split(",");
            HashMap params = new HashMap(3);
            params.put("token", parts[0]);
            params.put("app_id", parts[1]);
            params.put("alias", parts[2]);
            if (parts.length > 3) {
                params.put("sn", parts[3]);
            }

            String response = HttpUploader.request("unalias", params);
            if (new JSONObject(response).optInt("ec", -1) == 0) {
                PushFileUtil.deleteFile(file);
                AliasStore.removeAlias(parts[2]);
            }

            MDLog.e("MoPush-API", "unAliasFromFile 成功");
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);
        }

    }
}
