/*
 * Logs page load events and the time from start to finish, letting BasePageListener handle each
 * event first.
 */
package app.mk.bridge

import android.graphics.Bitmap
import android.webkit.WebView

import com.galravan.mdlog.MDLog

import mk.kit.sdk.web.bridge.ui.page.BasePageListener
import mk.kit.sdk.web.model.MkHelper

class PageLoadListener(mkHelper: MkHelper) : BasePageListener(mkHelper) {

    // Time in ms at which the current page started loading
    @JvmField
    var pageStartTime:Long = 0

    override fun onPageError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onPageError(view, errorCode, description, failingUrl)
        MDLog.d("MK_LISTENER", "onPageError")
    }

    override fun onPageFinished(webview: WebView?, url: String?) {
        super.onPageFinished(webview, url)
        // The elapsed time uses pageStartTime from onPageStarted: a start at 1000 and a finish at
        // 1350 log 350 ms. A finish with no prior start logs the full epoch time, since the field
        // starts at 0.
        MDLog.d("MK_LISTENER", "onPageFinished: %s ms", System.currentTimeMillis() - pageStartTime)
    }

    override fun onPageStarted(webview: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(webview, url, favicon)
        pageStartTime = System.currentTimeMillis()
        MDLog.d("MK_LISTENER", "onPageStart")
    }

}
