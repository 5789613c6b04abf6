/*
 * Adds configured headers, query parameters and common body parameters to requests passing
 * through. The four collections are filled through ParamsBuilder and read on each intercept call,
 * which appends headers and query parameters to every request. For a POST to a host that
 * HostChecker.isCommonParamHost accepts, the body is rebuilt by its type: form, multipart, or
 * anything else. Each path asks mergeCommonParams for the buildCommonParams values the request
 * lacks, so values the caller already sent take precedence.
 */
package app.net.security;

import android.text.TextUtils;

import com.pelrotia.moremo.framework.location.UserLocationInfo;

import app.util3.StringUtils;
import app.location.UserLocationCache;
import app.util3.ResourceUtils;
import app.session.util.CollectionUtils;
import app.util.MapUtils;
import app.net.multipart.MultipartUtilsKt;
import app.api.HostChecker;
import app.session.AppSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds a request with body parameters
 */
public class ParamsInterceptor implements Interceptor {

    private String TAG = getClass().getSimpleName();

    /**
     * Each entry is added rather than set, so a header already on the request keeps its value and
     * gains a second one.
     */
    public Map<String, String> headers;
    /**
     * Raw name: value lines. ParamsBuilder.addHeaderLine checks them only for a colon, and
     * Headers.Builder.add parses them when a request passes.
     */
    public List<String> headerLines;
    /**
     * These are appended to the URL with addQueryParameter, so an existing parameter with the same
     * name is repeated, not replaced.
     */
    public Map<String, String> queryParams;
    /**
     * The base map for buildCommonParams; its values are sent only in POST bodies to common-param
     * hosts.
     */
    public Map<String, String> params;

    public ParamsInterceptor() {
        headers = new HashMap<>();
        headerLines = new ArrayList<>();
        queryParams = new HashMap<>();
        params = new HashMap<>();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();

        Headers.Builder headerBuilder = original.headers().newBuilder();
        if (!CollectionUtils.isEmpty(headers)) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        if (headerLines.size() > 0) {
            for (String line : headerLines) {
                headerBuilder.add(line);
            }
        }
        // Headers are applied before the body branch, so the POST paths below, which reuse this
        // builder, keep them.
        builder.headers(headerBuilder.build());
        if (!CollectionUtils.isEmpty(queryParams)) {
            Iterator<Map.Entry<String, String>> iter = queryParams.entrySet().iterator();
            HttpUrl.Builder httpUrlBuilder = original.url().newBuilder();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(httpUrlBuilder.build());
        }
        // 如果是POST请求,在请求体中加入通用必须的参数
        if (TextUtils.equals("POST", original.method())) {


            // 判断post下是否需要添加常用参数
            if (HostChecker.isCommonParamHost(original.url().host())) {
                // The body type chooses the rebuild. A null body or any other type, such as JSON,
                // is replaced by a form body holding only the common values.
                RequestBody requestBody = original.body();
                Request request = null;
                if (requestBody instanceof FormBody) {
                    request = applyFormBodyParams(builder, original);
                } else if (requestBody instanceof MultipartBody) {
                    request = applyMultipartParams(builder, original);
                } else {
                    request = postCommonParams(builder);
                }
                return chain.proceed(request);
            }
        }


        // Non-POST requests, and POSTs to other hosts, get only the header and query changes.
        return chain.proceed(builder.build());
    }

    // 合并参数，返回不存在的参数
    public final Map<String, String> mergeCommonParams(Map<String, String> formBodyParams) {

        // Null or empty request params mean nothing can clash, so every common value is returned.
        if (CollectionUtils.isEmpty(formBodyParams)) {
            return buildCommonParams();
        }
        // 以formParams为主
        Map<String, String> commonParams = buildCommonParams();
        Map<String, String> map = new HashMap<>();
        // Keeps the common entries whose key has no non-null value in the request. For example,
        // request {fr:7} with common {fr:3, lat:1.0} gives {lat:1.0}.
        for (Map.Entry entry : commonParams.entrySet()) {
            if (formBodyParams.get(entry.getKey()) == null) {
                map.put((String) entry.getKey(), (String) entry.getValue());
            }
        }
        return map;
    }

    public final Map<String, String> buildCommonParams() {
        // params is copied, so the additions below never alter the interceptor's own map. lat and
        // lng need a cached location, and fr needs an API login.
        HashMap<String, String> map = new HashMap<>(params);
        UserLocationInfo currUserLocationInfo = UserLocationCache.getCurrUserLocationInfo();
        if (currUserLocationInfo != null) {
            MapUtils.safeAddMapVal(map, "lat", String.valueOf(currUserLocationInfo.getLat()));
            MapUtils.safeAddMapVal(map, "lng", String.valueOf(currUserLocationInfo.getLon()));
        }
        if (AppSession.getAccountManager().isAPILogin()) {
            // 登录情况下才设置fr
            MapUtils.safeAddMapVal(map, "fr", AppSession.getAccountManager().getCurrentUserId());
        }
        return map;
    }

    public final Request postCommonParams(Request.Builder builder ){
        if (null != builder) {
            FormBody.Builder params = new FormBody.Builder();

            // 添加公共参数
            Map<String, String> commonParams = mergeCommonParams(null);
            if (!CollectionUtils.isEmpty(commonParams)) {
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    params.add(entry.getKey(), entry.getValue());
                }
            }

            // Any original body is discarded, and the request now carries only the common form
            // fields.
            builder.post(params.build());
        }

