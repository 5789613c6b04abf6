/*
 * Records the outcome and duration of connecting to an access point under the "im-connect-ap"
 * indicator. Each record goes to one or both of two paths: an in-memory real-time report that is
 * posted as JSON, and the "PIM_REPORT" mmfile log, whose files are uploaded on a repeating timer.
 * The volatile flags gate both paths. enabled and reportEnabled gate recording, while
 * realTimeEnabled and periodicEnabled choose the path, and indicators can narrow which indicator
 * is recorded. init must run before the first recorded connection, because it creates
 * realTimeReport and sets the token and cache dir that both upload tasks read. periodicTask
 * reschedules itself through flushPeriodic for as long as the flags allow.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.util.ContextHolder;
import com.galravan.photon.im.util.ExtraCodec;
import com.galravan.photon.im.util.Logger;
import com.galravan.photon.im.util.NetworkMonitor;
import com.galravan.photon.im.util.SecureHttp;
import com.galravan.photon.im.util.TaskScheduler;
import com.galravan.photon.im.statistic.IMPeriodicReport;
import com.galravan.photon.im.statistic.IMRealTimeReport;
import com.google.gson.Gson;
import com.mm.mmfile.MMFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class StatUrlBase {
    public String token;
    public String appId;
    public String userId;
    public String publicIp;
    /**
     * The master switch: recordConnect, flushRealTime and flushPeriodic all return early while
     * this is false.
     */
    public volatile boolean enabled;
    public volatile boolean realTimeEnabled;
    public volatile boolean attached;
    public volatile boolean periodicEnabled;
    public String cacheDir;
    public IMRealTimeReport realTimeReport;
    /**
     * Delay, in seconds, between periodic uploads; each flushPeriodic call reads it fresh.
     */
    public volatile int periodSeconds = 60;
    public volatile boolean reportEnabled;
    public volatile boolean httpReportEnabled;
    public volatile List<String> httpReportServices;
    /**
     * A null or empty list means every indicator is recorded; otherwise "im-connect-ap" must be in
     * it.
     */
    public volatile List<String> indicators;
    public abstract String getPeriodicUrl();

    /**
     * Keeps the app's id; subclasses build their report URLs from the key and id.
     */
    public void setup(String apiPrefix, String appKey, String appId, String parameterPrefix) {
        this.appId = appId;
    }

    /**
     * Maps NetworkMonitor codes 0 to 5 onto names, for example 4 gives "wifi" and 5 gives "5g";
     * any other code yields "other".
     */
    private static String getNetworkTypeName() {
        String net;
        switch (NetworkMonitor.getNetworkType()) {
            case 0:
                net = "unknow";
                break;
            case 1:
                net = "2g";
                break;
            case 2:
                net = "3g";
                break;
            case 3:
                net = "4g";
                break;
            case 4:
                net = "wifi";
                break;
            case 5:
                net = "5g";
                break;
            default:
                net = "other";
                break;
        }
        return net;
    }

    /**
     * Gives every record the same base attributes, and callers add a "result" key on top. publicIp
     * stays null until init sets it.
     */
    public final Map<String, Object> buildAttributes(long cost) {
        Map<String, Object> attributes = new HashMap<>(3);
        attributes.put("public_ip", publicIp);
        attributes.put("net_type", getNetworkTypeName());
        attributes.put("cost", cost);
        return attributes;
    }

    public static StatUrlBase getInstance() {
        int mode = PhotonIMState.getMode();
        if (mode != 1) {
            return StatUrls.getInstance();
        }

        return HwStatUrls.getInstance();
    }

    public final void recordConnect(String result, long cost) {
        if (!enabled || !reportEnabled) return;
        if (indicators == null || indicators.isEmpty() || indicators.contains("im-connect-ap")) {
            // Caps the reported duration, so a 12000 ms connect is recorded as 8000 while 500
            // stays 500.
            if (cost > 8000) {
                cost = 8000;
            }
            // This log line is written whenever the gates pass, even if both output paths are off.
            Logger.logError("PIM", "reportConnect result:" + result + " cost:" + cost);
            if (realTimeEnabled) {
                addRealTimeLog(result, cost);
            }
            if (periodicEnabled) {
                writePeriodicLog(result, cost);
            }
        }
    }

    public abstract String getRealtimeUrl();

    private void addRealTimeLog(String result, long cost) {
        Map<String, Object> attributes = buildAttributes(cost);
        attributes.put("result", result);
        IMRealTimeReport.LogsBean log = new IMRealTimeReport.LogsBean();
        log.setAttributes(attributes);
        log.setIndicator("im-connect-ap");
        long time = System.currentTimeMillis();
        log.setTime(time);
        // Bounds the buffer to 1000 entries by dropping the oldest at index 0, so the 1001st
        // record evicts the first.
        if (realTimeReport.getLogs().size() >= 1000) {
            realTimeReport.getLogs().remove(0);
        }
        realTimeReport.getLogs().add(log);
        // Every added entry schedules an immediate post of the whole buffered report.
        flushRealTime();
    }

    private void writePeriodicLog(String result, long cost) {
        IMPeriodicReport periodicReport = new IMPeriodicReport();
        periodicReport.setIndicator("im-connect-ap");
        long time = System.currentTimeMillis();
        periodicReport.setTime(time);
        Map<String, Object> attributes = buildAttributes(cost);
        attributes.put("result", result);
        periodicReport.setAttributes(attributes);
        // Appends one JSON line to the "PIM_REPORT" mmfile log. periodicTask flushes that log to
        // disk before listing files to upload.
        MMFileHelper.write("PIM_REPORT", new Gson().toJson(periodicReport));
    }

    public void init(String token, String appId, String userId, String publicIp) {
        this.token = token;
        this.appId = appId;
        this.userId = userId;
        this.publicIp = publicIp;
        File file = new File(ContextHolder.getAppContext().getFilesDir(), "cosmos");
        if (!file.exists()) {
            file.mkdirs();
        }
        cacheDir = file.getAbsolutePath() + "/mmfile";
        // Each init replaces the report with a fresh, empty log list, so any entries buffered
        // before are dropped. The report carries the app id, user id and user agent alongside the
        // logs.
        realTimeReport = new IMRealTimeReport();
        realTimeReport.setApp_id(this.appId);
        realTimeReport.setUser_id(this.userId);
        realTimeReport.setUser_agent(ContextHolder.getUserAgent());
        realTimeReport.setLogs(new ArrayList<IMRealTimeReport.LogsBean>());
    }

    private final Runnable realTimeTask = new Runnable() {
        @Override
        public void run() {
            String url = getRealtimeUrl();
            // Copies the shared fields into locals once, so the check and the request below use
            // the same values even if another thread changes them.
            IMRealTimeReport report = realTimeReport;
            String token = StatUrlBase.this.token;
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token) || report == null) {
                return;
            }

            // Serialises the entire buffer, not just the newest entry.
            String body = new Gson().toJson(report, IMRealTimeReport.class);

            MediaType mediaType = MediaType.parse("application/json");
            RequestBody requestBody = RequestBody.create(mediaType, body);

            Request request = new Request.Builder()
                    .url(url)
                    .header("Token", token)
                    .post(requestBody)
                    .build();

            try {
                OkHttpClient client = SecureHttp.getHttpClient();
                // The call is sent asynchronously, and the callback gets the report it was built
                // from. Only failures while building or enqueuing the call reach the catch block.
                client.newCall(request).enqueue(new RealTimeReportCallback(report));
            } catch (Exception e) {
                Logger.logException("PIM_INFO", e);
            }
        }
    };

    private final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            String url = getPeriodicUrl();
            String dir = cacheDir;
            String logId = "photon_im_sdk_report";
            String token = StatUrlBase.this.token;
            Logger.logError("PIM", "PhotonIMApi.periodicReport url:" + url);

            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(dir) && !TextUtils.isEmpty(logId) && !TextUtils.isEmpty(token)) {
                // Pushes buffered records to disk first, so the file listing below includes them.
                MMFileHelper.flush("PIM_REPORT");
                int networkType = NetworkMonitor.getNetworkType();
                // 4 = wifi, 3 = 4G, 5 = 5G
                if (networkType != 4 && networkType != 3 && networkType != 5) {
                    Logger.logInfo("PIM_REPORT", "not wifi or 4G or 5G env ,don't report ");
                } else {
                    // Each file is posted as its own multipart request, in a form part named
                    // "file", and PeriodicReportCallback gets that file.
                    List<File> files = ExtraCodec.getLogFiles(dir, logId, -1);
                    if (files != null && !files.isEmpty()) {
                        for (File file : files) {
                            RequestBody requestBody = RequestBody.create(MediaType.parse(""), file);
                            MultipartBody multipartBody = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("file", file.getName(), requestBody)
                                    .build();

                            Request request = new Request.Builder()
                                    .url(url)
                                    .header("Token", token)
                                    .post(multipartBody)
                                    .build();

                            try {
                                OkHttpClient client = SecureHttp.getHttpClient();
                                client.newCall(request).enqueue(new PeriodicReportCallback(file));
                            } catch (Exception e) {
                                Logger.logException("PIM_INFO", e);
                            }
                        }
                    } else {
                        Logger.logError("PIM_INFO", "PeriodicReport No File");
                    }
                }
            }

            // Reschedules only while recording is enabled. flushPeriodic then also requires
            // periodicEnabled, and it runs whether or not this pass uploaded anything.
            if (!enabled || !reportEnabled) {
                return;
            }

            // 再次纳入调度...
            flushPeriodic();
        }
    };

    /**
     * Skips scheduling when the buffer is empty, so a flag change alone never posts an empty
     * report.
     */
    public final synchronized void flushRealTime() {
        if (!enabled || !realTimeEnabled) {
            return;
        }

        if (realTimeReport.getLogs().isEmpty()) {
            return;
        }

        TaskScheduler.scheduleNow(realTimeTask);
    }

    /**
     * Cancel-then-schedule keeps at most one periodicTask pending. With the default of 60, the
     * next upload runs one minute after this call.
     */
    public final synchronized void flushPeriodic() {
        TaskScheduler.cancel(periodicTask);
        if (!enabled || !periodicEnabled) return;
        TaskScheduler.scheduleDelayed(periodicTask, this.periodSeconds, TimeUnit.SECONDS);
    }
}
