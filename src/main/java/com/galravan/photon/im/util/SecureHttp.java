/*
 * Supplies one shared OkHttp client with fixed timeouts, a retrying interceptor, and TLS that
 * accepts both the platform's certificate authorities and a root certificate bundled in the app's
 * assets. The bundled certificate is read through ContextHolder's application context, so
 * ContextHolder.init must run before the client is first requested. The interceptor repeats failed
 * requests. For requests with a getHisMsgList path segment, it also reports status and latency to
 * the statistics sinks configured in StatUrlBase.
 */
package com.galravan.photon.im.util;

import android.text.TextUtils;

import com.galravan.photon.im.StatUrlBase;
import com.galravan.photon.im.statistic.IMPeriodicReport;
import com.galravan.photon.im.statistic.IMRealTimeReport;
import com.google.gson.Gson;
import com.mm.mmfile.MMFileHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.conn.ssl.AbstractVerifier;

public class SecureHttp {
    /**
     * volatile, so the double-checked creation below hands other threads a fully built client.
     */
    private static volatile OkHttpClient httpClient = null;

    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            synchronized (SecureHttp.class) {
                if (httpClient == null) {
                    // Built once under the class lock. Writes time out after 15 s, reads after 5 s
                    // and connecting after 10 s; the resulting SocketTimeoutException shows up in
                    // the interceptor as status -1.
                    httpClient = new OkHttpClient.Builder()
                            .addInterceptor(new RetryInterceptor()).
                                    writeTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS)
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .sslSocketFactory(createAssetSslSocketFactory(), createAssetTrustManager())
                            .hostnameVerifier(new AbstractVerifier() {
                                @Override
                                public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
                                    try {
                                        // The true flag selects AbstractVerifier's strict matching
                                        // against the certificate's common names and subject
                                        // alternative names, where a wildcard covers only one
                                        // label.
                                        verify(host, cns, subjectAlts, true);
                                    } catch (SSLException e) {
                                        throw e;
                                    }
                                }
                            }).build();
                }
            }
        }
        return httpClient;
    }

    private static X509TrustManager createAssetTrustManager() {
        try {
            // Opens the bundled root certificate, turns it into a trust manager and wraps that in
            // PinnedTrustManager. I/O or key-store errors are logged and give null.
            return new PinnedTrustManager(findX509TrustManager(buildTrustManagers(new BufferedInputStream(ContextHolder.getAppContext().getAssets().open("MomoRootCA.der")))));
        } catch (IOException e) {
            Logger.logException("PIM_", e);
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (KeyStoreException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SSLSocketFactory createAssetSslSocketFactory() {
        try {
            // buildTrustManagers closes this stream once the certificate is parsed. A failure to
            // open the asset is logged and gives null.
            return createSslSocketFactory(new InputStream[]{new BufferedInputStream(ContextHolder.getAppContext().getAssets().open("MomoRootCA.der"))});
        } catch (IOException e) {
            Logger.logException("PIM_", e);
            return null;
        }
    }

    private static SSLSocketFactory createSslSocketFactory(InputStream[] trustedCertificates) {
        try {
            TrustManager[] trustManagers = buildTrustManagers(trustedCertificates);
            // Fixed to TLS 1.2. Checked errors from the security provider calls are rethrown as
            // AssertionError, which is unchecked.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Without the bundled certificate the platform's default trust applies
            sslContext.init(null, trustManagers != null ? new TrustManager[]{new PinnedTrustManager(findX509TrustManager(trustManagers))} : null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    private static TrustManager[] buildTrustManagers(InputStream... trustedCertificates) {
        if (trustedCertificates == null || trustedCertificates.length <= 0) {
            return null;
        }
        Exception exception;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store. It then holds only the given
            // certificates, stored under the aliases "0", "1" and so on in argument order.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : trustedCertificates) {
                int index2 = index + 1;
                keyStore.setCertificateEntry(Integer.toString(index), certificateFactory.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        // Each stream is closed right after its certificate is parsed, so callers
                        // need not close what they pass in.
                        certificate.close();
                    } catch (IOException e) {
                        Logger.logException("PIM_", e);
                    }
                }
                index = index2;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException e) {
            exception = e;
        } catch (Exception e) {
            exception = e;
        }
        // Any failure while parsing or loading is logged and reported as null instead of being
        // thrown.
        Logger.logException("PIM_", exception);
        return null;
    }

    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        // Returns the first X509TrustManager in array order, or null when there is none.
        for (TrustManager tm : trustManagers) {
            if (tm instanceof javax.net.ssl.X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    public static final class PinnedTrustManager implements X509TrustManager {
        private X509TrustManager customTrustManager;
        private X509TrustManager systemTrustManager;

        /**
         * Takes the system trust manager from the platform's default TrustManagerFactory,
         * initialised with no key store. It throws if that factory cannot be created.
         */
        public PinnedTrustManager(X509TrustManager customTrustManager) throws KeyStoreException, NoSuchAlgorithmException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            this.systemTrustManager = SecureHttp.findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.customTrustManager = customTrustManager;
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        /**
         * A server chain passes if the system authorities accept it. Only when they reject it is
         * the bundled-certificate manager asked, and its CertificateException then propagates and
         * fails the handshake. The log line below runs after each accepted check but only appears
         * with debug logging on.
         */
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                this.systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                this.customTrustManager.checkServerTrusted(chain, authType);
            }
            Logger.logError("MyTrustManager", "checkServerTrusted without host");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static final class TrustAllManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static final class RetryInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Response response = null;
            IOException exception = null;
            int tryCount = 0;
            Request request = chain.request();
            while (true) {
                long startTs = System.currentTimeMillis();
                int reportedStatus = -1;
                int statusCode;
                // each attempt is judged on its own outcome
                exception = null;
                try {
                    if (response != null) {
                        // The previous attempt's response is closed before trying again, so its
                        // connection is released.
                        response.close();
                    }
                    response = chain.proceed(request);
                    statusCode = response.code();
                } catch (IOException e) {
                    exception = e;
                    // A timeout is recorded as -1 and any other I/O error as 0, and the report
                    // below treats these two cases differently.
                    statusCode = e instanceof SocketTimeoutException ? -1 : 0;
                }
                StatUrlBase stat = StatUrlBase.getInstance();
                String host = request.url().host();
                List<String> segments = request.url().pathSegments();
                // Reports only when statistics and HTTP reporting are on, the service filter is
                // empty or includes "im-connect-ap", and one path segment equals "getHisMsgList".
                if (stat.reportEnabled && stat.httpReportEnabled
                        && (stat.httpReportServices == null || stat.httpReportServices.isEmpty()
                        || stat.httpReportServices.contains("im-connect-ap"))
                        && segments.contains("getHisMsgList")) {
                    // Rebuilds the path from its non-empty segments, so "api" and "getHisMsgList"
                    // give "/api/getHisMsgList".
                    String urlPath = "";
                    for (String segment : segments) {
                        if (!TextUtils.isEmpty(segment)) {
                            urlPath = urlPath + "/" + segment;
                        }
                    }
                    long cost = System.currentTimeMillis() - startTs;
                    // A non-timeout I/O error reports status -1 with the cost forced to 10000 ms.
                    // A timeout reports its own -1 with the measured cost. A response reports its
                    // HTTP code: a 200 after 250 ms gives status 200 and cost 250.
                    if (statusCode == 0) {
                        cost = 10000L;
                    } else {
                        reportedStatus = statusCode;
                    }
                    // the reported cost is capped at ten seconds
                    if (cost > 10000L) {
                        cost = 10000L;
                    }
                    Logger.logError("PIM",
                            "reportHttpReq domain:" + host + " urlPath:" + urlPath + " statusCode:" + reportedStatus + " cost:" + cost);
                    if (stat.realTimeEnabled) {
                        Map<String, Object> attributes = stat.buildAttributes(cost);
                        attributes.put("domain", host);
                        attributes.put("path", urlPath);
                        attributes.put("status_code", reportedStatus);
                        IMRealTimeReport.LogsBean bean = new IMRealTimeReport.LogsBean();
                        bean.setAttributes(attributes);
                        bean.setIndicator("im-http-request");
                        bean.setTime(System.currentTimeMillis());
                        // Keeps the in-memory real-time queue at 1000 entries at most by dropping
                        // the oldest before each add.
                        if (stat.realTimeReport.getLogs().size() >= 1000) {
                            stat.realTimeReport.getLogs().remove(0);
                        }
                        stat.realTimeReport.getLogs().add(bean);
                        stat.flushRealTime();
                    }
                    // The periodic report is not sent right away: it is serialised with Gson and
                    // written under the "PIM_REPORT" name.
                    if (stat.periodicEnabled) {
                        IMPeriodicReport report = new IMPeriodicReport();
                        report.setIndicator("im-http-request");
                        report.setTime(System.currentTimeMillis());
                        Map<String, Object> attributes = stat.buildAttributes(cost);
                        attributes.put("domain", host);
                        attributes.put("path", urlPath);
                        attributes.put("status_code", reportedStatus);
                        report.setAttributes(attributes);
                        MMFileHelper.write("PIM_REPORT", new Gson().toJson(report));
                    }
                }
                if (exception == null && (response == null || response.isSuccessful())) {
                    break;
                }
                int tryCount2 = tryCount + 1;
                // tryCount is checked before it is increased. It reads 0 after the first failure
                // and 1 after the second, so both lead to another try. It reads 2 after the third,
                // which ends the loop, giving at most three attempts.
                if (tryCount >= 2) {
                    break;
                }
                tryCount = tryCount2;
            }
            if (exception != null) {
                throw exception;
            }
            return response;
        }
    }


}
