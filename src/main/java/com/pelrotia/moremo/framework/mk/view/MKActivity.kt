/*
 * Shows an MK web page under a title bar, with its look chosen by query parameters of the page
 * URL. The static starter puts the URL and an optional title into the intent. onCreate runs the
 * base setup, shows that title, lets a tap on the title bar reload the page in debug builds, and
 * then reads _ui and _ui_mode to hide the title or status bar and pick the status bar theme.
 */
package com.pelrotia.moremo.framework.mk.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.util3.StringUtils
import toast.ToastUtils
import app.session.AppSession
import com.pelrotia.moremo.databinding.ActivityMKBinding
import talvetra.com.mklibrary.core.base.ui.MKWebView

open class MKActivity : AbstractMKActivity<ActivityMKBinding>() {

    private var webTitle: String? = null

    companion object {
        /**
         * Bit flags tested against the _ui parameter: 128 and 256.
         */
        const val FULL_PAGE = 128 shl 0
        const val FULL_PAGE_WITH_STATUS_BAR = 128 shl 1

        /**
         * An empty URL only shows a toast and starts nothing. The title may be null and is passed
         * as given.
         */
        fun startActivity(context: Context, url: String?, title: String?) {
            if (StringUtils.isEmpty(url)) {
                ToastUtils.show("url 非法")
            } else {
                context.startActivity(Intent(context, MKActivity::class.java).putExtra("bundle_key_4_web_url", url).putExtra("bundle_key_4_web_title", title))
            }
        }
    }

    override fun getMKWebview(): MKWebView = mBinding.mkWebview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        if (bundle != null) {
            webTitle = bundle.getString("bundle_key_4_web_title")
        }
        mBinding.ctlTitle.setCenterTitle(webTitle)
        mBinding.ctlTitle.setLeftIconVisible(View.VISIBLE)
        if(AppSession.isDebug()) {
            mBinding.ctlTitle.setOnClickListener {
                mBinding.mkWebview.reload()
            }
        }
        initUIByUrl()
    }

    fun setTitle(title: String?) {
        mBinding.ctlTitle.setCenterTitle(title)
    }

    fun showTitle(show: Boolean) {
        mBinding.ctlTitle.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showStatusBar(show: Boolean) {
        val decorView = window.decorView
        decorView.run {
            // Passing true sets the flags to VISIBLE, which clears the fullscreen and immersive
            // flags set for false.
            systemUiVisibility = if (show) View.SYSTEM_UI_FLAG_VISIBLE else (View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    private fun initUIByUrl() {
        // The base onCreate may already have called finish for an empty URL, and this return skips
        // parsing in that case.
        if (StringUtils.isEmpty(webUrl)) return
        val uri = Uri.parse(webUrl)
        var uiType: Int = 1
        // A non-numeric value makes toInt throw. The catch shows a toast and keeps the default of
        // 1, which matches neither flag.
        try {
            uri.getQueryParameter("_ui")?.run {
                uiType = this.toInt()
            }
        } catch (e: Exception) {
            ToastUtils.show("_ui异常")
        }

        // The checks run in order. _ui=384 has both bits but hits FULL_PAGE first, hiding the
        // title and the status bar. _ui=256 hides only the title.
        if ((uiType and FULL_PAGE) == FULL_PAGE) {
            showTitle(false)
            showStatusBar(false)

        } else if ((uiType and FULL_PAGE_WITH_STATUS_BAR) == FULL_PAGE_WITH_STATUS_BAR) {
            showTitle(false)
        }
        var uiMode: Int = 0
        try {
            uri.getQueryParameter("_ui_mode")?.run {
                uiMode = this.toInt()
            }
        } catch (e: Exception) {
            ToastUtils.show("_ui_mode异常")
        }
        // Only _ui_mode=1 passes true. A missing or unparsable value leaves 0 and passes false.
        setStatusBarTheme(uiMode == 1)
    }


}
