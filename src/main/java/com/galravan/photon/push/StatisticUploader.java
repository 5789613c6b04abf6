/*
 * Uploads one local file through HttpUploader, passing the device token and app id.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;
import com.mm.mmfile.IMMFileUploader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class StatisticUploader implements IMMFileUploader {

    private volatile String token;

    @Override
    public final boolean upload(String path) {
        File file = new File(path);
        // The token is fetched lazily and cached; if it comes back null, the next upload tries
        // again.
        if (token == null) {
            token = DeviceInfo.getToken();
        }
        MDLog.d("MoPush-STATISTIC", "upload %s", file.getAbsoluteFile());
        Map hashMap = new HashMap();
        // Maps the file name to its absolute path, one entry per call.
        hashMap.put(file.getName(), file.getAbsolutePath());
        try {
            return HttpUploader.upload(token, PhotonPushManager.APP_ID, hashMap);
        } catch (Exception e) {
            // Errors are logged and reported as false rather than thrown.
            MDLog.printErrStackTrace("MoPush-STATISTIC", e);
            return false;
        }
    }
}
