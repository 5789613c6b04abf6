/*
 * Client for the crash server's HTTP endpoints: symbol checks and uploads, crash upload, event
 * logs, page records, boot reports and the referee config. A static initializer installs a
 * process-wide TLS socket factory for every HttpsURLConnection before any request is sent. Public
 * methods assemble parameters and funnel through a chain of post overloads that ends in the
 * four-argument post. That method checks network state, turns parameters into strings, attaches an
 * optional file and a RefereeInterceptor, runs RifleHttp and logs the server's business code.
 * Every post path returns a non-null Response, falling back to Response(0, null) when a request is
 * skipped or RifleHttp returns null.
 */
package com.mm.rifle;

import android.text.TextUtils;

import com.mm.rifle.http.Request;
import com.mm.rifle.http.Response;
import com.mm.rifle.http.RifleHttp;
import com.mm.rifle.referee.RefereeInterceptor;
import com.mm.rifle.symbols.Symbols;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RifleApi {
    /**
     * Base of every endpoint constant below. Changing it moves all uploads and reports except the
     * referee config, whose URL is written out in getRefereeConfig.
     */
    public static final String DOMAIN_URL = "https://crash-api.example";
    public static final String URL_POST_SYMBOLS_URL = DOMAIN_URL + "/uploadCrash";
    public static final String URL_IS_SYMBOLS_UPLOADED = DOMAIN_URL + "/symbol/check";
    public static final String URL_UPLOAD_SYSTEM_SYMBOLS = DOMAIN_URL + "/symbol/upload";
    public static final String URL_REPORT_EVENT = DOMAIN_URL + "/log";
    public static final String URL_REPORT_EVENT_BATCH = DOMAIN_URL + "/log/batch";
    public static final String URL_REPORT_PAGE_RECORDS = DOMAIN_URL + "/uploadEnterBusinessInfo";
    public static final String URL_REPORT_CODE_BOOT = DOMAIN_URL + "/uploadCodeStart";

    static {
        try {
            // Runs once, at class load. A factory initialised with a null KeyStore uses the
            // platform's installed CAs, so the system default trust manager does the real chain
            // check, and the wrapper below adds a validity check on top of it.
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager defaultTrustManager =
                    (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] {new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                            try {
                                // 先走系统默认的证书链校验，再检查有效期
                                defaultTrustManager.checkServerTrusted(chain, authType);
                                // chain[0] is the server's own certificate, and checkValidity
                                // throws if the current time falls outside its notBefore/notAfter
                                // window. It runs only after the default chain check has passed.
                                chain[0].checkValidity();
                            } catch (Exception e) {
                                // A failure from either check, including an unexpected runtime
                                // exception, surfaces as this one generic CertificateException
                                // without the original cause attached.
                                throw new CertificateException(
                                        "Certificate not valid or trusted.");
                            }
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return null;
                        }
                    }}, null);
            // Replaces the default factory for every HttpsURLConnection created afterwards in this
            // process, not only for this class's requests.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            // If setup fails, the error is only logged and the platform's default socket factory
            // stays in place.
            CrashLog.printErrStackTrace(e);
        } catch (KeyManagementException e) {
            CrashLog.printErrStackTrace(e);
        } catch (KeyStoreException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Serialises the map into one JSON object string and returns null as soon as any put fails;
     * JSONObject.put rejects a null key and NaN or infinite doubles. A null result makes the
     * downstream post treat the request as having no parameters, so only an attached file, if any,
     * is sent.
     */
    private static String buildParams(Map<String, Object> params) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                CrashLog.printErrStackTrace(e);
                return null;
            }
        }
        return json.toString();
    }

    /**
     * 检查系统符号是否已经提交过
     * @param symbols 将要提交的系统符号
     */
    public static Symbols[] checkSystemSymbolsIsUpload(Symbols[] symbols) throws JSONException, UnsupportedEncodingException {
        // Only the simple name, uuid and type of each input go to the server. The full local path
        // stays on the device and is restored from the input below.
        JSONArray symbolsArray = new JSONArray();
        for (Symbols item : symbols) {
            JSONObject itemObj = new JSONObject();
            itemObj.put("libName", item.getSimpleLibName());
            itemObj.put("uuid", item.getUuid());
            itemObj.put("type", item.getType());
            symbolsArray.put(itemObj);
        }
        String symbolsStr = symbolsArray.toString();
        CrashLog.d("isSymbolsUploaded params: " + symbolsStr);

        JSONObject paramsObj = new JSONObject();
        // The array is embedded as a string, not as a nested array, so the server receives JSON
        // inside JSON.
        paramsObj.put("symbols", symbolsStr);
        paramsObj.put("appId", Global.appId);

        // The whole parameter object is URL-encoded as UTF-8 and sent as the single parameter
        // value under the key requestDataSecret.
        Response response = post(URL_IS_SYMBOLS_UPLOADED, "requestDataSecret", URLEncoder.encode(paramsObj.toString(), "UTF-8"));
        // Returns null for a failed request and for a body without a data array, but an empty
        // array when data is present and empty. Callers can therefore tell "no answer" apart from
        // "nothing listed".
        if (!response.isSuccessful()) {
            return null;
        }
        JSONObject resultJson = new JSONObject(response.getResponseStr());
        JSONArray uploadDataArr = resultJson.optJSONArray("data");
        if (uploadDataArr == null) return null;
        if (uploadDataArr.length() == 0) return new Symbols[0];
        Symbols[] uploadData = new Symbols[uploadDataArr.length()];
        for (int i = 0; i < uploadDataArr.length(); i++) {
            JSONObject item = uploadDataArr.getJSONObject(i);
            uploadData[i] = new Symbols();
            uploadData[i].setSimpleLibName(item.getString("libName"));
            uploadData[i].setUuid(item.getString("uuid"));
            // Matches each returned entry back to an input by simple name and uuid to recover the
            // full path and type. For example, a returned {libName: libc.so, uuid: U} takes the
            // path of the input whose simple name is libc.so and whose uuid is U. An entry with no
            // matching input keeps libName and type unset.
            for (Symbols sym : symbols) {
                if (uploadData[i].getSimpleLibName().equals(sym.getSimpleLibName())
                        && uploadData[i].getUuid().equals(sym.getUuid())) {
                    uploadData[i].setLibName(sym.getLibName());
                    uploadData[i].setType(sym.getType());
                    break;
                }
            }
        }
        return uploadData;
    }

    /**
     * 压缩符号文件
     */
    private static File compressSystemSymbol(Symbols symbol) {
        // getLibName holds the library's full path on disk, which uploadSystemSymbols checks with
        // isFile before calling here.
        File symbolFile = new File(symbol.getLibName());
        File cacheDir = CrashUtil.getCacheDir();
        // Naming the archive after the MD5 of the absolute path gives each library a stable cache
        // file name. A leftover archive from an earlier run is removed before writing.
        String zipFileName = CrashUtil.md5(symbolFile.getAbsolutePath()) + ".zip";
        File zipFile = new File(cacheDir, zipFileName);
        if (zipFile.exists()) zipFile.delete();

        // The entry path nests the library under its name and uuid. For simple name libc.so and
        // uuid U it is libc.so/U/libc.so on Android, where File.separator is a slash.
        String entryName = symbol.getSimpleLibName() + File.separator
                + symbol.getUuid() + File.separator
                + symbol.getSimpleLibName();

        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));

            ZipUtils.compress(symbolFile, zipOutputStream, entryName, true);
        } catch (Throwable e) {
            // On any failure the partial archive is removed, but the method still returns the same
            // File object.
            CrashLog.printErrStackTrace(e);
            if (zipFile.exists()) {
                zipFile.delete();
            }
        } finally {
            // The stream is closed in finally for both outcomes. Closing a ZipOutputStream also
            // finishes the archive, so the zip is complete only after this point.
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
        }
        return zipFile;
    }

    /**
     * Sends one event to the single-event endpoint. The Response is discarded, so the caller never
     * learns whether delivery failed.
     */
    public static void event(JSONObject data) {
        CrashLog.d("event: %s", data.toString());
        post(URL_REPORT_EVENT, "requestDataSecret", data.toString());
    }

    /**
     * Serialises the array and reuses the batch path below.
     */
    public static boolean event(JSONArray data) {
        return event(data.toString());
    }

    /**
     * Posts an already serialised batch and returns response.isSuccessful(). The business code
     * parsed in post is only logged, not checked here.
     */
    public static boolean event(String data) {
        CrashLog.d("event batch: %s", data.toString());
        Response response = post(URL_REPORT_EVENT_BATCH, "requestDataSecret", data);
        return response.isSuccessful();
    }

    /**
     * 请求referee配置
     */
    public static String getRefereeConfig() {
        // Uses a fixed referee host instead of DOMAIN_URL, with no parameters or file, and calls
        // RifleHttp directly, so the post chain's network check is not applied. Returns the raw
        // body on success and null otherwise.
        Response response = RifleHttp.execute(
                new Request.Builder().urlString("https://referee.example/config")
                        .addInterceptor(new RefereeInterceptor())
                        .build()
        );
        if (response != null && response.isSuccessful()) {
            return response.getResponseStr();
        }
        return null;
    }

    /**
     * 发布未记录的page列表
     * @param completePageList
     */
    public static void reportPageRecordsASync(final String[] completePageList) {
        // Runs the synchronous report on a ThreadUtils worker so the caller does not wait for the
        // network.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                reportPageRecordsSync(completePageList);
            }
        });
    }

    /**
     * Sends app, version, platform and device identifiers together with the page names. The
     * request runs on the calling thread.
     */
    public static void reportPageRecordsSync(String[] completePageList) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", Global.appId);
        params.put("appVersion", CrashUtil.getVersionName(Global.context, Global.strategy));
        params.put("platform", 1);
        params.put("deviceId", CrashUtil.getIMEI(Global.context));
        JSONArray completePageNameArray = new JSONArray();
        for (String page : completePageList) {
            completePageNameArray.put(page);
        }
        // The names are serialised to a JSON array string first, so buildParams stores them as a
        // string value inside the outer JSON object.
        params.put("completePageNameArray", completePageNameArray.toString());
        // The result is discarded, and the log line below runs whether or not the request
        // succeeded.
        post(URL_REPORT_PAGE_RECORDS, "requestDataSecret", params);
        CrashLog.d("reportPageRecords, %s", Arrays.toString(completePageList));
    }

    /**
     * 上传崩溃日志
     */
    public static Response uploadCrash(File crashSaveDir) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", Global.appId);
        params.put("appVersion", CrashUtil.getVersionName(Global.context, Global.strategy));
        params.put("platform", 1);
        params.put("userId", Global.commonInfo.getUserId());
        long startTs = System.currentTimeMillis();
        // The checksum of the crash directory is computed on the calling thread before the request
        // starts, which is why its duration is logged.
        params.put("crcCode", Crc32c.getCrc32(crashSaveDir));
        CrashLog.d("get crc code time: %d", System.currentTimeMillis() - startTs);
        // Parameters travel as one JSON string under requestDataSecret, and the directory is
        // attached under the file key "file". The Response is returned as is, so the caller
        // decides what counts as success.
        return post(URL_POST_SYMBOLS_URL, "requestDataSecret", params, "file", crashSaveDir);
    }

    /**
     * 上传系统符号
     * @param symbols 将要提交的系统符号
     * @return 上传成功了的系统符号
     */
    public static Symbols[] uploadSystemSymbols(Symbols[] symbols) {
        List<Symbols> uploadSuccessSymbols = new ArrayList<>();
        for (Symbols symbol : symbols) {
            // A symbol whose recorded path is not a regular file is skipped without logging and is
            // simply absent from the result.
            if (!new File(symbol.getLibName()).isFile()) {
                continue;
            }
            File zipFile = compressSystemSymbol(symbol);
            // This upload sends the app id as a plain parameter named appId, not the JSON-wrapped
            // requestDataSecret form used by the other calls.
            Response r = post(URL_UPLOAD_SYSTEM_SYMBOLS, "appId", Global.appId, "file", zipFile);
            // The archive is deleted right after the request, whatever the outcome.
            zipFile.delete();
            if (!r.isSuccessful() || TextUtils.isEmpty(r.getResponseStr())) {
                continue;
            }
            try {
                JSONObject json = new JSONObject(r.getResponseStr());
                int code = json.getInt("code");
                String msg = json.getString("message");
                // A symbol counts as uploaded only when the body's code is 10000. Any other code,
                // a missing code or message field, or malformed JSON leaves it out of the result.
                if (code == 10000) {
                    uploadSuccessSymbols.add(symbol);
                } else {
                    CrashLog.d("uploadSystemSymbols error, code %d, msg: %s", code, msg);
                }
            } catch (JSONException e) {
                CrashLog.printErrStackTrace(e);
            }
        }

        // Returns an empty array, not null, when nothing succeeded.
        return uploadSuccessSymbols.toArray(new Symbols[0]);
    }

    /**
     * 上报启动信息
     */
    public static void reportCodeBoot() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("appid", Global.appId);
                params.put("appVersion", CrashUtil.getVersionName(Global.context, Global.strategy));
                params.put("platform", 1);
                params.put("deviceId", CrashUtil.getIMEI(Global.context));
                // 1 when the current process name equals the package name, which is Android's
                // default main process name; 0 for any other process.
                params.put("isMainProcess", Global.context.getPackageName().equals(CrashUtil.getProcessName(Global.context)) ? 1 : 0);
                // 1 for a beta build according to Global.strategy, else 0.
                params.put("versionType", Global.strategy.isBetaVersion() ? 1 : 0);
                post(URL_REPORT_CODE_BOOT, "requestDataSecret", params);
            }
        });
    }

    /**
     * Guard overload: a null key or map short-circuits to Response(0, null) without a network
     * call. Otherwise it continues with no file attached.
     */
    private static Response post(String url, String key, Map<String, Object> params) {
        if (key != null && params != null) {
            return post(url, key, params, null, null);
        }
        CrashLog.i("failed request server api, due error key or params");
        return new Response(0, null);
    }

    /**
     * Passes the map straight through, unlike the keyed overloads, which wrap everything into one
     * JSON string value.
     */
    private static Response post(String url, Map<String, Object> params) {
        return post(url, params, null, null);
    }

    /**
     * Wraps a single already-serialised value into a one-entry map. When the key or value is null
     * the map stays null, so the request carries only the file, or is refused if there is none.
     */
    private static Response post(String url, String key, String params, String fileKey, File file) {
        Map<String, Object> map = null;
        if (key != null && params != null) {
            map = new HashMap<>();
            map.put(key, params);
        }
        return post(url, map, fileKey, file);
    }

    /**
     * Serialises the map to JSON with buildParams and hands the string to the wrapping overload.
     * The server then receives one parameter whose value is the whole JSON object.
     */
    private static Response post(String url, String key, Map<String, Object> params, String fileKey, File file) {
        String paramsStr = buildParams(params);
        return post(url, key, paramsStr, fileKey, file);
    }

    /**
     * Same null guard as the map variant, for callers that already hold a JSON string.
     */
    private static Response post(String url, String key, String data) {
        if (key != null && data != null) {
            return post(url, key, data, null, null);
        }
        CrashLog.i("failed request server api, due error key or params");
        return new Response(0, null);
    }

    /**
     * 发起post请求
     * @param url 请求地址
     * @param params 请求参数
     * @param fileKey 如果附带文件的话fileKey
     * @param file 文件对象
     * @return 服务器返回的数据
     */
    private static Response post(String url, Map<String, Object> params, String fileKey, File file) {
        // Checked first, so an offline device gets Response(0, null) without the request ever
        // being built.
        if (!NetworkUtil.isNetworkAvailable(Global.context)) {
            CrashLog.i("network is not available");
            return new Response(0, null);
        }

        // A request needs either a non-empty parameter map or a file key paired with a file. A
        // file without a key counts as no file.
        boolean hasParams = params != null && !params.isEmpty();
        boolean hasUploadFile = fileKey != null && file != null;
        if (!hasParams && !hasUploadFile) {
            CrashLog.i("failed request server api, due error key or params");
            return new Response(0, null);
        }

        // 请求参数
        Map<String, String> kParams = null;
        if (hasParams) {
            kParams = new HashMap<>();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values become strings through concatenation: a null value turns into the text
                // "null", and platform 1 becomes "1".
                kParams.put(entry.getKey(), "" + entry.getValue());
            }
        }

        Response response = RifleHttp.execute(
                new Request.Builder().urlString(url)
                        .file(file)
                        .fileKey(fileKey)
                        .addInterceptor(new RefereeInterceptor())
                        .params(kParams)
                        .build()
        );
        // The body is parsed only for logging. Code 10000 is success, while 10001 to 10003 and
        // 10005 have their own messages and any other code, such as 10004, goes to default.
        // Nothing here changes the returned Response, so callers that care about the code, like
        // uploadSystemSymbols, parse the body themselves.
        if (response != null && response.isSuccessful() && !TextUtils.isEmpty(response.getResponseStr())) {
            try {
                JSONObject responseJson = new JSONObject(response.getResponseStr());
                int code = responseJson.getInt("code");
                String message = responseJson.getString("message");

                CrashLog.i("server api request result: %s", message);
                switch (code) {
                    case 10000:
                        CrashLog.i("server api request success");
                        break;
                    case 10001:
                        CrashLog.i("server api request failed, for server error");
                        break;
                    case 10002:
                        CrashLog.i("server api request failed, for params error");
                        break;
                    case 10003:
                        CrashLog.i("server api request failed, for auth failed");
                        break;
                    case 10005:
                        CrashLog.i("server api request failed, for upload repetitive");
                        break;
                    default:
                        CrashLog.i("server api request failed, unknown code: %d", code);
                        break;
                }
            } catch (JSONException e) {
                // A body that lacks an integer code or a string message only produces a logged
                // stack trace.
                CrashLog.printErrStackTrace(e);
            }
        } else {
            CrashLog.e("request server error, response: %s", response == null ? "null" : response.toString());
        }

        // Replaces a null result from RifleHttp, so no overload ever returns null to its caller.
        if (response == null) {
            response = new Response(0, null);
        }
        return response;
    }
}
