/*
 * Sends a request to a different server chosen by an "urlname" request header. When the header is
 * present it is removed and its first value selects a base URL. The request URL then keeps its
 * path and query but takes the scheme, host and port of that base. Requests without the header
 * pass through unchanged.
 */
package app.net.security;

import java.io.IOException;
import java.util.List;

import app.api.ApiUrls;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 修改url
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();

        Request.Builder builder = request.newBuilder();
        List<String> urlnameList = request.headers("urlname");
        if (urlnameList.size() > 0) {
            builder.removeHeader("urlname");
            String urlname = urlnameList.get(0);
            // An unrecognised urlname leaves the base as the request's own URL, so the request
            // goes out to the same server with only the header removed.
            HttpUrl baseUrl = httpUrl;
            if("cosmos".equals(urlname)){
                baseUrl = HttpUrl.parse("https://cv-api.example/");
            } else if ("modd".equals(urlname)) {
                baseUrl = HttpUrl.parse(ApiUrls.apiBaseUrl);
            } else if("business".equals(urlname)) {
                baseUrl = HttpUrl.parse(ApiUrls.platformBaseUrl);
            }

            //重建新的HttpUrl，需要重新设置的url部分
            HttpUrl newHttpUrl = httpUrl.newBuilder()
                    .scheme(baseUrl.scheme())//http协议如：http或者https
                    .host(baseUrl.host())//主机地址
                    .port(baseUrl.port())//端口
                    .build();

            //获取处理后的新newRequest
            Request newRequest = builder
                    .url(newHttpUrl)
                    .build();
            return chain.proceed(newRequest);
        }
        return chain.proceed(request);
    }

}
