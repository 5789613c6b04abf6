/*
 * Extends the Lua-facing HTTP object so GET and POST calls go through a logged-in Retrofit client,
 * with their JSON replies cached per user. It also adds file download and multipart upload. The
 * factory methods copy the Lua parameter map and build a request object. Its prepare turns keys
 * and values into strings, execute performs the call and fills an HttpResponse, and fillError maps
 * exceptions into a response map. Cached requests read a per-user key-value store keyed by URL
 * plus parameters, minus filter keys registered from Lua, and write it again on success unless the
 * response is flagged as an error.
 */
package com.pelrotia.moremo.framework.luaview.ud.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.mls.fun.ud.net.HttpResponse;
import com.talvetra.mls.fun.ud.net.UDHttp;
import com.talvetra.moremo.base.exception.HttpBaseException;
import com.pelrotia.moremo.framework.http.progress.ProgressInfo;

import com.talvetra.mls.utils.UrlHelper;
import com.talvetra.mls.vm.LuaFunction;
import app.codec3.AppUtils;
import app.session.util.CollectionUtils;
import app.session.util.KVStore;
import app.util3.StringUtils;
import app.session.AppSession;
import app.api.HttpApi;
import app.api.HttpClientFactory;
import app.util3.ResourceUtils;
import app.download.DownloadManager2;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

import retrofit2.HttpException;

@LuaClass
public class UDHttpExtends extends UDHttp {

    /**
     * Parameter names registered from Lua that are left out of cache keys; created on the first
     * add and copied into an array each time a GET or POST request is built.
     */
    public Set<String> cacheFilterKeys;

    public UDHttpExtends(Globals globals, LuaValue[] varargs) {
        super(globals, varargs);
    }

    /**
     * Runs the GET synchronously and fills result; failures from execute() propagate as
     * exceptions. A body fastjson cannot parse, or an exception from handleEc, replaces the
     * response with the parseErrorMap map. Status code 0 and isCache false are set before parsing,
     * so they hold on that fallback too.
     */
    public static void requestGet(@NonNull String url, @Nullable Map<String, String> params, @NonNull HttpResponse result, int flag) throws Exception {
        HttpApi httpApi = HttpClientFactory.getLoggedInHttpClient(HttpApi.class);
        String body = httpApi.get(url, params).execute().body();

        result.setStatusCode(0);
        result.setIsCache(false);

        try {
            Map root = (Map) com.alibaba.fastjson.JSON.parse(body);
            result.setSourceData(body);
            result.setResponse(root);
            result.setError(false);
            // 处理EC
            handleEc(root);
        } catch (Throwable e) {
            result.setResponse(parseErrorMap());
        }
    }

    /**
     * Same flow as requestGet, but params go through the POST endpoint.
     */
    public static void requestPost(@NonNull String url, @Nullable Map<String, String> params, @NonNull HttpResponse result, int flag) throws Exception {
        HttpApi httpApi = HttpClientFactory.getLoggedInHttpClient(HttpApi.class);
        String body = httpApi.post(url, params).execute().body();

        result.setStatusCode(0);
        result.setIsCache(false);

        try {
            Map root = (Map) com.alibaba.fastjson.JSON.parse(body);
            result.setSourceData(body);
            result.setResponse(root);
            result.setError(false);
            // 处理EC
            handleEc(root);
        } catch (Throwable e) {
            result.setResponse(parseErrorMap());
        }
    }

