/*
 * Sends an unalias request for a token and app id, removes the alias from AliasStore, and reports
 * ec and em to PhotonPushManager under command code 2. When the host cannot be resolved, it first
 * saves the parameters to the unalias file that UnaliasFromFileTask later replays. It then reports
 * ec -1, as it does for any other failure.
 */
package com.galravan.photon.push;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.util.PushFileUtil;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONObject;

public final class UnaliasTask implements Runnable {
    public UnaliasTask(String token, String appId, String alias, String sn) {
        this.token = token;
        this.appId = appId;
        this.alias = alias;
        this.sn = sn;
    }

    @Override
    public final void run() {
        PhotonPushManager manager;
        StringBuilder builder;
        try {
            PushStateStore.prepare();
            HashMap params = new HashMap(3);
            params.put("token", this.token);
            params.put("app_id", this.appId);
            params.put("alias", this.alias);
            if (!TextUtils.isEmpty(this.sn)) {
                params.put("sn", this.sn);
            }

            String response = HttpUploader.request("unalias", params);
            JSONObject result = new JSONObject(response);
            // The local alias is removed once the response parses, before the result is reported
            // and whatever ec says.
            if (!TextUtils.isEmpty(this.alias)) {
                AliasStore.removeAlias(this.alias);
            }

            PhotonPushManager.getInstance().onCommandResult(2, result.optInt("ec"), result.optString("em"));
            return;
        } catch (UnknownHostException e) {
            MDLog.printErrStackTrace("MoPush-API", e);
            // 网络不可用时把请求参数保存到本地文件，供之后重试
            if (!TextUtils.isEmpty(this.token)) {
                if (!TextUtils.isEmpty(this.alias)) {
                    try {
                        File file = new File(HttpUploader.getUnaliasFilePath());
                        String content;
                        StringBuilder line;
                        if (TextUtils.isEmpty(this.sn)) {
                            line = new StringBuilder();
                            // The field order must match the split in UnaliasFromFileTask: token
                            // t, app a and alias x give t,a,x, and an sn s adds ,s to the end.
                            content = line.append(this.token).append(",").append(this.appId).append(",").append(this.alias).toString();
                        } else {
                            line = new StringBuilder();
                            content = line.append(this.token).append(",").append(this.appId).append(",").append(this.alias).append(",").append(this.sn).toString();
                        }

                        PushFileUtil.writeFile(file, content);
                    } catch (IOException ignored) {
                        ;
                    }
                }
            }

            manager = PhotonPushManager.getInstance();
            builder = new StringBuilder("异常：");
            manager.onCommandResult(2, -1, builder.append(e.getMessage()).toString());
            return;
        } catch (Exception e) {
            MDLog.printErrStackTrace("MoPush-API", e);
            manager = PhotonPushManager.getInstance();
            builder = new StringBuilder("异常：");
            manager.onCommandResult(2, -1, builder.append(e.getMessage()).toString());
        }
    }

    private String token;
    private String appId;
    private String alias;
    private String sn;
}
