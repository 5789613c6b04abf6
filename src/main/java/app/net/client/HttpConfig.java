/*
 * Holds process-wide OkHttp settings in one shared instance: debug mode, the HttpDns switch, the
 * interceptor list, the default error listener and an SSL socket factory built from certificates.
 * Setters return the shared instance so calls can be chained, and the getters read the same fields
 * back. Installing certificates also raises enableReferee when parsing yields a factory.
 */
package app.net.client;

import app.http.request2.CertificateParser;
import app.http.request2.DefaultErrorListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;

/**
 * OkHttp配置信息
 */
public class HttpConfig {

    /**
     * getInstance returns whatever this public field holds at the time of the call.
     */
    public static HttpConfig instance = new HttpConfig();

    /**
     * Within this class, only setCertificates changes this, and only to true when a factory was
     * produced.
     */
    public boolean enableReferee = false;

    public static HttpConfig getInstance() {
        return instance;
    }

    /**
     * Debug模式
     */
    public boolean debug = false;
    /**
     * 是否启用HttpDns
     */
    public boolean enableHttpDns = true;

    /**
     * 拦截器列表
     */
    public List<Interceptor> interceptors = new ArrayList<>();

    /**
     * 默认错误处理
     */
    public DefaultErrorListener errorHandler;


    public SSLSocketFactory sslSocketFactory;

    public HttpConfig setDebug(boolean debug) {
        this.debug = debug;
        // Returns instance rather than this, so a chain started on a separately constructed
        // HttpConfig continues on the shared one.
        return instance;
    }

    public HttpConfig setEnbaleHttpDns(boolean enableHttpDns) {
        this.enableHttpDns = enableHttpDns;
        return instance;
    }

    public HttpConfig addInterceptor(Interceptor interceptor) {
        // Appends without a duplicate check, so the same interceptor added twice appears twice.
        interceptors.add(interceptor);
        return instance;
    }

    public HttpConfig setDefaultErrorImpl(DefaultErrorListener errorHandler) {
        this.errorHandler = errorHandler;
        return instance;
    }

    public HttpConfig setCertificates(InputStream... certificates) {
        // The factory is replaced on every call, even by null, while enableReferee is only ever
        // raised here and never cleared.
        sslSocketFactory = CertificateParser.parseCertificates(certificates);
        if (sslSocketFactory != null) {
            enableReferee = true;
        }
        return instance;
    }

    public DefaultErrorListener getDefaultError() {
        return errorHandler;
    }

    public List<Interceptor> getInterceptorList() {
        // Returns the live list, so changes the caller makes to it alter this configuration.
        return interceptors;
    }

    public SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isEnableHttpDns() {
        return enableHttpDns;
    }

    public boolean isEnableReferee() {
        return enableReferee;
    }


}
