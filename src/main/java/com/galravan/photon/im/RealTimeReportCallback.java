/*
 * Handles the OkHttp reply to a real-time report upload. On ec 0 the report's collected logs are
 * cleared; network failures and parse errors are only logged. The response body is closed in every
 * reply path.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.statistic.IMRealTimeReport;
import com.galravan.photon.im.util.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class RealTimeReportCallback implements Callback {

    public final IMRealTimeReport report;

    public RealTimeReportCallback(IMRealTimeReport report) {
        this.report = report;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.info("PIM_INFO", "RealTimeReport Failed");
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            // optInt treats a missing ec as 0, so any JSON body without ec also clears the logs.
            if (jsonObject.optInt("ec") == 0) {
                report.getLogs().clear();
                Logger.info("PIM_INFO", "[ RealTimeReport Succ ]");
            }
        } catch (Exception e) {
            Logger.info("PIM_INFO", "[ RealTimeReport Failed ec]");
        } finally {
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }
}
