/*
 * Shows a coin recharge panel as a dialog and acts as the view side of a RechargeDialogPresenter,
 * which supplies the product list, pay types, tips and the scrolling "danmu" text lines. The
 * fragment builds the presenter in onCreate, inflates the binding in onCreateView, then sizes the
 * window and wires views, listeners and data in onActivityCreated. The presenter calls back
 * through the contract methods to reveal pay buttons, show progress, start the danmu and close the
 * panel. Two text views scroll across a strip on looping animations, and the second one starts
 * half a cycle after the first.
 */
package com.pelrotia.moremo.biz.pay.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager

import com.growingio.android.sdk.autoburry.VdsAgent
import com.talvetra.mmstatistics.event.ExposureEvent
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.pay.bean.RechargeCampaignEntity
import com.pelrotia.moremo.biz.pay.contract.`PayContract$CoinRechargeDialogView`
import com.pelrotia.moremo.biz.pay.presenter.RechargeDialogPresenter
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams

import app.ui.dialog.LoadingDialog
import app.statistics.constants.ExposurePages as PageName
import common.platform.framework.statistics.UserAction
import app.session.util.ScreenUtils
import app.pay.recharge.decor.GridSpacingDecoration as ProductItemDecoration
import com.pelrotia.moremo.databinding.DialogRechargeCoinBinding as DialogRechargeBinding
import app.main.core.common.click.ClickUtils
import image.glide.ImageLoader2 as ImageLoader
import app.wechat.WeChatManager
import app.util3.StringUtils
import app.device.executor.ThreadUtils
import toast.ToastUtils

/**
 * Payment type codes are 1 for WeChat and 2 for Alipay, both in updatePayType and in the startPay
 * calls from onClick.
 */
class RechargeDialog : DialogFragment(), `PayContract$CoinRechargeDialogView`, View.OnClickListener {

    private lateinit var binding: DialogRechargeBinding
    /**
     * The panel closes whatever payStatus holds.
     */
    override fun onPayFinish(payStatus: Int) {
        finish()
    }

    private var mProcessDialog: LoadingDialog? = null
    /**
     * Both animations are built while the fragment is being constructed, so ScreenUtils is read
     * once and the travel distance is fixed for the dialog's life.
     */
    private val animation1: Animation = generateAnim()
    private val animation2: Animation = generateAnim()


