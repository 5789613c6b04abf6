/*
 * Sends data to the crash collector through HttpClient: startup and page-visit reports, crash
 * files, event logs, native symbol checks and zipped symbol uploads, plus a separate remote config
 * fetch. Most paths end in executeRequest. mapToJsonString turns a parameter map into one JSON
 * string. uploadFieldFileWithFlag puts that string under a single form field named by the token
 * argument. executeRequest then checks connectivity, attaches the optional file and the
 * RefereeInterceptor, and logs the server's result code. Problems usually come back as a new
 * Response2(0, null) rather than as exceptions, and only reportStartup and reportPageRecordsAsync
 * run off the caller's thread.
 */
package com.mm.rifle;

import android.text.TextUtils;

import com.mm.rifle.http.HttpClient;
import com.mm.rifle.http.Request2;
import com.mm.rifle.http.Response2;
import com.mm.rifle.referee.RefereeInterceptor;
import com.mm.rifle.symbols.Symbols;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {

    /** The crash collector; the system property moremo.collector.baseUrl points runs and tests at a stand-in. */
    private static String collector() {
        return System.getProperty("moremo.collector.baseUrl", "https://collector-api.example");
    }

    /**
     * Identical to postData: the map is sent as JSON without URL encoding.
     */
    public static Response2 requestServer(final String urlStr, final String token, final Map<String, Object> params) {
        return postData(urlStr, token, params);
    }

    /**
     * The task dereferences RifleConfig.context and RifleConfig.strategy without null checks, so
     * both must be set before it runs.
     */
    public static void reportStartup() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String url = collector() + "/uploadCodeStart";
                String token = "requestDataSecret";
                Map<String, Object> params = new HashMap<>();
                params.put("appid", RifleConfig.appVersion);
                params.put("appVersion", CrashUtils.getVersionNameAndCode(RifleConfig.context, RifleConfig.strategy));
                params.put("platform", 1);
                params.put("deviceId", CrashUtils.getDeviceId(RifleConfig.context));
                // Set to 1 only when the cached process name equals the package name, that is, in
                // the app's default process.
                params.put("isMainProcess", RifleConfig.context.getPackageName().equals(CrashUtils.getCachedProcessName(RifleConfig.context)) ? 1 : 0);
                params.put("versionType", RifleConfig.strategy.isBetaVersion() ? 1 : 0);
                requestServer(url, token, params);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread. The JSON fields go under the token field and the
     * crash file under "file". The CRC of the whole file is computed first and its duration is
     * logged.
     */
    public static Response2 uploadCrash(File file) {
        String url = collector() + "/uploadCrash";
        String token = "requestDataSecret";
        Map<String, Object> params = new HashMap<>();
        params.put("appid", RifleConfig.appVersion);
        params.put("appVersion", CrashUtils.getVersionNameAndCode(RifleConfig.context, RifleConfig.strategy));
        params.put("platform", 1);
        params.put("userId", RifleConfig.fileHelper.getSessionId());

        long st = System.currentTimeMillis();
        params.put("crcCode", Crc32Utils.crc32File(file));
        RifleLog2.debug("get crc code time: %d", System.currentTimeMillis() - st);

        String key = "file";
        return uploadFileRequest(url, token, params, key, file);
    }

    public static Response2 postData(String urlStr, String token, Map<String, Object> params) {
        return requestServerApi(urlStr, token, params, false);
    }

    /**
     * The records become a JSON array string stored as a string value inside the outer JSON, so
     * ["a.Main"] arrives escaped as "[\"a.Main\"]". This is the only map-based call that sets URL
     * encoding, and its response is ignored.
     */
    public static void reportPageRecords(String[] pageRecords) {
        String url = collector() + "/uploadEnterBusinessInfo";
        String token = "requestDataSecret";
        Map<String, Object> params = new HashMap<>();
        params.put("appid", RifleConfig.appVersion);
        params.put("appVersion", CrashUtils.getVersionNameAndCode(RifleConfig.context, RifleConfig.strategy));
        params.put("platform", 1);
        params.put("deviceId", CrashUtils.getDeviceId(RifleConfig.context));
        JSONArray array = new JSONArray();
        for (String record : pageRecords) {
            array.put(record);
        }
        String pageNamesJson = array.toString();
        params.put("completePageNameArray", pageNamesJson);
        requestServerApi(url, token, params, true);
        RifleLog2.debug("reportPageRecords, %s", pageNamesJson);
    }

    /**
     * A null token or null map returns before any network check. An empty map still goes through:
     * it becomes "{}", which is then sent as a non-empty field.
     */
    public static Response2 requestServerApi(String urlStr, String token, Map<String, Object> params, boolean shouldUrlEncode) {
        if (token == null || params == null) {
            RifleLog2.info("failed request server api, due error key or params");
            return new Response2(0, null);
        }
        return uploadFileRequestWithFlag(urlStr, token, params, null, null, shouldUrlEncode);
    }

    /**
     * The data string is sent exactly as given, under the token field, without URL encoding.
     */
    public static Response2 postServerData(String urlStr, String token, String data) {
        if (token == null || data == null) {
            RifleLog2.info("failed request server api, due error key or params");
            return new Response2(0, null);
        }
        return uploadFieldFile(urlStr, token, data, null, null);
    }

    /**
     * Each symbol whose library path is an existing file is zipped and uploaded, with
     * RifleConfig.appVersion under the "appId" field. The result keeps the input order and
     * contains only the uploads the server answered with code 10000. Missing files are skipped
     * without a log line.
     */
    public static Symbols[] uploadSystemSymbols(Symbols[] symbols) {
        List<Symbols> resultList = new ArrayList<>();
        for (Symbols symbol : symbols) {
            if (!new File(symbol.getLibName()).isFile()) {
                continue;
            }
            File file = zipSymbols(symbol);
            String urlStr = collector() + "/symbol/upload";
            String token = "appId";
            String fileKey = "file";
            Response2 response2 = uploadFieldFile(urlStr, token, RifleConfig.appVersion, fileKey, file);
            // The zip is deleted before the response is inspected, whatever the outcome.
            file.delete();
            if (response2.isSuccessful() && !TextUtils.isEmpty(response2.getBody())) {
                try {
                    JSONObject resultJson = new JSONObject(response2.getBody());
                    int code = resultJson.getInt("code");
                    // getString throws when "message" is missing, so a body with code 10000 but no
                    // message is not counted as uploaded.
                    String message = resultJson.getString("message");
                    if (code == 10000) {
                        // symbol upload success
                        resultList.add(symbol);
                    } else {
                        RifleLog2.debug("uploadSystemSymbols error, code %d, msg: %s", code, message);
                    }
                } catch (JSONException e) {
                    RifleLog2.logThrowable(e);
                }
            }
        }

        return resultList.toArray(new Symbols[0]);
    }

    public static Response2 uploadFileRequest(String url, String token, Map<String, Object> params, String key, File file) {
        return uploadFileRequestWithFlag(url, token, params, key, file, false);
    }

    /**
     * If serialization fails, data is null and no fields are sent, so the request goes out only
     * when a file is attached.
     */
    public static Response2 uploadFileRequestWithFlag(String url, String token, Map<String, Object> params, String key, File file, boolean shouldUrlEncode) {
        String data = mapToJsonString(params);
        return uploadFieldFileWithFlag(url, token, data, key, file, shouldUrlEncode);
    }

    public static Response2 uploadFieldFile(String url, String token, String data, String key, File file) {
        return uploadFieldFileWithFlag(url, token, data, key, file, false);
    }

    /**
     * The token is the form field name, not a header value. A null token or null data leaves only
     * the file to send.
     */
    public static Response2 uploadFieldFileWithFlag(String url, String token, String data, String key, File file, boolean shouldUrlEncode) {
        Map<String, Object> params = null;
        if (token != null && data != null) {
            params = new HashMap<>();
            params.put(token, data);
        }
        return executeRequest(url, params, key, file, shouldUrlEncode);
    }

    public static Response2 executeRequest(String urlStr, Map<String, Object> params, String fileKey, File file, boolean shouldUrlEncode) {

        // When offline, this returns before reading params or the file.
        if (!NetworkTypeHelper.isNetworkConnected(RifleConfig.context)) {
            RifleLog2.info("network is not available");
            return new Response2(0, null);
        }

        // At least one form field or a file is required. Otherwise nothing is sent.
        boolean isParamsValid = params != null && !params.isEmpty();
        boolean isFileValid = fileKey != null && file != null;
        if (!isParamsValid && !isFileValid) {
            RifleLog2.info("failed request server api, due error key or params");
            return new Response2(0, null);
        }

        Map<String, String> rpParams = null;
        if (isParamsValid) {
            rpParams = new HashMap<>();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values are stringified by concatenation, so a null value is sent as "null".
                rpParams.put(entry.getKey(), "" + entry.getValue());
            }
        }

        Request2 request2 = new Request2.Builder()
                .setUrlString(urlStr)
                .setFile(file)
                .setFileKey(fileKey)
                .addInterceptor(new RefereeInterceptor())
                .setUrlEncode(shouldUrlEncode)
                .setParams(rpParams)
                .build();

        Response2 response2 = HttpClient.execute(request2);
        // A missing, failed or empty response is only logged. The code parsing below needs a
        // non-empty body.
        if (response2 == null || !response2.isSuccessful() || TextUtils.isEmpty(response2.getBody())) {
            RifleLog2.error("request server error, response: %s", response2 == null ? "null" : response2.toString());
        } else {
            try {
                JSONObject resultJson = new JSONObject(response2.getBody());
                int code = resultJson.getInt("code");
                String message = resultJson.getString("message");
                RifleLog2.info("server api request result: %s", message);
                // The codes are only logged. The response is returned unchanged, so callers that
                // care about success must read the code themselves, as uploadSystemSymbols does.
                switch (code) {
                    case 10000:
                        RifleLog2.info("server api request success");
                        break;
                    case 10001:
                        RifleLog2.info("server api request failed, for server error");
                        break;
                    case 10002:
                        RifleLog2.info("server api request failed, for params error");
                        break;
                    case 10003:
                        RifleLog2.info("server api request failed, for auth failed");
                        break;
                    case 10005:
                        RifleLog2.info("server api request failed, for upload repetitive");
                        break;
                    default:
                        RifleLog2.info("server api request failed, unknown code: %d", code);
                        break;
                }
            } catch (JSONException e) {
                RifleLog2.logThrowable(e);
            }
        }
        // Never returns null, which lets callers call isSuccessful directly.
        return response2 == null ? new Response2(0, null) : response2;
    }

    /**
     * Returns null rather than partial JSON if any put fails, for example on a non-finite double.
     */
    public static String mapToJsonString(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                RifleLog2.logThrowable(e);
                return null;
            }
        }
        return jsonObject.toString();
    }

    /**
     * Skips executeRequest entirely: there is no connectivity check and no result-code parsing,
     * and the raw body is returned only on success, otherwise null.
     */
    public static String fetchRemoteConfig() {
        String url = "https://config-api.example/config";
        Request2 request2 = new Request2.Builder()
                .setUrlString(url)
                .addInterceptor(new RefereeInterceptor())
                .build();
        Response2 res = HttpClient.execute(request2);
        if (res != null && res.isSuccessful()) {
            return res.getBody();
        }
        return null;
    }

    /**
     * The task uses the same array reference, so the caller should not modify it afterwards.
     */
    public static void reportPageRecordsAsync(final String[] pageRecords) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                reportPageRecords(pageRecords);
            }
        });
    }

    /**
     * Runs synchronously and ignores the response.
     */
    public static void reportEvent(JSONObject event) {
        RifleLog2.debug("event: %s", event.toString());
        ServerApi.postServerData(collector() + "/log", "requestDataSecret", event.toString());
    }

    /**
     * eventJson must not be null, since it is logged first. The result reflects HTTP success only,
     * not the server's code.
     */
    public static boolean reportEventBatch(String eventJson) {
        RifleLog2.debug("event batch: %s", eventJson.toString());
        Response2 response2 = ServerApi.postServerData(collector() + "/log/batch", "requestDataSecret", eventJson.toString());
        return response2.isSuccessful();
    }

    /**
     * Asks the server which of the given symbols it already holds. A null result means HTTP
     * failure or no data array, and an empty array means none. JSON errors are thrown to the
     * caller.
     */
    public static Symbols[] checkSymbolsUploaded(Symbols[] symbols) throws JSONException, UnsupportedEncodingException {
        JSONArray jsonArray = new JSONArray();
        for (Symbols symbol : symbols) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("libName", symbol.getSimpleLibName());
            jsonObject.put("uuid", symbol.getUuid());
            jsonObject.put("type", symbol.getType());
            jsonArray.put(jsonObject);
        }
        String url = collector() + "/symbol/check";
        String token = "requestDataSecret";
        String appversion = RifleConfig.appVersion;
        String jsonString = jsonArray.toString();
        RifleLog2.debug("isSymbolsUploaded params: " + jsonString);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("symbols", jsonString);
        jsonObject.put("appId", appversion);

        // The payload is URL-encoded here by hand, because the postServerData path passes false
        // for the builder's URL-encode flag.
        Response2 response2 = postServerData(url, token, URLEncoder.encode(jsonObject.toString(), "UTF-8"));
        if (!response2.isSuccessful()) {
            return null;
        }

        JSONObject resultJson = new JSONObject(response2.getBody());
        JSONArray dataJson = resultJson.optJSONArray("data");
        if (dataJson == null) {
            return null;
        }

        if (dataJson.length() == 0) {
            return new Symbols[0];
        }

        Symbols[] uploadedSymbols = new Symbols[dataJson.length()];
        for (int i = 0; i < dataJson.length(); i++) {
            JSONObject symbolJson = dataJson.getJSONObject(i);
            uploadedSymbols[i] = new Symbols();
            uploadedSymbols[i].setSimpleLibName(symbolJson.getString("libName"));
            uploadedSymbols[i].setUuid(symbolJson.getString("uuid"));
            // Server entries are matched to inputs by both simple name and uuid. The first match
            // supplies the local path and type, and entries without a match keep those fields
            // unset.
            for (Symbols symbol : symbols) {
                if (!uploadedSymbols[i].getSimpleLibName().equals(symbol.getSimpleLibName())) {
                    continue;
                }
                if (!uploadedSymbols[i].getUuid().equals(symbol.getUuid())) {
                    continue;
                }
                uploadedSymbols[i].setLibName(symbol.getLibName());
                uploadedSymbols[i].setType(symbol.getType());
                break;
            }
        }
        return uploadedSymbols;
    }

    /**
     * The zip name is the MD5 of the library's absolute path, so the same library always reuses
     * one file in the cache dir, and any stale copy is removed first. On failure the partial zip
     * is deleted, but the File is still returned.
     */
    public static File zipSymbols(Symbols symbols) {
        File symbolFile = new File(symbols.getLibName());
        File zipDir = CrashUtils.getCacheDir();
        String zipFilePath = CrashUtils.md5(symbolFile.getAbsolutePath()) + ".zip";
        File zipFile = new File(zipDir, zipFilePath);

        ZipOutputStream zipOutputStream = null;
        if (zipFile.exists()) {
            zipFile.delete();
        }
        // Example: libfoo.so with uuid abc gives the entry libfoo.so/abc/libfoo.so.
        String entryName = symbols.getSimpleLibName()
                + File.separator + symbols.getUuid()
                + File.separator + symbols.getSimpleLibName();

        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
            long st = System.currentTimeMillis();
            ZipUtils.addFileToZip(symbolFile, zipOutputStream, entryName, true);
        } catch (Throwable t) {
            RifleLog2.logThrowable(t);
            if (zipFile.exists()) {
                zipFile.delete();
            }
        } finally {
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    RifleLog2.logThrowable(e);
                }
            }
        }
        return zipFile;
    }
}
