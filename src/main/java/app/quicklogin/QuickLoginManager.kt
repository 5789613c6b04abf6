package app.quicklogin

import app.session.AppSession
import com.cmic.sso.sdk.auth.AuthnHelper
import org.json.JSONObject

/**
 * Carrier one-tap login: asks the carrier's sign-in SDK for the masked number of the SIM in use
 * (getPhoneNumber) and for a one-tap token (getToken) that /login/doLogin type 3 exchanges for a
 * session. The callbacks are held until the answer comes or the screen drops them.
 */
class QuickLoginManager private constructor() {

    val CMCC_SOURCE = "cmcc"
    val CUCC_SOURCE = "cucc"
    val CTCC_SOURCE = "ctcc"

    private var phoneNumberCallback: ((Boolean, String?, String?) -> Unit)? = null
    private var tokenCallback: ((Boolean, String?, String?, String?) -> Unit)? = null

    /** callback(success, masked number, source) */
    fun requestPhoneNumber(callback: (Boolean, String?, String?) -> Unit) {
        phoneNumberCallback = callback
        AuthnHelper.getInstance(AppSession.getContext()).getPhoneInfo(APP_ID, APP_KEY) { result ->
            val ok = isSuccess(result)
            phoneNumberCallback?.invoke(ok, if (ok) result.optString("securityphone") else null, CMCC_SOURCE)
            phoneNumberCallback = null
        }
    }

    /** callback(success, token, access code, source) */
    fun getToken(callback: (Boolean, String?, String?, String?) -> Unit) {
        tokenCallback = callback
        AuthnHelper.getInstance(AppSession.getContext()).loginAuth(APP_ID, APP_KEY) { result ->
            val ok = isSuccess(result)
            tokenCallback?.invoke(ok, if (ok) result.optString("token") else null, null, CMCC_SOURCE)
            tokenCallback = null
        }
    }

    fun removeGetPhoneNumberCallback() {
        phoneNumberCallback = null
    }

    fun removeTokenCallback() {
        tokenCallback = null
    }

    private fun isSuccess(result: JSONObject?): Boolean {
        return result != null && SUCCESS_CODE == result.optString("resultCode")
    }

    companion object {
        private const val APP_ID = "YOUR_CMCC_APP_ID"
        private const val APP_KEY = "YOUR_CMCC_APP_KEY"
        private const val SUCCESS_CODE = "103000"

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
