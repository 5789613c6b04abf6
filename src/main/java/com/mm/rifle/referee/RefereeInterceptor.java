/*
 * Interceptor that routes a request to the address HostResolver ranks first for its host, sends
 * it, and reports the outcome back so later requests favour addresses that answer. No response or
 * a 5xx status demotes the address, and a 2xx status promotes it. Each retry resolves the host
 * again, so a demoted address is not chosen twice in a row when another address is listed.
 */
package com.mm.rifle.referee;

import android.text.TextUtils;

import com.mm.rifle.RifleLog2;
import com.mm.rifle.http.HostUtils;
import com.mm.rifle.http.Interceptor2;
import com.mm.rifle.http.Request2;
import com.mm.rifle.http.Response2;

import java.io.IOException;
import java.net.URL;

/*
 * 这个类是Request interceptor里面，给req添加中间层
 * 这里的逻辑是：此次request要替换ip的域名
 *  从HostResolver里面取列表首位的地址来替换域名
 *
 * */
public class RefereeInterceptor implements Interceptor2 {

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        Request2 request2 = chain.request();

        URL url = request2.getUrl();
        String originURI = url.toString();

        String host = url.getHost();
        if (HostUtils.shouldSkipResolve(host)) {
            // Hosts that skip resolution go straight through, with no rewriting, ranking or retry.
            return chain.proceed(request2);
        }

        Response2 response2 = null;
        IOException exception = null;

        int times = 0;
        // The loop stops once an attempt returns a successful response with no exception.
        // Otherwise times++ < 2 allows another attempt while times is 0 or 1, so at most three
        // requests are made.
        do {

            // 1. 拿到一个有效的Host， 如果为空的话，就使用默认域名请求。
            //    提供了外部来替换域名为ip的能力
            String newHost = HostResolver.getInstance().resolveHost(host);
            Request2 retRequest2 = null;
            if (!TextUtils.isEmpty(newHost)) {
                // 2.如果获取到的地址就是原域名的话，就不做替换
                if(!TextUtils.equals(host,newHost)) {
                    // 将路径中的host替换为ip
                    String newUriString = originURI.replace(host, newHost);
                    retRequest2 = request2.toBuilder().setUrlString(newUriString).build();

                    RifleLog2.debug("request replaced url : %s ",newUriString);
                }else {
                    retRequest2 = request2;
                    RifleLog2.debug("request origin url : %s",originURI);
                }
            }else {
                retRequest2 = request2;
                RifleLog2.debug("request origin url : %s",originURI);
                // With no address available the original host is used, and the ranking calls below
                // then refer to the host itself.
                newHost = host;
            }

            // 3.真正发起请求的地方
            response2 = null;
            try {
                response2 = chain.proceed(retRequest2);
                // Clears the exception left by an earlier attempt, so only the last attempt's
                // failure can be thrown after the loop.
                exception = null;
            } catch (IOException ex) {
                exception = ex;
                RifleLog2.logThrowable(ex);
            }
            // 4.根据HttpCode和response是否为Null，来判断这个IP是否有效
            if (response2 == null) {
                HostResolver.getInstance().demoteHost(host,newHost);
            } else {
                // Statuses from 300 to 499 leave the ranking unchanged, though they can still
                // trigger a retry if isSuccessful is false.
                int code = response2.getCode();
                if(code >= 500) { // http code为5XX，表示服务端异常了.
                    HostResolver.getInstance().demoteHost(host,newHost);
                }else if(code >= 200 && code <= 299){ // http 2XX，认为这个IP依然有效
                    // 如果请求有效，则提高优先级 : 指把这个IP放置到首位
                    HostResolver.getInstance().promoteHost(host,newHost);
                }
            }
            // 请求失败时重试，最多请求3次
        } while (!(exception == null && response2 != null && response2.isSuccessful()) && times++ < 2);

        // A response from the last attempt is returned even if it is unsuccessful. The exception
        // is thrown only when the last attempt itself threw.
        if (exception != null) {
            throw exception;
        }

        return response2;
    }
}
