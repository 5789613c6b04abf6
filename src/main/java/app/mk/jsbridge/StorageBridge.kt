/*
 * Gives web pages a string key-value store. A scope of "system" uses the app-wide store, and any
 * other scope uses the user cache store keyed "mk_storage". runCommand picks the store once per
 * call and then sets a key, reads it back through a JS callback, or blanks it.
 */
package app.mk.jsbridge

import android.text.TextUtils
import app.session.AppKit
import app.session.util.KVStore
import talvetra.com.mklibrary.core.base.ui.MKWebView
import k.b.a.c.bridge.BaseBridge
import org.json.JSONObject

class StorageBridge(webView: MKWebView?) : BaseBridge(webView) {
    fun getStore(params: JSONObject?): KVStore? {
        return if (TextUtils.equals(params?.optString("scope"), "system")) {
            AppKit.getAppKVStore()
        } else {
            AppKit.getUserCacheKVStoreByKey("mk_storage")
        }
    }

    override fun runCommand(namespace: String?, method: String?, params: JSONObject?): Boolean {
        if (context == null) {
            return true
        }
        if (params == null) {
            return false
        }
        val kvStore = getStore(params) ?: return false
        when (method) {
            "setItem" -> {
                kvStore.put(params.optString("key"), params.optString("value"))
            }
            "getItem" -> {
                // A missing key reads as an empty string. The reply goes to the callback named in
                // the "callback" field rather than through MKWebView.getJSCallback.
                sendCallback(params.optString("callback"), kvStore.getString(params.optString("key"), ""))
            }
            "removeItem" -> {
                // Removal writes an empty string under the key, which getItem cannot tell apart
                // from a key that was never set.
                kvStore.put(params.optString("key"), "")
            }
            "clearItem" -> {
                // Same write as removeItem: only the named key is blanked.
                kvStore.put(params.optString("key"), "")
            }
            else -> {
                return false
            }
        }
        return true
    }

    companion object
}
