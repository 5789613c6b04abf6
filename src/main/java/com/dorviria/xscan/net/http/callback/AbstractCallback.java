/*
 * Base set of hooks around an OkHttp request for a result type T. The request, cancel and progress
 * hooks do nothing by default, while parsing, success and error must be supplied by subclasses.
 */
package com.dorviria.xscan.net.http.callback;

import androidx.annotation.Keep;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@Keep
public abstract class AbstractCallback<T> {

    /**
     * 请求发起前调用
     */
    public void onPreTask(Request request) {
    }

    /**
     * 网络请求被取消时调用
     */
    public void onCanceled() {
    }

    /**
     * 检查结果是否有效
     */
    public boolean isValidateReponse(Response response) {
        // A null response counts as invalid; otherwise OkHttp's isSuccessful decides, which is
        // true only for codes 200 to 299, so 404 gives false.
        return response != null ? response.isSuccessful() : false;
    }

    public abstract T onParseResponse(Response response);

    public abstract void onSuccess(T t);

    public abstract void onError(Call call, Exception e);

    /**
     * http请求进度回调
     */
    public void onProgress(long total, float progress) {
    }
}
