/*
 * Handles navigation and simple UI requests from a web page: opening URLs, running goto actions,
 * setting the title, showing toasts and a confirm dialog, closing, and going back. Most of the
 * work goes to the UiCallback supplied by the host screen or to the shared webView. runCommand
 * routes each method and returns true for the ones it claims; everything else reaches the base
 * class.
 */
package app.mk.jsbridge

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.util3.StringUtils
import toast.ToastUtils
import app.navigation.AppNavigator
import app.navigation.action.ActionFactory
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import com.pelrotia.moremo.view.dialog.IBaseDialog
import talvetra.com.mklibrary.core.base.ui.MKWebView
import k.b.a.c.bridge.BaseUiBridge
import mk.web.js.core.ui.UiCallback
import org.json.JSONObject

class NavigationBridge(webView: MKWebView?, uiCallback: UiCallback?) : BaseUiBridge(webView, uiCallback) {
    /**
     * target decides where url goes. 0 loads it in the current webView and sets prefetch to the
     * prefetch array as JSON text, or null. 1 opens a new MK activity and notifies the UI
     * callback. 2 hands the URI to any app that can VIEW it. A missing target reads as 0, and
     * other values do nothing. Without a context, nothing happens at all.
     */
    fun handleOpenUrl(json: JSONObject) {
        val context = context ?: return
        val target = json.optInt("target")
        val url = json.optString("url")
        val prefetchObj = json.optJSONArray("prefetch")
        json.opt("params")
        val prefetch = prefetchObj?.toString()
        if (target == 0) {
            // 内部链接
            webView.loadUrl(url)
            webView.setPrefetch(prefetch)
        } else if (target == 1) {
            // 新页面
            AppNavigator.startMKActivity(context, url, "")
            uiCallback?.uiOnOpenNewPage()
        } else if (target == 2) {
            // 外链
            try {
                // If no app can handle the URI, the exception is swallowed and the page gets no
                // feedback.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * When clicked, calls the JS callback named in params with a null result. It is the only
     * listener given to the dialog; the other listener slots are null.
     */
    private class ConfirmClickListener(
        json: JSONObject,
        private val navigationBridge: NavigationBridge,
        private val params: JSONObject
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            navigationBridge.sendCallback(MKWebView.getJSCallback(params), null)
        }
    }

    fun showConfirmDialog(param: JSONObject) {
        val commonDialog: IBaseDialog = CommonDialog(context)
        val dialogParam = CommonDialogParam(
            null,
            param.optString("title"),
            param.optString("content"),
            param.optString("btn1"),
            param.optString("btn2"),
            null,
            null,
            ConfirmClickListener(param, this, param),
            null,
            null
        )
        commonDialog.setDialogParam(dialogParam)
        commonDialog.show()
    }

    override fun runCommand(namespace: String?, method: String?, params: JSONObject?): Boolean {
        when (method) {
            "openUrl" -> {
                params?.let { handleOpenUrl(it) }
                return true
            }
            "openGoto" -> {
                context?.apply {
                    // param is a goto string that ActionFactory turns into an action bound to the
                    // bridge's context.
                    val goto = ActionFactory.action(params?.optString("param"), context)
                    goto.execute()
                }
                return true
            }
            "setTitle" -> {
                uiCallback?.uiSetTitle(params?.optString("title"))
                return true
            }
            "showMessage" -> {
                // An empty or missing message shows no toast.
                if (!StringUtils.isEmpty(params?.optString("message"))) {
                    ToastUtils.showInvalidate(params?.optString("message"))
                }
                return true
            }
            "showConfirm" -> if (params != null) {
                showConfirmDialog(params)
            }
            "close" -> {
                uiCallback?.uiCloseByType(params)
                return true
            }
            "goBack" -> {
                uiCallback?.uiGoBack()
                return true
            }
        }
        return super.runCommand(namespace, method, params)
    }
}
