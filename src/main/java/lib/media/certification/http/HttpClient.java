package lib.media.certification.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorviria.xscan.bean.MNImage;
import com.dorviria.xscan.net.http.callback.OnResultCallback;
import com.dorviria.xscan.net.http.params.RequestParams;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvetra.mncertification.network.bean.CompareResultBean;
import com.talvetra.mncertification.network.bean.MatchNResultBean;
import com.talvetra.mncertification.network.bean.RegisterResultBean;
import com.talvetra.mncertification.network.bean.ResultBean;
import com.talvetra.mncertification.network.bean.UploadResultBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.ApiUrls;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls of the face certification server, under the app's API host: face search (match N), face
 * comparison, image upload and registration. Answers come in the API's envelope (ec, em, data), its
 * data the server's {@link ResultBean}, and reach the callback on the main thread; a transport or
 * HTTP error gives onError with the HTTP status (or -1) and the message, an ec other than 0 with ec
 * and em.
 */
public class HttpClient {
    private static final String PATH = "/v1/certification/";
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Search for the persons whose faces match the given image (by url, file, base64 or person id). */
    public static void matchN(String appId, int imgType, String businessId, float threshold, int limit,
                              String imgUrl, String mime, File imgFile, String imgBase64,
                              OnResultCallback<MatchNResultBean> callback) {
        final Map<String, String> params = baseParams(appId);
        params.put("imgType", String.valueOf(imgType));
        params.put("businessId", businessId == null ? "" : businessId);
        params.put("threshold", String.valueOf(threshold));
        params.put("limit", String.valueOf(limit));
        putIfPresent(params, "imgUrl", imgUrl);
        putIfPresent(params, "mime", mime);
        putIfPresent(params, "imgBase64", imgBase64);
        final RequestParams.Builder builder = new RequestParams.Builder().url(url("matchN")).params(params);
        if (imgFile != null) {
            builder.postFiles(singleFile("img", imgFile));
        }
        post(builder.build(), MatchNResultBean.class, callback);
    }

    public static void comparePersonWithImgFile(String appId, File imgFile, String personId,
                                                OnResultCallback<CompareResultBean> callback) {
        final Map<String, String> params = baseParams(appId);
        params.put("personId", personId == null ? "" : personId);
        post(new RequestParams.Builder().url(url("compare")).params(params)
                .postFiles(singleFile("img", imgFile)).build(), CompareResultBean.class, callback);
    }

    public static void comparePersonWithImgUrl(String appId, String imgUrl, String personId,
                                               OnResultCallback<CompareResultBean> callback) {
        final Map<String, String> params = baseParams(appId);
        params.put("personId", personId == null ? "" : personId);
        params.put("imgUrl", imgUrl == null ? "" : imgUrl);
        post(new RequestParams.Builder().url(url("compare")).params(params).build(), CompareResultBean.class, callback);
    }

    /** Uploads the images taken during the check; the answer holds the server's id of each, in order. */
    public static void uploadBaseImgs(List<MNImage> images, String appId, OnResultCallback<RegisterResultBean> callback) {
        post(new RequestParams.Builder().url(url("upload")).params(baseParams(appId))
                .postFiles(imageFiles(images)).build(), RegisterResultBean.class, callback);
    }

    /** Uploads the images again under the ids the server gave them. */
    public static void uploadRestImgs(String appId, List<MNImage> images, List<String> ids,
                                      OnResultCallback<UploadResultBean> callback) {
        final Map<String, String> params = baseParams(appId);
        params.put("guids", TextUtils.join(",", ids));
        post(new RequestParams.Builder().url(url("uploadRest")).params(params)
                .postFiles(imageFiles(images)).build(), UploadResultBean.class, callback);
    }

    /** Registers the faces of the images (their proto form); the answer holds the person id. */
    public static void register(String appId, List<MNImage> images, OnResultCallback<RegisterResultBean> callback) {
        final Map<String, String> params = baseParams(appId);
        final byte[] faces = MNImage.generatePostPB(images);
        params.put("faces", android.util.Base64.encodeToString(faces, android.util.Base64.NO_WRAP));
        post(new RequestParams.Builder().url(url("register")).params(params).build(), RegisterResultBean.class, callback);
    }

    private static String url(String action) {
        String base = ApiUrls.API_BASE_URL;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + PATH + action;
    }

    private static Map<String, String> baseParams(String appId) {
        final Map<String, String> params = new HashMap<>();
        params.put("appId", appId == null ? "" : appId);
        return params;
    }

    private static void putIfPresent(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private static List<RequestParams.PostFile> singleFile(String field, File file) {
        final List<RequestParams.PostFile> files = new ArrayList<>();
        if (file != null) {
            files.add(new RequestParams.PostFile(field, file.getName(), file));
        }
        return files;
    }

    private static List<RequestParams.PostFile> imageFiles(List<MNImage> images) {
        final List<RequestParams.PostFile> files = new ArrayList<>();
        if (images != null) {
            for (MNImage image : images) {
                if (image != null && image.bitmapInfo != null && image.bitmapInfo.file != null) {
                    files.add(new RequestParams.PostFile("imgs", image.bitmapInfo.file.getName(), image.bitmapInfo.file));
                }
            }
        }
        return files;
    }

    private static RequestBody body(RequestParams params) {
        final List<RequestParams.PostFile> files = params.getPostFiles();
        if (files == null || files.isEmpty()) {
            final FormBody.Builder form = new FormBody.Builder();
            if (params.getParams() != null) {
                for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            return form.build();
        }
        final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params.getParams() != null) {
            for (Map.Entry<String, String> e : params.getParams().entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        for (RequestParams.PostFile file : files) {
            multipart.addFormDataPart(file.fieldName, file.filename, RequestBody.create(JPEG, file.file));
        }
        return multipart.build();
    }

    private static <T extends ResultBean<?>> void post(RequestParams params, final Class<T> type,
                                                       final OnResultCallback<T> callback) {
        final Request.Builder request = new Request.Builder().url(params.getUrl()).post(body(params));
        if (params.getHeaders() != null) {
            for (Map.Entry<String, String> e : params.getHeaders().entrySet()) {
                request.header(e.getKey(), e.getValue());
            }
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String text = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        error(callback, response.code(), text);
                        return;
                    }
                    final JsonObject answer = GSON.fromJson(text, JsonObject.class);
                    if (answer != null && answer.has("ec") && answer.get("ec").getAsInt() != 0) {
                        error(callback, answer.get("ec").getAsInt(), answer.has("em") ? answer.get("em").getAsString() : "");
                        return;
                    }
                    final T result = answer == null ? null : GSON.fromJson(answer.get("data"), type);
                    if (result == null) {
                        error(callback, response.code(), "empty answer");
                        return;
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (Exception e) {
                    error(callback, response.code(), String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void error(final OnResultCallback<?> callback, final int code, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }
}
