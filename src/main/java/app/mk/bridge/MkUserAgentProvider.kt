/*
 * Builds the SDK user agent from a fixed kit prefix, the app version name and the HTTP client's
 * own user agent.
 */
package app.mk.bridge

import app.session.AppSession
import app.api.HttpClientConfig
import mk.kit.sdk.web.provider.MkUaProvider

object MkUserAgentProvider : MkUaProvider {
    override fun getMkUa(): String {
        return String.format(
            "momoKit/1.0.0 WebView momoWebView/%s %s",
            AppSession.getVersionName(),
            HttpClientConfig.userAgent
        )
    }
}
