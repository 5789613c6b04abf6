/*
 * Hosts the MK web page with a transparent web view and no title handling, started with a URL
 * only. It asks for portrait orientation before the base onCreate runs.
 */
package com.pelrotia.moremo.framework.mk.view

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import app.util3.StringUtils
import toast.ToastUtils
import com.pelrotia.moremo.databinding.ActivityMKTransBinding
import talvetra.com.mklibrary.core.base.ui.MKWebView

class MKTransActivity : AbstractMKActivity<ActivityMKTransBinding>() {

    companion object {
        /**
         * As in MKActivity, an empty URL only shows a toast and opens nothing.
         */
        fun startActivity(context: Context, url: String?) {
            if (StringUtils.isEmpty(url)) {
                ToastUtils.show("url 非法")
            } else {
                context.startActivity(Intent(context, MKTransActivity::class.java).putExtra("bundle_key_4_web_url", url))
            }
        }
    }

    override fun getMKWebview(): MKWebView = mBinding.mkWebView

    override fun initView() {
        super.initView()
        // Clears the web view background so that whatever lies beneath the page shows through its
        // transparent areas.
        mBinding.mkWebView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is not locked on Android 8.0 (API 26)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The orientation request is made before super.onCreate, so it is already set when the
        // base setup loads the page.
        super.onCreate(savedInstanceState)
    }


}
