package app.net.security;

import com.galravan.mdlog.MDLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs requests and responses to the debug log, at the level set (inner environment only).
 */
public class DebugLogInterceptor implements Interceptor {

    private final HttpLoggingInterceptor delegate =
            new HttpLoggingInterceptor(message -> MDLog.d("MddHttp", message));

    public DebugLogInterceptor setLevel(HttpLoggingInterceptor.Level level) {
        delegate.setLevel(level);
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
