/*
 * Hosts a single MK web page inside an activity. onCreate reads the page URL from the intent
 * extras and finishes at once when it is empty. Otherwise initMK asks the subclass for its web
 * view, binds a new MkHelper to it, applies DefaultWebConfig, attaches a load listener, registers
 * the bridges and then loads the URL. Later lifecycle callbacks, activity results and new intents
 * are handed to the helper, and back presses walk the web history before closing.
 */
package com.pelrotia.moremo.framework.mk.view

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.util3.StringUtils
import toast.ToastUtils
import app.mk.bridge.PageLoadListener
import mk.kit.sdk.web.model.MkHelper
import app.mk.jsbridge.AnalyticsBridge
import app.mk.jsbridge.VibrateBridge
import app.mk.jsbridge.GlobalEventBridge
import app.mk.jsbridge.NavigationBridge
import app.mk.jsbridge.SensorBridge
import app.mk.jsbridge.StorageBridge
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import talvetra.com.mklibrary.core.base.ui.MKWebView
import talvetra.com.mklibrary.service.MKPrepareService
import mk.kit.sdk.web.config.MkConfig

/**
 * Base activity that hosts one MK web page: reads the URL from the intent, wires the web view to an
 * MkHelper with its bridges, and forwards lifecycle events to the helper.
 */
abstract class AbstractMKActivity<V : ViewBinding> : BaseSimpleActivity<V>() {

    /**
     * Set only from the intent in onCreate. When it is empty, initMK never runs, so mkWebview and
     * webViewHelper stay null and the safe calls in the callbacks below do nothing.
     */
    var webUrl: String? = null
    var mkWebview: MKWebView? = null
    var webViewHelper: MkHelper? = null

    /**
     * Called once from initMK. Subclasses return the web view held in their binding.
     */
    abstract fun getMKWebview(): MKWebView

    private fun initMK() {
        // Repeats the onCreate check, so the helper and bridges are never built without a page to
        // load.
        if (StringUtils.isEmpty(webUrl)) return
        mkWebview = getMKWebview()
        webViewHelper = MkHelper()
        webViewHelper?.bindActivity(this, mkWebview)
        webViewHelper?.setCustomWebView(DefaultWebConfig)
        // The helper must already exist here, because the load listener and several bridges below
        // take it or the web view as constructor arguments.
        mkWebview?.setMKWebLoadListener(PageLoadListener(webViewHelper!!))
        webViewHelper?.registerBridge("storage", StorageBridge(mkWebview))
        webViewHelper?.registerBridge("ui", NavigationBridge(mkWebview, webViewHelper))
        webViewHelper?.registerBridge("device", VibrateBridge(mkWebview!!))
        webViewHelper?.registerBridge("action", AnalyticsBridge(mkWebview))
        webViewHelper?.registerBridge("globalEvent", GlobalEventBridge(mkWebview, this))
        webViewHelper?.registerBridge("sensor", SensorBridge(mkWebview, this))

        // Loading comes after every registerBridge call, so the page starts only once all six
        // bridges are in place.
        mkWebview?.loadUrl(webUrl!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webViewHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does not call super. If the web view has history, it steps back one page and stays open;
     * otherwise it finishes.
     */
    override fun onBackPressed() {
        if (mkWebview != null && mkWebview!!.canGoBack()) {
            mkWebview?.goBack()
            return
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        if (bundle != null) {
            webUrl = bundle.getString("bundle_key_4_web_url")
        }
        if (StringUtils.isEmpty(webUrl)) {
            ToastUtils.show("url 非法")
            finish()
            return
        }
        initMK()
        MKPrepareService.prepare(this, null)
    }

    override fun onDestroy() {
        // The helper is told of destruction before the base class tears down.
        webViewHelper?.onPageDestroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        webViewHelper?.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        webViewHelper?.onPagePause()
    }

    override fun onResume() {
        super.onResume()
        webViewHelper?.onPageResume()
    }


    /**
     * Applied through setCustomWebView. It turns web debugging off and sets the user agent from
     * MkConfig.
     */
    object DefaultWebConfig : MkHelper.BufferingUpdateListener {
        override fun config(view: MKWebView) {
            view.setDebuggable(false)
            view.setWebUserAgent(MkConfig.getMkUa())
        }
    }

}
