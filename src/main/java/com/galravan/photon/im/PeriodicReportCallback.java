/*
 * Handles the OkHttp reply to a periodic report upload. When the JSON body has ec 0 the given file
 * is deleted; otherwise the file stays on disk. Parse errors are swallowed, and the response body
 * is closed in every reply path.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.util.Logger;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class PeriodicReportCallback implements Callback {

    public final File file;

    public PeriodicReportCallback(File file) {
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.info("PIM_INFO", "PeriodicReport Failed");
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optInt("ec") == 0) {
                // Deletion happens only on ec 0, so a rejected or unparsable reply leaves the file
                // in place.
                file.delete();
                Logger.info("PIM_REPORT", "[ PeriodicReport Succ ]");
            } else {
                Logger.info("PIM_REPORT", "[ PeriodicReport Failed ec]");
            }
        } catch (Exception e) {
            // ignore
        } finally {
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }
}
