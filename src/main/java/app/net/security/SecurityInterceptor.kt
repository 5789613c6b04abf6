/*
 * Picks, for each request, which wrapped interceptor handles it or whether it goes out unchanged,
 * after logging host and path. An authenticity host goes to the SignConstants instance first. A
 * no-security request is passed straight on, and everything else goes to the MdataInterceptor
 * instance.
 */
package app.net.security

import app.api.ApiSigner
import app.api.HostChecker
import app.session.AppSession
import com.galravan.mdlog.MDLog
import okhttp3.Interceptor
import okhttp3.Response

class SecurityInterceptor: Interceptor {

    private val giftInterceptor = MdataInterceptor()
    private val authenticityInterceptor = SignConstants()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        val host = url.host()
        val path = url.encodedPath()
        MDLog.d("SecurityInterceptor", "$host  $path")

        val isAuthenticityApiHost = ApiSigner.isAuthenticityApiHost(host)
        // Gift hosts never count as no-security, even in the inner environment. Other hosts
        // qualify by listed host, listed path or inner environment.
        val isNoSec = if (HostChecker.isGiftApiHost(host)) {
            false
        } else (HostChecker.isNoSecHost(host)
                || HostChecker.isNoSecPath(path)
                || AppSession.isInnerEvn())
        return when {
            isAuthenticityApiHost -> {
                authenticityInterceptor.intercept(chain)
            }
            isNoSec -> { // 自定义直接跳过加密
                chain.proceed(request)
            }else -> {
                giftInterceptor.intercept(chain)
            }
        }

    }
}
