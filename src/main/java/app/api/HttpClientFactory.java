package app.api;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.net.converter.ResponseConverterFactory;
import app.net.multipart.ProgressListener;
import app.net.security.DebugLogInterceptor;
import app.net.security.HeaderInterceptor;
import app.net.security.SecurityInterceptor;
import app.session.AppSession;

public class HttpClientFactory {


    public static volatile Retrofit loggedInClient;

    public static Retrofit unLoggedInClient;


    public static Interceptor loggingInterceptor;

    public static Interceptor headerInterceptor;

    public static Interceptor paramsInterceptor;

    /**
     * 创建Api Client
     * 设置公共参数、公共Cookie以及公共Header
     *
     * @param keepingSession 是否需要携带登陆信息，如果为true，则根据AccountManager获取相关信息
     * @return Retrofit 可用于生成Api Service
     */
    public static Retrofit createClient(boolean keepingSession) {
        // Session info is added before the shared interceptors, so its parameters are applied
        // first.
        OkHttpClient.Builder builder = HttpClientConfig.buildDefaultOKHttpClient();
        builder = HttpClientConfig.addSessionInfo(builder, keepingSession);

        // Header and parameter interceptors are created once and shared by every client built
        // after that.
        if (null == headerInterceptor) {
            headerInterceptor = new HeaderInterceptor();
        }
        builder.addInterceptor(headerInterceptor);

        if (null == paramsInterceptor) {
            paramsInterceptor = new SecurityInterceptor();
        }
        builder.addInterceptor(paramsInterceptor);

        // Stetho and body logging are attached only in the inner environment.
        if (AppSession.isInnerEvn()) {
            builder.addNetworkInterceptor(new StethoInterceptor());
            if (null == loggingInterceptor) {
                loggingInterceptor = new DebugLogInterceptor();
                ((DebugLogInterceptor) (loggingInterceptor)).setLevel(HttpLoggingInterceptor.Level.BODY);
            }
            builder.addInterceptor(loggingInterceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.apiBaseUrl)
                .client(builder.build())
                .addConverterFactory(new ResponseConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 获取设置了下载进度监听的HttpClient
     *
     * @param service  api service
     * @param listener listener of downloading progress
     * @param <T>      api service interface
     * @return api service instance
     */
    public static <T> T getHttpClientWithDownloadProgress(Class<T> service, ProgressListener listener, boolean keepingSession) {
        return getHttpClientWithDownloadProgress(service, listener, keepingSession, 0);
    }


    /**
     * A timeout of zero or less keeps the default read and write timeouts; the connect timeout
     * stays at 20 seconds.
     */
    public static <T> T getHttpClientWithProgress(Class<T> service, ProgressListener uploadListener, ProgressListener downloadListener, boolean keepingSession, int timeout) {
        OkHttpClient.Builder builder = HttpClientConfig.buildDefaultOKHttpClient();
        if (timeout > 0) {
            builder.readTimeout(timeout, TimeUnit.SECONDS);
            builder.writeTimeout(timeout, TimeUnit.SECONDS);
        }
        HttpClientConfig.addSessionInfo(builder, keepingSession);
        // The progress interceptor is added only when at least one listener is given.
        if (null != uploadListener || null !=
                downloadListener) {
            HttpClientConfig.addProgressListener(builder, uploadListener, downloadListener);
        }
        if (null == paramsInterceptor) {
            paramsInterceptor = new SecurityInterceptor();
        }
        builder.addInterceptor(paramsInterceptor);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(ApiUrls.apiBaseUrl)
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // With a download listener no response converter is added, so the service must return raw
        // bodies.
        if (null == downloadListener) {
            retrofitBuilder.addConverterFactory(new ResponseConverterFactory());
        }
        return retrofitBuilder.build().create(service);
    }

    /**
     * 获取设置了下载进度监听和超时的HttpClient
     *
     * @param service  api service
     * @param listener listener of downloading progress
     * @param timeOut  timeout of api connection
     * @param <T>      api service interface
     * @return api service instance
     */
    public static <T> T getHttpClientWithDownloadProgress(Class<T> service, ProgressListener listener, boolean keepingSession, int timeOut) {
        return getHttpClientWithProgress(service, null, listener, keepingSession, timeOut);
    }

    /**
     * 获取设置了上载进度监听的HttpClient
     *
     * @param service  api service
     * @param listener listener of uploading progress
     * @param <T>      api service interface
     * @return api service instance
     */
    public static <T> T getHttpClientWithUploadProgress(Class<T> service, ProgressListener listener, boolean keepingSession) {
        return getHttpClientWithUploadProgress(service, listener, keepingSession, 0);
    }

    /**
     * 获取设置了上载进度监听和超时的HttpClient
     *
     * @param service  api service
     * @param listener listener of uploading progress
     * @param timeOut  timeout of api connection
     * @param <T>      api service interface
     * @return api service instance
     */
    public static <T> T getHttpClientWithUploadProgress(Class<T> service, ProgressListener listener, boolean keepingSession, int timeOut) {
        return getHttpClientWithProgress(service, listener, null, keepingSession, timeOut);
    }

    /**
     * 获取已经登录，可以携带用户登陆信息的HttpClient
     *
     * @param service api service
     * @param <T>     api service interface
     * @return api service instance
     */
    public static <T> T getLoggedInHttpClient(Class<T> service) {
        // Built lazily without locking, so two threads may each build a client; the last one wins.
        if (null == loggedInClient) {
            loggedInClient = createClient(true);
        }
        return loggedInClient.create(service);
    }

    /**
     * 获取未登陆，不带用户登陆信息的HttpClient
     *
     * @param service api service
     * @param <T>     api service interface
     * @return api service instance
     */
    public static <T> T getUnLoggedInHttpClient(Class<T> service) {
        if (null == unLoggedInClient) {
            unLoggedInClient = createClient(false);
        }
        return unLoggedInClient.create(service);
    }

    /**
     * 重新生成携带了已登陆信息的HttpClient
     */
    public static void rebuildLoginedRetrofitClient() {
        loggedInClient = createClient(true);
    }

    /**
     * Both clients are rebuilt on their next use.
     */
    public static void reset() {
        unLoggedInClient = null;
        loggedInClient = null;
    }
}
