package app.http.request2;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import dns.domain.DomainAnalyzerBase;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Makes OkHttp calls; when the request info carries a resolved address for the host, the call
 * goes to that address with the original host in the Host header.
 */
public class BaseHttpClient {

    public final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    public Call getCall(String tag, RequestInfo file, Request request) throws IOException {
        Request.Builder builder = request.newBuilder();
        if (tag != null) {
            builder.tag(tag);
        }
        HttpUrl url = request.url();
        if (file != null && !TextUtils.isEmpty(file.getDns_host()) && !file.getDns_host().equals(url.host())) {
            builder.url(url.newBuilder().host(file.getDns_host()).build());
            builder.header("Host", url.host());
        }
        return okHttpClient.newCall(builder.build());
    }

    /** The resolver calls are checked against; the base one resolves nothing. */
    public DomainAnalyzerBase getDNS() {
        return new DomainAnalyzerBase();
    }
}
