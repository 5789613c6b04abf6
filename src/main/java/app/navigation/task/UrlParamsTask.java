/*
 * Background task that takes a URL, a result callback and extra query parameters, and turns a JSON
 * text result into callback calls. toastType selects the error handling: 1 or 3 also runs the base
 * task's onError, and 2 or 3 shows the result's em or msg text as a toast on success.
 * doInBackground splits the URL query into a map and merges the extra parameters into it.
 */
package app.navigation.task;

import android.content.Context;

import app.callback.ResultCallback;
import app.util3.StringUtils;
import app.device.task.TaskManager;
import toast.ToastUtils;
import app.util3.UriUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UrlParamsTask extends TaskManager.Task<Object, Object, String> {
    public String url;
    public ResultCallback callback;
    public Map<String, String> params;
    public boolean showErrorToast = false;
    public boolean callbackOnError = false;

    public UrlParamsTask(Context context, String url, ResultCallback callback, int toastType, Map<String, String> otherParams) {
        super(context);
        this.url = url;
        this.callback = callback;
        this.params = otherParams;
        // Example: toastType 3 sets both flags and 0 sets neither. Any value other than 1, 2 or 3
        // behaves like 0.
        callbackOnError = toastType == 1 || toastType == 3;
        showErrorToast = toastType == 2 || toastType == 3;
    }

    @Override
    public void onError(Exception exception) {
        // The callback hears every error whatever the toast type. The base handling runs only when
        // callbackOnError is set.
        if (callback != null) {
            callback.errorCallBack(exception);
        }

        if (callbackOnError) {
            super.onError(exception);
        }
    }

    @Override
    public String doInBackground(Object... params) throws Exception {
        URL urlModel = new URL(url);
        HashMap<String, String> query_pair = UriUtils.splitQuery(urlModel);
        String urlStr = url;
        if (query_pair != null && !StringUtils.isEmpty(urlModel.getQuery())) {
            urlStr = urlStr.replace(urlModel.getQuery(), "");
        }
        if ("?".equals(urlStr.substring(urlStr.length() - 1))) {
            urlStr.substring(0, urlStr.length() - 1);
        }
        // Extra parameters overwrite query entries that have the same key. Nothing is merged when
        // the query map is null or no extras were given.
        if (query_pair != null && this.params != null) {
            for (Map.Entry<String, String> param : this.params.entrySet()) {
                query_pair.put(param.getKey(), param.getValue());
            }
        }
        return null;
    }

    @Override
    public void onSuccess(String result) {
        // A result with a non-empty "data" field passes only that field to the callback; a result
        // without "data" passes the whole text. Parse failures go to the callback's error method.
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            // em wins over msg, and when both are empty no toast is shown.
            if (showErrorToast){
                String errMsg = jsonObject.optString("em");
                String msg = jsonObject.optString("msg");
                if (StringUtils.notEmpty(errMsg)) {
                    ToastUtils.show(errMsg);
                } else if (StringUtils.notEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            }
            if (jsonObject.has("data")) {
                // A data field that is present but empty produces no callback at all, neither
                // success nor error.
                String data = jsonObject.optString("data", "");
                if (!StringUtils.isEmpty(data)) {
                    if (callback != null) {
                        callback.callBack(data);
                    }
                }
            } else {
                if (callback != null) {
                    callback.callBack(result);
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.errorCallBack(e);
            }
        }
    }

}
