package com.pelrotia.moremo.biz.user.login.view

import android.util.Pair
import android.view.View
import androidx.lifecycle.Observer
import app.util3.StringUtils
import app.quicklogin.QuickLoginManager
import app.session.page.value.IntentValueReader
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.talvetra.moremo.base.mvvm.BaseSimpleMVVMActivity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.user.login.viewmodel.WXBindPhoneViewModel
import com.pelrotia.moremo.databinding.ActivityWxbindPhoneBinding
import com.pelrotia.moremo.statistics.StasticsUtils

class WXBindPhoneActivity : BaseSimpleMVVMActivity<ActivityWxbindPhoneBinding, WXBindPhoneViewModel>() {

    /**
     * Switches between one-tap binding with the detected number and manual binding with phone and
     * SMS code; autoBind decides which call the bind button makes.
     */
    private fun changeStatus(isAutoBind: Boolean, secPhone: String? = null) {
        mViewModel.autoBind = isAutoBind

        if (isAutoBind) {
            // Only the mainland prefix is shown; secPhone is printed as given, so a null would
            // show as "null".
            mBinding.tvSecPhone.text = "+86 $secPhone"
            mBinding.boxManualBind.visibility = View.GONE
            VdsAgent.onSetViewVisibility(mBinding.boxManualBind, View.GONE)
            mBinding.boxAutoBind.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(mBinding.boxAutoBind, View.VISIBLE)
            mBinding.tvSmsHint.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(mBinding.tvSmsHint, View.VISIBLE)
            mBinding.tvSwitchToManual.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(mBinding.tvSwitchToManual, View.VISIBLE)
            mBinding.tvQuickLoginProxy.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(mBinding.tvQuickLoginProxy, View.VISIBLE)
            mBinding.btnBind.setText("一键绑定")
            mBinding.btnBind.setIconVisible(View.VISIBLE)

        } else {
            mBinding.boxManualBind.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(mBinding.boxManualBind, View.VISIBLE)
            mBinding.boxAutoBind.visibility = View.GONE
            VdsAgent.onSetViewVisibility(mBinding.boxAutoBind, View.GONE)
            mBinding.tvSmsHint.visibility = View.GONE
            VdsAgent.onSetViewVisibility(mBinding.tvSmsHint, View.GONE)
            mBinding.tvSwitchToManual.visibility = View.GONE
            VdsAgent.onSetViewVisibility(mBinding.tvSwitchToManual, View.GONE)
            mBinding.tvQuickLoginProxy.visibility = View.GONE
            VdsAgent.onSetViewVisibility(mBinding.tvQuickLoginProxy, View.GONE)
            mBinding.btnBind.setText("绑定手机号")
            mBinding.btnBind.setIconVisible(View.GONE)
        }
    }

    override fun initListener() {
        super.initListener()
        mViewModel.changeCountDownDesc.observe(this, Observer { s ->
            s?.let { mBinding.tvGetCaptcha.text = it }
        })
        mBinding.btnBind.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View?) {
                VdsAgent.onClick(this, view)
                if (mViewModel.autoBind) {
                    mViewModel.bindAuto()
                } else {
                    mViewModel.bindManual(mBinding.etPhoneNumber.getPhoneNum(), mBinding.etCaptcha.text.toString())
                }
            }
        })
        mBinding.tvGetCaptcha.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View?) {
                VdsAgent.onClick(this, view)
                // Taps are ignored while the resend countdown is running, so no second code is
                // sent before it ends.
                if (mViewModel.countDowning) {
                    return
                }
                val newPhoneNum = mBinding.etPhoneNumber.getPhoneNum()
                mViewModel.startSendCaptcha(newPhoneNum, "") {
                    StasticsUtils.uploadTrackData("bindphone_get_captcha_suc",
                        Pair("bind_occasion", if (mViewModel.isRegister) "register_ing" else "register_after")
                    )
                }
            }
        })

        mBinding.tvSwitchToManual.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View?) {
                VdsAgent.onClick(this, view)
                // Switching goes one way only: nothing here switches back to one-tap binding.
                changeStatus(false)
            }
        })
    }

    override fun initView() {
        super.initView()
        mViewModel.initGeetstUtil(this)
        // Manual mode comes first so the page works if no number is found; the callback upgrades
        // to one-tap only on success with a non-empty number.
        changeStatus(isAutoBind = false)
        QuickLoginManager.getPhoneNumber { success, num, source ->
            if (success && StringUtils.isNotEmpty(num)) {
                changeStatus(true, num)
                mBinding.tvQuickLoginProxy.setTextWithSpannable(source, "绑定即同意", R.color.common_text)
                mBinding.tvSmsHint.text = QuickLoginManager.getFormatHint(source)
            }
            // The page-show event is sent inside the callback, after changeStatus may have run, so
            // bind_type reflects the mode actually shown.
            val isRegister = IntentValueReader.getBooleanFromIntent(this, "KEY_BIND_PHONE_TYPE", false)
            StasticsUtils.uploadTrackData("bindphone_page_show",
                Pair("bind_type", if (mViewModel.autoBind) "onestep" else "number"),
                Pair("bind_occasion", if (isRegister) "register_ing" else "register_after"))
        }
    }
}
