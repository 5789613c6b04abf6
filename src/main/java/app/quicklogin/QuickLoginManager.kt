package app.quicklogin

import app.auth.AuthFactory
import app.session.AppSession
import auth.login.AbstractAuth
import auth.login.AuthConfig
import com.galravan.authbase.ISPType

/**
 * Carrier one-tap login: the carrier chooser (AuthFactory) picks the sign-in SDK of the SIM's
 * carrier (China Mobile, Telecom or Unicom), once; that SDK gives the masked number (offerNumber)
 * and a one-tap token (loginAuth, with Telecom's access code) that /login/doLogin type 3 exchanges
 * for a session. With no carrier found, both fail at once. The callbacks are held until the answer
 * comes or the screen drops them.
 */
class QuickLoginManager private constructor() {

    val CMCC_SOURCE = "cmcc"
    val CUCC_SOURCE = "cucc"
    val CTCC_SOURCE = "ctcc"

    private var phoneNumberCallback: ((Boolean, String?, String?) -> Unit)? = null
    private var tokenCallback: ((Boolean, String?, String?, String?) -> Unit)? = null

    private var auth: AbstractAuth? = null
    private var source: String? = null

    /** The SIM carrier's sign-in, chosen and set up on first use; null when no carrier is found. */
    private fun auth(): AbstractAuth? {
        if (auth == null) {
            val config = AuthConfig(AppSession.getContext(), null, TIMEOUT_MS, false)
                .setCmcc(CMCC_APP_ID, CMCC_APP_KEY)
                .setCtcc(CTCC_APP_ID, CTCC_APP_KEY)
                .setCucc(CUCC_APP_ID, CUCC_APP_KEY)
            auth = AuthFactory.createAuthImpl(config)
            source = when (auth?.init(config)) {
                ISPType.TYPE_CMCC -> CMCC_SOURCE
                ISPType.TYPE_CTCC -> CTCC_SOURCE
                ISPType.TYPE_CUCC -> CUCC_SOURCE
                else -> null
            }
        }
        return auth
    }

    /** callback(success, masked number, source) */
    fun requestPhoneNumber(callback: (Boolean, String?, String?) -> Unit) {
        phoneNumberCallback = callback
        val carrier = auth()
        if (carrier == null) {
            phoneNumberCallback?.invoke(false, null, null)
            phoneNumberCallback = null
            return
        }
        carrier.offerNumber { result ->
            phoneNumberCallback?.invoke(result.success, if (result.success) result.securityPhone else null, source)
            phoneNumberCallback = null
        }
    }

    /** callback(success, token, access code, source) */
    fun getToken(callback: (Boolean, String?, String?, String?) -> Unit) {
        tokenCallback = callback
        val carrier = auth()
        if (carrier == null) {
            tokenCallback?.invoke(false, null, null, null)
            tokenCallback = null
            return
        }
        carrier.loginAuth { result ->
            tokenCallback?.invoke(result.success, if (result.success) result.token else null, result.accessCode, source)
            tokenCallback = null
        }
    }

    fun removeGetPhoneNumberCallback() {
        phoneNumberCallback = null
    }

    fun removeTokenCallback() {
        tokenCallback = null
    }

    companion object {
        private const val CMCC_APP_ID = "YOUR_CMCC_APP_ID"
        private const val CMCC_APP_KEY = "YOUR_CMCC_APP_KEY"
        private const val CTCC_APP_ID = "YOUR_CTCC_APP_ID"
        private const val CTCC_APP_KEY = "YOUR_CTCC_APP_KEY"
        private const val CUCC_APP_ID = "YOUR_CUCC_APP_ID"
        private const val CUCC_APP_KEY = "YOUR_CUCC_APP_KEY"
        private const val TIMEOUT_MS = 5000

        @JvmField
        val instance = QuickLoginManager()

        @JvmStatic
        fun getPhoneNumber(callback: (Boolean, String?, String?) -> Unit) {
            instance.requestPhoneNumber(callback)
        }

        /** The line under the number that names the carrier giving the sign-in. */
        @JvmStatic
        fun getFormatHint(source: String?): String {
            val carrier = when (source) {
                instance.CMCC_SOURCE -> "中国移动"
                instance.CUCC_SOURCE -> "中国联通"
                instance.CTCC_SOURCE -> "中国电信"
                else -> return ""
            }
            return "${carrier}提供认证服务"
        }
    }
}
