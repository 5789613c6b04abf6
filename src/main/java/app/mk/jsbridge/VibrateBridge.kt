/*
 * Vibrates the device for a duration in milliseconds supplied by the page. On Android O and later
 * it builds a one-shot VibrationEffect with an optional amplitude; on earlier versions only the
 * time is passed to VibrateHelper.
 */
package app.mk.jsbridge

import android.os.Build
import android.os.VibrationEffect
import app.util3.VibrateHelper
import talvetra.com.mklibrary.core.base.ui.MKWebView
import k.b.a.c.bridge.BaseBridge
import org.json.JSONObject

/**
 * 本地震动
 */
class VibrateBridge(webView: MKWebView?) : BaseBridge(webView) {
    override fun runCommand(namespace: String?, method: String?, params: JSONObject?): Boolean {
        if (context == null) {
            return true
        }
        if (params == null) {
            return false
        }
        when (method) {
            "vibrate" -> context?.apply {
                // On O and later, a time of 0 or less does nothing. Below O, the time is passed on
                // without that check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (params.optLong("time") > 0) {
                        VibrateHelper.vibrate(
                            context, VibrationEffect.createOneShot(
                                params.optLong("time"),
                                params.optInt("amplitude").let {
                                    // createOneShot accepts 1..255 or DEFAULT_AMPLITUDE, so 0
                                    // (also the value for a missing amplitude) and 300 both fall
                                    // back to the default, while 128 is kept.
                                    if (it in 1..255) it else VibrationEffect.DEFAULT_AMPLITUDE
                                }
                            )
                        )
                    }
                } else {
                    VibrateHelper.vibrate(context, params.optLong("time"))
                }
            }
            else -> {
                // Any method other than "vibrate" is reported as not handled.
                return false
            }
        }
        return true
    }
}
