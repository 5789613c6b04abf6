/*
 * Static HTTP helpers for the IM client: message history (blocking or with a callback), the
 * referee config, the trace-log config and trace-log file uploads. Each call goes through
 * SecureHttp's shared client and treats a reply as good only when its JSON ec is 0. History
 * requests are built in one place from PhotonIMState's account data with a signed header set.
 * Their base URL comes from a mode-selected subclass unless the common listener supplies a custom
 * host. fetchTraceConfig stores enable and interval in ImPrefs, and uploadTraceLog reads them back
 * to decide whether to upload.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.util.ContextHolder;
import com.galravan.photon.im.util.ExtraCodec;
import com.galravan.photon.im.util.SecureHttp;
import com.galravan.photon.im.util.Logger;
import com.galravan.photon.im.util.NetworkMonitor;
import com.galravan.photon.im.util.SignUtil;
import com.mm.mmfile.MMFileHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PhotonIMApi {

    /**
     * Mode 1 selects the HwApiUrls endpoints and any other mode uses ApiUrls. It is resolved on
     * every call, so a setMode change applies to the next request built.
     */
    private static PhotonIMApi resolveApi() {
        if (PhotonIMState.getMode() == 1) {
            return HwApiUrls.resolveApi();
        }
        return ApiUrls.resolveApi();
    }

    /**
     * These paths are appended only to a custom host from getHttpReqHost; the values from
     * getUserHost and getGroupHost are used as complete URLs.
     */
    public String userHistoryPath = "/api/v1/user/getHisMsgList";
    public String groupHistoryPath = "/api/v1/group/getHisMsgList";

    public abstract String getUserHost();
    public abstract String getGroupHost();

    /**
     * Blocking call. It returns the raw JSON body only when the HTTP status is successful and ec
     * is 0; otherwise it returns null, including after any caught exception.
     */
    public static String syncHistoryMessages(int chatType, String targetId, int size, long startTs, long endTs) {
        Response response = null;
        try {
            response = SecureHttp.getHttpClient().newCall(buildHistoryRequest(chatType, targetId, size, startTs, endTs)).execute();
            if (response == null) return null;
            if (response.isSuccessful()) {
                String body = response.body().string();
                JSONObject jsonObject  = new JSONObject(body);
                // optInt yields 0 when ec is absent, so a body without ec counts as success here.
                int ec = jsonObject.optInt("ec");
                if (ec == 0) return body;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early return of the body, and releases the
            // response body.
            if (response != null) response.body().close();
        }
        return null;
    }

    /**
     * Asynchronous form. callback.onResult gets the body on ec 0, and null on network failure, a
     * non-successful status or unparsable JSON; it is invoked on OkHttp's callback thread.
     */
    public static void syncHistoryMessagesAsync(int chatType, String targetId, int size, long startTs, long endTs, final ResultCallback callback) {
        try {
            SecureHttp.getHttpClient().newCall(buildHistoryRequest(chatType, targetId, size, startTs, endTs)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onResult(null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Stays null unless every check passes, so the single onResult call after the
                    // finally block reports either the body or null.
                    String result = null;
                    try {
                        if (response.isSuccessful()) {
                            String body = response.body().string();
                            JSONObject jsonObject  = new JSONObject(body);
                            int ec = jsonObject.optInt("ec");
                            if (ec == 0) {
                                result = body;
                            }
                        }
                    } catch (Exception e) {
                    } catch (Throwable t) {
                        // For an Error (not an Exception) the callback still receives null before
                        // the throwable propagates, and the onResult call below is then never
                        // reached.
                        callback.onResult(null);
                        throw t;
                    }
                    finally {
                        if (response != null) response.body().close();
                    }
                    callback.onResult(result);
                }
            });
        } catch (Exception e) {
            // A failure while building or enqueueing the call is only printed; callback is not
            // invoked in that case.
            e.printStackTrace();
        }
    }

    /**
     * Builds a signed POST for the history endpoint, or returns null when targetId is empty. The
     * JSON body carries appId, fr (current user), to (target), an empty nextKey, the time window
     * and size.
     */
    private static Request buildHistoryRequest(int chatType, String targetId, int size, long startTs, long endTs) {
        if (TextUtils.isEmpty(targetId)) return null;
        String appId = ContextHolder.getAppId();
        String userId = PhotonIMState.getUserId();
        String token = PhotonIMState.getToken();
        Logger.debug("PIM", "PhotonIMApi.syncHistoryMessagesFromServer:" + appId + " userId:" + userId);
        // A non-positive size falls back to 50; for example, size 0 or -5 sends size 50.
        if (size <= 0) {
            size = 50;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("fr", userId);
        map.put("to", targetId);
        map.put("nextKey", "");
        map.put("startTimeStamp", startTs);
        map.put("endTimeStamp", endTs);
        map.put("size", size);
        String json = new com.google.gson.Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // The same millisecond timestamp is sent as a header and fed into the signature over appId
        // + token + timestamp, so the two values match.
        long timestamp = System.currentTimeMillis();
        String apiUrl = resolveApi().getUserHost();
        // chatType 2 selects the group endpoint; every other value uses the user endpoint.
        if (chatType == 2) {
            apiUrl = resolveApi().getGroupHost();
        }
        String host = PhotonIMState.getHttpReqHost();
        if (!TextUtils.isEmpty(host)) {
            apiUrl = "https://" + host + resolveApi().userHistoryPath;
            if (chatType == 2) {
                apiUrl = "https://" + host + resolveApi().groupHistoryPath;
            }
            Logger.debug("PIM_INFO","custom req host -->" + apiUrl);
        }
        Request request = new Request.Builder()
            .url(apiUrl)
            .header("Content-Type", "application/json")
            .header("appId", appId)
            .header("sign", SignUtil.sign(appId + token + timestamp))
            .header("timestamp", String.valueOf(timestamp))
            .header("userId", userId)
            .post(body)
            .build();
        return request;
    }

    public static String fetchConfig(String host) {
        String url = "https://" + host + "/config";
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        try {
            Response response = SecureHttp.getHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                String body = response.body().string();
                Logger.info("PIM_REFEREE", "referee.chat.example ： " + body);
                JSONObject jsonObject = new JSONObject(body);
                int ec = jsonObject.optInt("ec", -1);
                if (ec == 0) {
                    return body;
                }
            }
        } catch (IOException | JSONException e) {
            Logger.error("PIM_REFEREE", e);
        }
        return null;
    }

    /**
     * Receives either a history body or null from syncHistoryMessagesAsync.
     */
    public interface ResultCallback {
        void onResult(String result);
    }


    /**
     * Blocking GET with a Token header. On ec 0 it reads data as a string, parses it again, and
     * stores its enable and reportInterval in ImPrefs. It returns false on empty url or token,
     * non-zero ec, or any network or parse error; errors are also reported to ImStatReporter.
     */
    public static boolean fetchTraceConfig(String url, String token) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) {
            return false;
        }
        Request request = new Request.Builder()
                .url(url)
                .header("Token", token)
                .get()
                .build();
        Response response = null;
        try {

            response = SecureHttp.getHttpClient().newCall(request).execute();
            JSONObject responseJson = new JSONObject(response.body().string());
            // getInt, unlike optInt, throws when ec is missing, which lands in the catch and
            // returns false.
            int ec = responseJson.getInt("ec");
            if (ec != 0) {
                return false;
            }

            JSONObject dataJson = new JSONObject(responseJson.getString("data"));

            boolean reportEnable = dataJson.getBoolean("enable");

            int reportInterval = dataJson.getInt("reportInterval");

            Logger.info("PIM_INFO", "reqTraceConfig enable: " + reportEnable + " reqTraceConfig: " + reportInterval);

            ImPrefs.saveTraceReportEnable(reportEnable);
            ImPrefs.saveTraceReportInterval(reportInterval);
        } catch (Exception e) {
            Logger.error("PIM_INFO", e);
            ImStatReporter.getInstance().report(PhotonIMState.getUserId(), "get_trace_config_fail", e.getMessage());
            return false;
        } finally {
            if (response != null) {
                response.close();
            }
        }

        return true;
    }

    /**
     * Uploads the listed log files, each as its own multipart POST enqueued asynchronously. It
     * returns false when the network type is not 3, 4 or 5, reporting is disabled, the interval
     * has not elapsed, or no file is listed. It returns true once the requests are enqueued,
     * whatever their outcome.
     */
    public static boolean uploadTraceLog(String url, String logPath, String regexFileName, String token) {

        Logger.debug("PIM", "PhotonIMApi.upLoadTraceLog url:" + url);

        // Flushes the PIM_TRACE MMFile log before the files are collected.
        MMFileHelper.flush("PIM_TRACE");

        int netWorkType = NetworkMonitor.getNetworkType();
        if (netWorkType != 4 && netWorkType != 3 && netWorkType != 5) {
            Logger.info("PIM_TRACE", "Trace not wifi or 4G or 5G env ,don't report ");
            return false;
        }

        boolean reportEnable = ImPrefs.isTraceReportEnable();
        // The default interval is 3 days in seconds (259200) when none has been saved.
        int reportInterval = ImPrefs.getTraceReportInterval(3 * 24 * 3600);
        long reportTime = ImPrefs.getTraceLastReportTime();

        // Seconds since the last successful upload, plus one. For example, 259199500 ms ago gives
        // 259199 + 1 = 259200, which meets the default 259200 s interval.
        int uploadDiff = (int) ((System.currentTimeMillis() - reportTime) / 1000) + 1;

        if (!reportEnable || uploadDiff < reportInterval) {
            Logger.info("PIM_INFO", "Trace reportEnable || reportInterval is not fit ");
            return false;
        }

        List<File> files = ExtraCodec.getLogFiles(logPath, regexFileName, 10);

        Logger.info("PIM_INFO", "Trace LogPath : " + logPath);
        if (files == null || files.isEmpty()) {
            Logger.info("PIM_INFO", "Trace No Post File Exist");
            return false;
        }

        // Every file gets its own request; a success deletes only that file.
        for (File file : files) {
            MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");
            RequestBody fileBody = RequestBody.create(mediaType, file);

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("file", file.getName(), fileBody);
            RequestBody requestBody = builder.build();

            Request request = new Request.Builder()
                    .header("Token", token)
                    .url(url)
                    .post(requestBody)
                    .build();
            try {
                SecureHttp.getHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.info("PIM_INFO", "PostTraceLog Failed");
                        ImStatReporter.getInstance().report(PhotonIMState.getUserId(), "upload_trace_log_fail", e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            int ec = jsonObject.getInt("ec");
                            if (ec == 0) {
                                Logger.info("PIM_INFO", String.format("[Trace File Report Success Filename %s]", file.getName()));
                                // Only a successful upload advances the last report time, so
                                // failed uploads do not restart the interval.
                                ImPrefs.saveTraceLastReportTime(System.currentTimeMillis());
                                file.delete();
                            } else {
                                Logger.info("PIM_INFO", "[Trace File Report Failed ec]");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (response != null && response.body() != null) {
                                response.body().close();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                Logger.error("PIM_INFO", e);
                ImStatReporter.getInstance().report(PhotonIMState.getUserId(), "upload_trace_log_fail", e.getMessage());
            }

        }

        return true;
    }
}