        return builder.build();
    }

    // 添加formBody 参数，然后添加到post中
    public final Request applyFormBodyParams(Request.Builder builder, Request request) {
        if (null != request && null != builder ) {
            FormBody formBodyTmp = (FormBody) request.body();
            Map<String, String> formBodyParams = null;
            // An empty form leaves formBodyParams null, which causes every common value to be
            // added.
            if (formBodyTmp.size() > 0) {
                formBodyParams = new HashMap<>();
                // The decoded names build the lookup map for mergeCommonParams. The loop below
                // copies the encoded forms so the original fields are re-sent byte for byte.
                for (int i = 0, count = formBodyTmp.size(); i < count; i++) {
                    formBodyParams.put(formBodyTmp.name(i), formBodyTmp.value(i));
                }
            }
            FormBody.Builder params = new FormBody.Builder();
            if (null != formBodyTmp && formBodyTmp.size() > 0) {
                for (int i = 0, count = formBodyTmp.size(); i < count; i++) {
                    params.addEncoded(formBodyTmp.encodedName(i), formBodyTmp.encodedValue(i));
                }
            }
            // 添加公共参数
            Map<String, String> commonParams = mergeCommonParams(formBodyParams);
            if (!CollectionUtils.isEmpty(commonParams)) {
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    // Common values pass through ResourceUtils.checkValue before add form-encodes
                    // them.
                    params.add(entry.getKey(), ResourceUtils.checkValue(entry.getValue()));
                }
            }

            builder.post(params.build());
            return builder.build();
        }
        return request;
    }


    // 添加文件请求
    public final Request applyMultipartParams(Request.Builder builder, Request request) {
        if (null != builder && null != request ) {

            boolean hasParts = false;
            if (request.body() instanceof MultipartBody) {
                hasParts = true;
            }
            MultipartBody formBodyTmp = null;
            if (hasParts) {
                // intercept has already checked the body type, so the else branch applies only to
                // a direct call with a different body.
                formBodyTmp = (MultipartBody) request.body();
            } else return request;

            Map<String, String> formBodyParams = null;
            // 获取正文格式并且添加
            try {
                List<MultipartBody.Part> parts = formBodyTmp.parts();
                if (!CollectionUtils.isEmpty(parts)) {
                    formBodyParams = new HashMap<>();
                    for (MultipartBody.Part part : parts) {
                        // 从中找到不可加密的文件
                        boolean isNoEncMultiPart = MultipartUtilsKt.isNoEncMultiPart(part);
                        // Parts flagged by isNoEncMultiPart are left out of the lookup, so a
                        // common value with the same name is still added.
                        if (isNoEncMultiPart) continue;
                        Pair<String, String> pair = MultipartUtilsKt.getPlainPairFromMultiPart(part);
                        // A part with an empty value does not count as present, so the common
                        // value is added beside it.
                        if (null != pair && !StringUtils.isBlank(pair.getFirst()) && !StringUtils.isEmpty(pair.getSecond())) {
                            formBodyParams.put(pair.getFirst(), pair.getSecond());
                        }
                    }
                }
            }catch (Exception e){
                // A failure while reading parts keeps the names collected so far, and the rest are
                // treated as absent.
                e.printStackTrace();
            }

// 添加表单部分
            MultipartBody.Builder multiPartBuilderNew = new MultipartBody.Builder().setType(MultipartBody.FORM);

            // Every original part is copied in order, so the new body differs only in its boundary
            // and the appended common parts.
            if (hasParts) {
                List<MultipartBody.Part> parts = ((MultipartBody) request.body()).parts();
                if (parts != null && parts.size() > 0) {
                    for (MultipartBody.Part part : parts) {
                        multiPartBuilderNew.addPart(part);
                    }
                }
            }


            // 添加公共参数
            Map<String, String> commonParams = mergeCommonParams(formBodyParams);
            if (!CollectionUtils.isEmpty(commonParams)) {
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    multiPartBuilderNew.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }

            builder.post(multiPartBuilderNew.build());
            return builder.build();
        }
        return request;
    }

    /**
     * Fluent setup that writes straight into one ParamsInterceptor. build returns that same
     * instance, so later builder calls still change it.
     */
    public static class ParamsBuilder {

        public ParamsInterceptor interceptor;

        public ParamsBuilder() {
            interceptor = new ParamsInterceptor();
        }

        public ParamsBuilder addHeaderParam(String name, String value) {

            interceptor.headers.put(name, value);
            return this;
        }


        public ParamsBuilder addHeaderParamsMap(Map<String, String> headerParams) {

            // putAll replaces any header name already set through this builder.
            interceptor.headers.putAll(headerParams);
            return this;
        }

        public ParamsBuilder addHeaderLine(String headerLine) {
            // Only the presence of a colon is checked here; a line without one throws
            // IllegalArgumentException immediately.
            int index = headerLine.indexOf(":");
            if (index == -1) {
                throw new IllegalArgumentException("Unexpected header: " + headerLine);
            }
            interceptor.headerLines.add(headerLine);
            return this;
        }

        public ParamsBuilder addHeaderLinesList(List<String> headerLinesList) {
            // An invalid line throws part-way, leaving the earlier lines of the list already
            // added.
            for (String headerLine : headerLinesList) {
                addHeaderLine(headerLine);
            }
            return this;
        }

        public ParamsBuilder addQueryParam(String name, String value) {
            interceptor.queryParams.put(name, value);
            return this;
        }

        public ParamsBuilder addQueryParamsMap(Map<String, String> queryParamsMap) {
            interceptor.queryParams.putAll(queryParamsMap);
            return this;
        }

        public ParamsBuilder addParam(String name, String value) {
            // A later put for the same name overwrites the earlier value.
            interceptor.params.put(name, value);
            return this;
        }

        public ParamsBuilder addParamsMap(Map<String, String> paramsMap) {
            interceptor.params.putAll(paramsMap);
            return this;
        }

        public ParamsInterceptor build() {
            return interceptor;
        }
    }
}
