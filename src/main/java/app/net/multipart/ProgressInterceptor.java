/*
 * Adds upload and download progress reporting to OkHttp calls by replacing the request body and
 * response body with wrappers that count bytes and post progress to the main thread. intercept
 * wraps the outgoing request, sends it down the chain, then wraps the response that comes back.
 * Either step is skipped when its listener is null. One main-looper Handler is created on first
 * use and shared by every wrapper this interceptor builds, and each wrapper is given a 16 ms
 * reporting interval.
 */
package app.net.multipart;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    public final ProgressListener requestListener;
    public final ProgressListener responseListener;
    /**
     * Created lazily by wrapRequest or wrapResponse and reused afterwards; bound to the main
     * looper so listener callbacks run on the UI thread.
     */
    public Handler handler;
    public ProgressInterceptor(ProgressListener requestListener, ProgressListener responseListener) {
        this.requestListener = requestListener;
        this.responseListener = responseListener;
    }

    public final Request wrapRequest(Request original, ProgressListener listener) {
        Request request = original;
        if(listener != null) {
            if(handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // Only the body is swapped; the rebuilt request keeps the original method, URL and
            // headers.
            request = original.newBuilder()
                    .method(original.method(), new ProgressRequestBody(handler, original.body(), listener, 16))
                    .build();
        }
        return request;
    }

    public final Response wrapResponse(Response original, ProgressListener listener) {
        Response response = original;
        if(listener != null) {
            if(handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            response = original.newBuilder()
                    .body(new ProgressResponseBody(handler, original.body(), listener, 16))
                    .build();
        }
        return response;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request request = wrapRequest(original, requestListener);
        // The response is wrapped after proceed returns, so download progress is counted only as
        // the caller reads the body.
        Response response = chain.proceed(request);
        response = wrapResponse(response, responseListener);
        return response;
    }
}