    /**
     * 处理错误码 EC
     */
    public static void handleEc(Map<String, Object> map) {
        // Only a non-empty map with a non-null ec entry is forwarded. The value is read through
        // toString, so both the number 403 and the string "403" become 403, while a value such as
        // "abc" is dropped by the NumberFormatException catch.
        if (!CollectionUtils.isEmpty(map)) {
            if (map.get("ec") != null) {
                try {
                    int ec = Integer.parseInt(map.get("ec").toString());
                    AppUtils.onCommonAPIEc(ec);
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    /**
     * Builds a new map with errcode -1 and a fixed message on each call, so no two responses share
     * one fallback map.
     */
    public static Map<String, Object> parseErrorMap() {
        Map<String, Object> root = new HashMap<>();
        root.put("errmsg", "数据解析失败");
        root.put("errcode", -1);
        return root;
    }

    /**
     * Base for GET and POST requests that adds cache read, cache write and exception mapping to
     * the parent request; the two subclasses supply only execute.
     */
    public abstract static class CachedRequest extends UDHttp.Request {

        /**
         * Filter keys captured when the request was created, so later addCachePolicyFilterKey
         * calls do not change this request's cache key.
         */
        public String[] cacheKeys;

        public CachedRequest(Globals g, String url, Map header, String[] cacheKeys, LuaFunction resultCallback) {
            super(g, url, header, resultCallback);
            this.cacheKeys = cacheKeys;
        }

        @Override
        public void prepare() {
            // Converts params in place to string keys and values, so the network call and
            // buildParamsString both see the String.valueOf text of each value.
            stringifyParams(params);
        }

        @Override
        public boolean fillFromCache(HttpResponse data) {
            // True when a non-empty entry exists for this URL and parameter set, after filling
            // data from it.
            return loadFromCache(url, params, data, cacheKeys);
        }

        @Override
        public void fillError(Exception e, HttpResponse data) {
            // Unknown host, Retrofit's HttpException and timeouts become ec -1 with a network
            // message. Exceptions other than HttpBaseException become ec -2. Only the
            // HttpBaseException branch sets the error flag.
            if (e instanceof UnknownHostException || e instanceof HttpException || e instanceof SocketTimeoutException) {
                JSONObject response = new JSONObject();
                response.put("ec", -1);
                response.put("em", "当前网络不佳，请更换网络");
                data.setResponse(response);
            } else if (e instanceof HttpBaseException) {
                final HttpBaseException httpError = (HttpBaseException) e;
                data.setStatusCode(httpError.errorCode);
                if (httpError.responseData != null) {
                    try {
                        // The server's error body becomes the response when it parses to a JSON
                        // object; a malformed or non-object body throws and is ignored, leaving
                        // only the status code and error flag set.
                        JSONObject rootObject = (JSONObject) com.alibaba.fastjson.JSON.parse(httpError.responseData);
                        data.setResponse(rootObject);
                        data.setSourceData(httpError.responseData);
                    } catch (Throwable ignored) {
                    }
                } else {//展示接口内部异常
                    data.setResponseMsg(e.getMessage());
                }
                data.setError(true);
            } else {
                JSONObject response = new JSONObject();
                response.put("ec", -2);
                response.put("em", "系统错误，请稍后重试");
                data.setResponse(response);
            }
        }

        @Override
        public void onSuccess(HttpResponse data) {
            // Stores this response so a later fillFromCache can serve it; saveToCache itself skips
            // responses flagged as errors.
            saveToCache(url, params, data, cacheKeys);
        }
    }

    public static boolean loadFromCache(@NonNull String url, @Nullable Map<String, String> params, @NonNull HttpResponse data, @Nullable String[] cacheKeys) {
        // The store name includes the current user id, so cached replies are kept apart by
        // account.
        String userId = AppSession.getAccountManager().getCurrentUserId();
        KVStore kv = KVStore.getInstance(String.format("net_cache_%s", userId));

        String cacheKey = buildCacheKey(url, params, cacheKeys);

        final String oldData = kv.getString(cacheKey, "");

        // An empty or absent entry is a miss. A stored string that no longer parses still counts
        // as a hit and yields the parseErrorMap map with isCache true.
        if (!StringUtils.isEmpty(oldData)) {
            data.setIsCache(true);
            data.setStatusCode(0);

            try {
                Map root = (Map) com.alibaba.fastjson.JSON.parse(oldData);
                data.setResponse(root);
            } catch (Throwable e) {
                data.setResponse(parseErrorMap());
            }

            return true;
        }
        return false;
    }

    public static void saveToCache(@NonNull String url, @Nullable Map<String, String> params, @NonNull HttpResponse data, @Nullable String[] cacheKeys) {
        // Error responses are not written, so a failure cannot overwrite an earlier good entry.
        if (data.isError()) {
            return;
        }

        String userId = AppSession.getAccountManager().getCurrentUserId();
        KVStore kv = KVStore.getInstance(String.format("net_cache_%s", userId));
        // Prefers the raw message text and falls back to serializing the parsed map as JSON. If
        // both are missing, the empty value is still stored, and loadFromCache later treats it as
        // a miss.
        String newData = data.getMessage();
        if (TextUtils.isEmpty(newData)) {
            Map<String, Object> dataMap = data.getMessageMap();
            if (dataMap != null) {
                JSONObject newDataObject = new JSONObject(dataMap);
                newData = newDataObject.toString();
            }
        }

        kv.put(ResourceUtils.checkValue(buildCacheKey(url, params, cacheKeys)), newData);
    }

    @Nullable
    public static String buildCacheKey(String url, @Nullable Map<String, String> params, @Nullable String[] cacheKeys) {
        // Example: url "/feed", params {page=2, ts=99} and filter keys ["ts"] give
        // "/feed?{page=2}"; null params make the concatenation end in "?null".
        String keyData = buildParamsString(params, cacheKeys);
        // 原url拼上filter的key组合来作为key
        return url + "?" + keyData;
    }

    @Nullable
    public static String buildParamsString(@Nullable Map<String, String> params, @Nullable String[] filterKeys) {
        if (params == null) {
            return null;
        }

        // Without filter keys the whole map's toString is used. Otherwise a copy is filtered, so
        // the params still sent keep the excluded keys. Filter keys absent from params are ignored
        // by remove.
        if (filterKeys == null) {
            return params.toString();
        } else {
            HashMap<String, String> excludeParams = new HashMap<>(params);
            for (String key : filterKeys) {
                excludeParams.remove(key);
            }
            return excludeParams.toString();
        }
    }

    public static void stringifyParams(Map params) {
        stringifyValues(params);
    }

    // 将参数的键和值都转成字符串
    public static void stringifyValues(Map params) {
        // Converted entries are collected in a separate map first, since keys may change type and
        // cannot be renamed while iterating. The caller's map is then cleared and refilled,
        // keeping its identity. Keys that stringify alike collapse to one entry.
        Map copyParams = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            copyParams.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        params.clear();
        params.putAll(copyParams);
    }

    @NonNull
    @Override
    public Runnable newDownloadRequest(String url, Map params, LuaFunction resultCallback, LuaFunction errorCallback) {
        // Params are copied so prepare can remove "__path" and stringify them without touching the
        // map passed in from Lua.
        return new DownloadRequest(luaGlobals, url, params == null ? null : new HashMap<String, String>(params),
                resultCallback, errorCallback);
    }

    /**
     * Returns this so Lua can chain calls; a repeated filter is absorbed by the set.
     */
    @LuaBridge
    public UDHttp addCachePolicyFilterKey(String filter) {
        if (cacheFilterKeys == null) {
            cacheFilterKeys = new HashSet<>();
        }
        cacheFilterKeys.add(filter);
        return this;
    }

    @NonNull
    @Override
    public Runnable newGetRequest(String url, Map params, LuaFunction resultCallback) {
        return new GetCachedRequest(luaGlobals, url, params == null ? null : new HashMap<String, String>(params),
                getCacheFilterKeys(), resultCallback);
    }

    @NonNull
    @Override
    public Runnable newPostRequest(String url, Map params, LuaFunction resultCallback) {
        return new PostCachedRequest(luaGlobals, url, params == null ? null : new HashMap<String, String>(params),
                getCacheFilterKeys(), resultCallback);
    }

    @Override
    public Runnable newUploadRequest(String url, Map params, List filePaths, List partNames, LuaFunction resultCallback) {
        // Uploads get no caching; the file and part lists are copied in the UploadRequest
        // constructor.
        return new UploadRequest(luaGlobals, url, params == null ? null : new HashMap<String, String>(params),
                filePaths, partNames, resultCallback);
    }

    /**
     * Null when no filter was ever added, which buildParamsString treats as keeping every
     * parameter; otherwise a fresh array copy of the set.
     */
    public String[] getCacheFilterKeys() {
        Set<String> keys = cacheFilterKeys;
        if (keys == null) {
            return null;
        }
        return keys.toArray(new String[keys.size()]);
    }

    public static final class PostCachedRequest extends CachedRequest {

        public PostCachedRequest(Globals g, String url, Map params, String[] cacheKeys, LuaFunction resultCallback) {
            super(g, url, params, cacheKeys, resultCallback);
        }

        @Override
        public void execute(HttpResponse data, int flag) throws Exception {
            requestPost(url, params, data, flag);
        }
    }

    public static final class GetCachedRequest extends CachedRequest {

        public GetCachedRequest(Globals g, String url, Map params, String[] cacheKeys, LuaFunction resultCallback) {
            super(g, url, params, cacheKeys, resultCallback);
        }

        @Override
        public void execute(HttpResponse data, int flag) throws Exception {
            requestGet(url, params, data, flag);
        }
    }

    public static final class DownloadRequest extends UDHttp.ProgressRequest {

        /**
         * Target file path resolved in prepare and reported back through setPath after the
         * download.
         */
        public String filePath;

        public DownloadRequest(Globals g, String path, Map params, LuaFunction resultCallback, LuaFunction errorCallback) {
            super(g, path, params, resultCallback, errorCallback);
        }

        @Override
        public void prepare() {
            // "__path" is a local instruction, not a request parameter, so it is removed before
            // params are stringified. With no path the file goes to the cache dir under the URL's
            // name; a local URL form is turned into an absolute path.
            Object path = params.remove("__path");

            filePath = path == null ? null : path.toString();
            if (TextUtils.isEmpty(filePath)) {
                filePath = new File(UrlHelper.getCacheDir(), UrlHelper.getUrlName(url)).getAbsolutePath();
            } else if (UrlHelper.isLocalUrl(filePath)) {
                filePath = UrlHelper.getAbsoluteUrl(filePath);
            }
            stringifyParams(params);
        }

        @Override
        public void execute(HttpResponse data, int flag) throws Exception {
            // TODO 下载文件进度
            HttpApi httpApi = HttpClientFactory.getHttpClientWithDownloadProgress(HttpApi.class, (ProgressInfo info) -> {
            }, false);
            ResponseBody body = httpApi.downloadResource(url).execute().body();
            // Success fields are set only after writeFileToSDCard returns.
            DownloadManager2.writeFileToSDCard(body, new File(filePath).getAbsolutePath());

            data.setStatusCode(0);
            JSONObject response = new JSONObject();
            response.put("errmsg", "下载成功");
            response.put("errcode", 0);
            data.setResponse(response);
            data.setIsCache(false);
            data.setPath(filePath);
            data.setError(false);
        }

        public boolean isStop() {
            return false;
        }

        public void callback(long fileLength, long downloadLength, int threadId, HttpURLConnection con) {
            // Skips the division when the total length is zero; otherwise 512 of 2048 bytes
            // reports 0.25 together with the total.
            if (fileLength == 0L) return;
            onProgress((float) (downloadLength / (double) fileLength), fileLength);
        }

        @Override
        public void run() {
            super.run();
        }

    }

    public static final class UploadRequest extends UDHttp.Request {

        /**
         * Created empty and refilled in the constructor, so each request holds its own copy of the
         * caller's lists.
         */
        public List<String> filePaths = new ArrayList<>();
        public List<String> partNames = new ArrayList<>();
        public String uploadUrl;
        public Map<String, String> formParams;
        public LuaFunction callback;

        public UploadRequest(Globals g, String url, Map params, List filePaths, List partNames, LuaFunction callback) {
            super(g, url, params, callback);
            this.uploadUrl = url;
            this.formParams = params;
            this.callback = callback;
            this.filePaths.clear();
            this.partNames.clear();
            this.filePaths.addAll(filePaths);
            this.partNames.addAll(partNames);
        }

        @Override
        public void execute(HttpResponse data, int flag) throws Exception {
            // An empty URL returns without filling data.
            if (TextUtils.isEmpty(uploadUrl)) return;
            List<MultipartBody.Part> parts = new ArrayList<>();
            // Files and part names are matched by index, and the loop runs over partNames. For
            // example, partNames ["avatar"] with "/tmp/a.jpg" sends part avatar with filename
            // a.jpg.
            for (int i = 0; i < partNames.size(); i++) {
                File file = new File(filePaths.get(i));
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                parts.add(MultipartBody.Part.createFormData(partNames.get(i), file.getName(), body));
            }


            Map<String, RequestBody> partsFormData = new HashMap<>();
            // Each plain parameter is sent as its own text part alongside the files.
            for (Object key : params.keySet()) {
                partsFormData.put(String.valueOf(key), AppUtils.convertToRequestBody(String.valueOf(params.get(key))));
            }

            HttpApi httpApi = HttpClientFactory.getLoggedInHttpClient(HttpApi.class);
            String body = httpApi.upload(parts, partsFormData).execute().body();

            data.setStatusCode(0);
            data.setIsCache(false);

            // Unlike GET and POST, the reply is not passed to handleEc.
            try {
                Map root = (Map) com.alibaba.fastjson.JSON.parse(body);
                data.setSourceData(body);
                data.setResponse(root);
                data.setError(false);
            } catch (Throwable e) {
                data.setResponse(parseErrorMap());
            }
        }

        @Override
        public void fillError(Exception e, HttpResponse data) {
            // HttpBaseException is handled as in CachedRequest; every other exception, network
            // ones included, goes to the parent mapping rather than the ec -1 or -2 maps.
            if (e instanceof HttpBaseException) {
                final HttpBaseException httpError = (HttpBaseException) e;
                data.setStatusCode(httpError.errorCode);
                if (httpError.responseData != null) {
                    try {
                        JSONObject rootObject = (JSONObject) com.alibaba.fastjson.JSON.parse(httpError.responseData);
                        data.setResponse(rootObject);
                        data.setSourceData(httpError.responseData);
                    } catch (Throwable ignored) {
                    }
                } else {//展示接口内部异常
                    data.setResponseMsg(e.getMessage());
                }
                data.setError(true);
            } else {
                super.fillError(e, data);
            }
        }
    }

    /**
     * Empty override, so nothing is released here when Lua collects this object.
     */
    @Override
    public void __onLuaGc() {
    }
}