    private lateinit var mPresenter: RechargeDialogPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = RechargeDialogPresenter()
        mPresenter.init(this, lifecycle)

    }

    /**
     * The text moves horizontally from (screen width minus getPixels(30f)) to -getPixels(260f)
     * with no vertical change, at constant speed, over DAMMU_ANIM_DURATION ms, and restarts
     * forever. Each restart fires onAnimationRepeat, which startAnim uses to swap in the next
     * text.
     */
    private fun generateAnim(): Animation {
        var animation= TranslateAnimation(
            ScreenUtils.getScreenWidth() - ScreenUtils.getPixels(30f).toFloat(),
            -ScreenUtils.getPixels(260f).toFloat(), 0f, 0f
        )

        animation.duration = DAMMU_ANIM_DURATION.toLong()
        animation.interpolator = LinearInterpolator()
        animation.repeatMode = Animation.RESTART
        animation.repeatCount = Animation.INFINITE
        return animation
    }

    private fun finish() {
        // This dismisses without a state check, so it still works when the presenter reports a
        // result after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun updatePayType(type: Int) {
        // The WeChat button stays hidden when the app is not installed. Any type other than 1 or 2
        // changes nothing.
        if (type == 1) {
            // 微信
            if (WeChatManager.getInstance().isWXInstall)
                binding.tvPayWithWx.setVisibility(View.VISIBLE)
        } else if (type == 2) {
            // 支付宝
            binding.tvPayWithAlipay.setVisibility(View.VISIBLE)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRechargeBinding.inflate(inflater, container, false)

        return binding.root
    }

    fun initData() {
        // The adapter is attached before loadPayList so that loaded items have a list to fill. The
        // arguments set by startRechargeFragment reach the presenter before the load.
        binding.rlvPayProduct.setAdapter(mPresenter.listAdapter)
        mPresenter.setPanelParam(arguments)
        mPresenter.loadPayList()

    }

    fun initListener() {
        binding.tvPayWithWx.setOnClickListener(this)
        binding.tvPayWithAlipay.setOnClickListener(this)
        binding.llRoot.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)

    }

    fun initView() {

        ImageLoader.load(
            binding.ivTop, "https://static.example/w/u/others/custom/mdd/image/ic_dialog_recharge_top.png"
        )

        binding.rlvPayProduct.addItemDecoration(ProductItemDecoration())
        // The products are laid out three per row.
        binding.rlvPayProduct.setLayoutManager(GridLayoutManager(context, 3))
    }

    override fun isValid(): Boolean {
       // The presenter can check this before touching views, since a finishing or detached host
       // makes view updates pointless.
       return activity != null && !requireActivity().isFinishing
    }

    override fun showLoading() {
        showProgress("处理中...")
    }

    override fun showTips(tips: String?) {
        binding.tvChargeTips.visibility =
            if (StringUtils.isEmpty(tips)) View.GONE else View.VISIBLE.also {
            binding.tvChargeTips.text = tips
        }
    }

    override fun showToast(msg: CharSequence?) {
        ToastUtils.show(msg)
    }

    fun showProgress(content: String?) {
        // One LoadingDialog is reused. If it is already showing, it is dismissed and shown again,
        // so the new content appears without stacking dialogs. The constructor text is always
        // replaced by setText below.
        if (mProcessDialog == null) {
            mProcessDialog = LoadingDialog(context, "正在处理")
            mProcessDialog!!.window?.setLayout(ScreenUtils.getPixels(190f), ScreenUtils.getPixels(50f))
            mProcessDialog!!.setCancelable(false)
            mProcessDialog!!.setCanceledOnTouchOutside(false)
        } else {
            if (mProcessDialog!!.isShowing) {
                mProcessDialog!!.dismiss()
            }
        }
        mProcessDialog!!.setText(content)
        mProcessDialog!!.show()
    }

    override fun showError() {
    }

    override fun startDanmu() {
        startAnim()
    }

    override fun onClick(v: View) {
        // Repeated taps within ClickUtils' window are dropped, which stops duplicate startPay
        // calls.
        if (ClickUtils.isFastClick()) {
            return
        }
        // A close click falls through to the pay checks below. Those checks cannot match ivClose,
        // so no payment starts. A click on llRoot reaches none of the branches.
        if (v === binding.ivClose) {
            finish()
        }
        if (v === binding.tvPayWithWx) {
            mPresenter.startPay(1)
            StasticsUtils.track("paypage_wechat", null)
        } else if (v === binding.tvPayWithAlipay) {
            mPresenter.startPay(2)
            StasticsUtils.track("paypage_alipay", null)
        }
    }


    override fun onComplete() {
        if (mProcessDialog != null && mProcessDialog!!.isShowing) {
            mProcessDialog!!.dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Example: with a 1080 px screen and getPixels(30f) returning 90, the width is 1080 - 2*90
        // = 900.
        if (dialog != null && dialog!!.window != null) {
           val  window = dialog!!.window
            val  attributes = window!!.attributes
            if (attributes != null) {
                attributes.width = ScreenUtils.getScreenWidth() -
                        ScreenUtils.getPixels(30f) * 2
            }
        }

        // This runs here because binding is ready only after onCreateView. initData comes last, so
        // listeners and the layout manager exist before data loads.
        initView()
        initListener()
        initData()
    }

    override fun onStop() {
        super.onStop()
        // The progress dialog and the animations stop on every onStop, so nothing keeps running
        // while the dialog is hidden. onResume asks the presenter to restart the danmu.
        if (mProcessDialog != null && mProcessDialog!!.isShowing) {
            mProcessDialog!!.dismiss()
        }
        stopAnim()
    }

    override fun getTheme(): Int {
        return R.style.TransBgDialogStyleFloating
    }



    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        mPresenter.resumeDanmuifNeeded()
        // The source parameter is sent only when the presenter's category is non-empty; otherwise
        // the event has no params.
        val params: GIOParams? = if (!StringUtils.isEmpty(mPresenter.category)) {
            GIOParams().put("source", mPresenter.category)
        } else null
        StasticsUtils.track("topup_page_show", params)
        ExposureEvent.create(ExposureEvent.Type.Normal)
        .page(PageName.rechargePage)
        .action(UserAction.DAMMU)
        .submit()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stopping the animations before the dismiss also cancels any delayed second-line start
        // still waiting under TAG.
        stopAnim()
        super.onDismiss(dialog)
    }

    /**
     * 开启弹幕动画
     */
     fun startAnim() {
        binding.flDanmu.visibility = View.VISIBLE
        // Clearing first makes a repeated call restart both lines from the start position.
        // setAnimationListener replaces the earlier listener, so listeners do not pile up.
        binding.tvDanmu1.clearAnimation()
        binding.tvDanmu2.clearAnimation()
        animation1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {
                binding.tvDanmu1.text = mPresenter.nextDanmu()
            }
        })
        animation2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {
                binding.tvDanmu2.text = mPresenter.nextDanmu()
            }
        })
        binding.tvDanmu1.text = mPresenter.nextDanmu()
        binding.tvDanmu1.startAnimation(animation1)
        binding.tvDanmu1.visibility = View.VISIBLE

        // 第二条弹幕延后半个动画周期启动，与第一条错开
        if (mPresenter.danmuCount > 1) {
            // With the 8000 ms duration the delay is 4000 ms. A single danmu leaves tvDanmu2
            // hidden.
            ThreadUtils.postDelayed(TAG, Runnable {
                binding.tvDanmu2.text = mPresenter.nextDanmu()
                binding.tvDanmu2.startAnimation(animation2)
                binding.tvDanmu2.visibility = View.VISIBLE
            }, DAMMU_ANIM_DURATION / 2L)
        }
    }

    /**
     * 停止动画，清除所有runnable
     */
     fun stopAnim() {
        binding.tvDanmu1.clearAnimation()
        binding.tvDanmu2.clearAnimation()
        binding.tvDanmu1.visibility = View.GONE

        binding.tvDanmu2.visibility = View.GONE

        binding.flDanmu.visibility = View.GONE
        // Removes any pending delayed start posted under TAG in startAnim.
        ThreadUtils.cancelAllRunnables(TAG)
    }

    override fun updateBalanceDesc(balance: Long) {
    }

    override fun showCampaigns(campaigns: List<RechargeCampaignEntity>?) {
    }

    companion object {
        const val DAMMU_ANIM_DURATION = 8000
        /**
         * TAG groups this dialog's delayed runnables so stopAnim can cancel them together.
         */
        private val TAG = RechargeDialog::class.java.simpleName

        /**
         * 打开充值dialog
         *
         * @param fragmentManager fragmentManager
         * @param extra           充值上下文携带的参数
         */
        fun startRechargeFragment(
            fragmentManager: FragmentManager, category: String?, extra: String?
        ) {
            // The two keys carry category and extra to the presenter through setPanelParam. The
            // null tag means repeated calls each add a new dialog.
            val bundle = Bundle()
            bundle.putString("key_recharge_category", category)
            bundle.putString("key_recharge_extra", extra)
            val rechargeDialog = RechargeDialog()
            rechargeDialog.arguments = bundle
            rechargeDialog.show(fragmentManager, null)
            // This passes the same dialog and manager to VdsAgent right after show.
            VdsAgent.showDialogFragment(rechargeDialog,fragmentManager,null)
        }
    }
}
