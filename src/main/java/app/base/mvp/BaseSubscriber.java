/*
 * Base RxJava subscriber that adds optional response caching and a shared error path. On success,
 * onNext stores the item as JSON under cacheKey when caching is on, then calls onSuccess. On
 * failure, onError(Throwable) runs onFinish and maps the exception to a fixed code and message.
 * retryWithCache then tries to read the cached value back for onCache. Only when caching is off or
 * nothing comes back does handleError toast the message and pass it to onError(int, int, String).
 * Call setCache before the request runs for either side of the cache to take effect.
 */
package app.base.mvp;

import com.alibaba.fastjson.JSONException;
import com.galravan.mdlog.MDLog;
import com.talvetra.moremo.base.exception.HttpBaseException;

import app.session.AppSession;
import app.codec3.AppUtils;
import app.session.util.JsonUtils;
import app.device.executor.ThreadUtils;
import app.util3.StringUtils;
import toast.ToastUtils;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {

    // 是否缓存
    public boolean cacheEnabled;
    // 缓存结果类型
    public Type responseType;
    // 缓存key值
    public String cacheKey;

    /**
     * Turns on both the cache write and the cache read, and returns this so the call can be
     * chained. cacheType is the Type used to parse stored JSON back.
     */
    public BaseSubscriber<T> setCache(Type cacheType, String cacheKey) {
        this.cacheEnabled = true;
        this.responseType = cacheType;
        this.cacheKey = cacheKey;
        return this;
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable t) {
        // onFinish runs before any failure callback, so the finish hook comes first on both
        // completion and error.
        onFinish();
        // Each branch picks a fixed errCode for the exception kind. errFrom is -1 except for
        // HttpException, where it is the HTTP status code, and HttpBaseException, where it is the
        // exception's errorCode.
        if (t instanceof UnknownHostException) {
            MDLog.printErrStackTrace("BaseSubscriber_error", t);
            retryWithCache(12, -1, "当前网络不佳，请更换网络");
        } else if (t instanceof HttpException) {
            MDLog.printErrStackTrace("BaseSubscriber_error", t);
            retryWithCache(13, ((HttpException) t).code(), "当前网络不佳，请更换网络");
        } else if (t instanceof HttpBaseException) {
            // API errors go through the overridable onApiError, which by default also tries the
            // cache, and then to AppUtils.onCommonAPIEc with the same code.
            HttpBaseException exception = (HttpBaseException) t;
            onApiError(14, exception.errorCode, t.getMessage(), exception.responseData);
            AppUtils.onCommonAPIEc(exception.errorCode);
        } else if (t instanceof SocketTimeoutException) {
            MDLog.printErrStackTrace("BaseSubscriber", t);
            retryWithCache(16, -1, "当前网络不佳，请更换网络");
        } else if (t instanceof JSONException) {
            MDLog.printErrStackTrace("BaseSubscriber", t);
            retryWithCache(15, -1, "JSON解析错误");
        } else {
            MDLog.printErrStackTrace("BaseSubscriber", t);
            retryWithCache(12, -1, "发生错误，请稍后再试");
        }

    }

    /**
     * Default failure sink: it forwards only the message to onErrorMessage, which does nothing
     * unless overridden.
     */
    public void onRequestFailed(int errCode, int errFrom, String errMsg) {
        onErrorMessage(errMsg);
    }

    public void onApiError(int errCode, int errFrom, String errMsg, String responseData) {
        retryWithCache(errCode, errFrom, errMsg);
    }

    /**
     * Example: with setCache(type, "k") and a value stored under k, a SocketTimeoutException ends
     * in onCache and shows no toast. If the read yields null, deliverCache falls back to
     * handleError(16, -1, msg).
     */
    public void retryWithCache(int errCode, int errFrom, String errMsg) {
        // 开启缓存时先尝试读取缓存，读不到再按失败处理
        if (cacheEnabled && responseType != null && !StringUtils.isEmpty(cacheKey)) {
            readCache(responseType, cacheKey, data -> deliverCache(errCode, errFrom, errMsg, data));
        } else {
            handleError(errCode, errFrom, errMsg);
        }
    }

    public final void handleError(int errCode, int errFrom, String errMsg) {
        // An errFrom of 401 or an empty message skips the toast, but the failure still reaches
        // onError(int, int, String).
        if (errFrom != 401 && !StringUtils.isEmpty(errMsg)) {
            ToastUtils.showInvalidate(errMsg);
        }
        onError(errCode, errFrom, errMsg);
    }

    /**
     * A failure after any cache fallback; by default it goes to onRequestFailed. Subclasses that
     * override it take over the failure.
     */
    public void onError(int errCode, int errFrom, String errMsg) {
        onRequestFailed(errCode, errFrom, errMsg);
    }

    /**
     * The cached value was parsed with responseType and is cast to T unchecked. A null result
     * counts as a miss and takes the normal failure path.
     */
    private void deliverCache(int errCode, int errFrom, String errMsg, Object cache) {
        if (cache != null) {
            onCache((T) cache);
        } else {
            handleError(errCode, errFrom, errMsg);
        }
    }


    public void onFinish() {
    }

    @Override
    public void onNext(T t) {
        try {
            // Storing is keyed only by cacheKey, so responseType is needed only to read a value
            // back, not to write it.
            if (t != null && cacheEnabled && !StringUtils.isEmpty(cacheKey)) {
                writeCache(t, cacheKey);
            }
            onSuccess(t);
        } catch (ClassCastException e) {
            MDLog.printErrStackTrace("BaseSubscriber", e);
        }
    }


    public void onCache(T t) {
    }

    public abstract void onSuccess(T t);

    public void onErrorMessage(String msg) {
    }

    /**
     * Reads the JSON string from the per-key user store through ThreadUtils.executeByIo, parses it
     * with responseType, and passes the result, possibly null, to callback. With a null type or
     * empty key it returns without ever calling callback.
     */
    public final <P> void readCache(Type responseType, String cacheKey, ResultCallback<P> callback) {
        if (responseType == null || StringUtils.isEmpty(cacheKey)) {
            return;
        }

        ThreadUtils.executeByIo(new ThreadUtils.Task<P>() {
            @Override
            public P doInBackground() throws Throwable {
                String cache = AppSession.getUserCacheKVStoreByKey(cacheKey).getString(cacheKey);
                return JsonUtils.fromJson(cache, responseType);
            }

            @Override
            public void onSuccess(P result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * Serializes data to JSON and stores it under cacheKey through ThreadUtils.executeByIo. Null
     * data or an empty key writes nothing, and the task's result is unused.
     */
    public final <P> void writeCache(P data, String cacheKey) {
        if (data == null || StringUtils.isEmpty(cacheKey)) {
            return;
        }

        ThreadUtils.executeByIo(new ThreadUtils.Task<Void>() {
            @Override
            public Void doInBackground() {
                AppSession.getUserCacheKVStoreByKey(cacheKey).put(cacheKey, JsonUtils.toJson(data));
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });
    }

    public interface ResultCallback<P> {
        void onResult(P data);
    }
}
