/*
 * Shows a web page in an MKWebView, taking its title and URL from intent extras. onCreate fills
 * the title bar, then initMK binds an AppMKWebViewHelper, applies the shared configurator,
 * attaches a load listener and loads the URL. The network-state permission check runs two seconds
 * later, after MKPrepareService.prepare has already been called. onDestroy releases the helper.
 */
package com.pelrotia.moremo.framework.mk

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.talvetra.moremo.base.mvp.BaseMVPActivity

import com.talvetra.moremo.base.mvp.BasePresenter
import app.client.main.databinding.ActivityMKBinding
import app.client.main.web.helper.AppMKWebViewHelper
import app.client.main.web.helper.HelperWebLoadListener

import mk.web.sdk.core.ui.helper.MKWebViewHelper

import mk.web.sdk.core.util.MKUaUtils

import talvetra.com.mklibrary.core.base.ui.MKWebView
import talvetra.com.mklibrary.service.MKPrepareService

class MKActivity : BaseMVPActivity<BasePresenter<*, *>>() {
  /**
   * Stays null when there are no extras or the key is absent.
   */
  private var webTitle: String? = null
  private var webUrl: String? = null
  /**
   * Set by initMK during onCreate and used again in onDestroy.
   */
  private lateinit var webViewHelper: AppMKWebViewHelper

  lateinit var binding: ActivityMKBinding

  override fun beforeSetContent() {
    // Created here because getContentView returns its root, so it must exist before that call.
    binding = ActivityMKBinding.inflate(layoutInflater)
  }

  override fun getContentView(): View {
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    intent.extras?.let {
      webTitle = it.getString("bundle_key_4_web_title") // 标题
      webUrl = it.getString("bundle_key_4_web_url")     // 地址
    }

    binding.titleBar.setCenterTitle(webTitle)
    binding.titleBar.setLeftIconVisible(View.VISIBLE)

    initMK()

    // Delayed by 2000 ms, so this check runs after initMK and prepare.
    window.decorView.postDelayed({
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_NETWORK_STATE), 100)
        // Shown right when the request is made, before the user has answered it.
        Toast.makeText(this, "未获得权限", Toast.LENGTH_SHORT).show()
      }
    }, 2000)

    MKPrepareService.prepare(this, null)
  }

  private fun initMK() {
    webViewHelper = AppMKWebViewHelper()
    webViewHelper.bindActivity(this@MKActivity, binding.webView)
    webViewHelper.setCustomWebView(MKWebViewConfigurator.DEFAULT_CONFIGURATOR);
    binding.webView.setMKWebLoadListener(HelperWebLoadListener(webViewHelper))
    // Loaded last, so the configuration and the load listener are in place before the page starts.
    binding.webView.loadUrl(webUrl)
  }

  /**
   * The private constructor leaves DEFAULT_CONFIGURATOR as the only instance.
   */
  class MKWebViewConfigurator private constructor() : MKWebViewHelper.CustomWebViewConfig {
    override fun config(view: MKWebView) {
      view.setDebuggable(false)
      view.setWebUserAgent(MKUaUtils.getMkUa());
    }

    companion object {
      val DEFAULT_CONFIGURATOR = MKWebViewConfigurator()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Runs after the base teardown and frees the helper bound in initMK.
    webViewHelper.onPageDestroy()
  }
}
