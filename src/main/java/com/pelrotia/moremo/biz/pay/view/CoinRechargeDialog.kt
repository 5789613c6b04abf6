/*
 * Shows a coin-recharge dialog that lists pay products in a three-column grid, offers WeChat and
 * Alipay buttons, rotates campaign banners and scrolls two lines of danmu text. The dialog is the
 * view side of RechargeDialogPresenter: onCreate builds the presenter and passes it the launch
 * arguments, onActivityCreated wires views and asks it to load the list, and the presenter calls
 * back through the contract methods to show campaigns, tips, pay types, progress and danmu.
 * Pausing or dismissing always stops the danmu and cancels its pending start.
 */
package com.pelrotia.moremo.biz.pay.view

import android.content.DialogInterface
import android.graphics.Color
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

import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.pay.bean.RechargeCampaignEntity
import com.pelrotia.moremo.biz.pay.contract.`PayContract$CoinRechargeDialogView`
import com.pelrotia.moremo.biz.pay.presenter.RechargeDialogPresenter
import com.pelrotia.moremo.databinding.DialogRechargeCoinBinding
import com.pelrotia.moremo.databinding.ItemRechargeCampaignInfoBinding
import com.pelrotia.moremo.statistics.StasticsUtils

import app.util3.StringUtils
import app.ui.dialog.LoadingDialog
import app.session.util.CollectionUtils
import app.session.util.ScreenUtils
import app.pay.recharge.decor.GridSpacingDecoration
import app.main.core.common.click.ClickUtils
import app.util3.ResourceUtils
import image.glide.ImageLoader2
import app.device.executor.HandlerHelper as HandlerUtils
import toast.ToastUtils
import app.navigation.AppNavigator
import app.wechat.WeChatManager

class CoinRechargeDialog : DialogFragment(), `PayContract$CoinRechargeDialogView`, View.OnClickListener {

    private lateinit var binding: DialogRechargeCoinBinding
    private lateinit var mPresenter: RechargeDialogPresenter
    private var mProcessDialog: LoadingDialog? = null
    /**
     * Both animations are built when the fragment object is constructed, so their start and end
     * positions use the screen width read at that moment.
     */
    private val animation1 = generateAnim()
    private val animation2 = generateAnim()

    private fun finish() {
        dismissAllowingStateLoss()
    }

    private fun generateAnim(): Animation {
        // Moves the text horizontally from near the right edge to fully off the left edge, for
        // example from 1080 - 90 = 990 to -getPixels(260) on a 1080-wide screen where
        // getPixels(30) returns 90.
        val translateAnimation = TranslateAnimation(
            ScreenUtils.getScreenWidth().toFloat() - ScreenUtils.getPixels(30.0f), -ScreenUtils.getPixels(260.0f).toFloat(), 0.0f, 0.0f
        )
        translateAnimation.duration = DAMMU_ANIM_DURATION.toLong()
        translateAnimation.interpolator = LinearInterpolator()
        // Infinite RESTART repeats fire onAnimationRepeat once per 8000 ms cycle, which is where
        // startAnim swaps in the next danmu text.
        translateAnimation.repeatMode = Animation.RESTART
        translateAnimation.repeatCount = Animation.INFINITE
        return translateAnimation
    }

    /**
     * Runs after initView has installed the grid layout manager, so the adapter and the loaded
     * list render into the three-column grid.
     */
    fun initData() {
        binding.rlvPayProduct.adapter = mPresenter.getListAdapter()
        mPresenter.loadPayList()
    }

    fun initListener() {
        binding.tvPayWithWx.setOnClickListener(this)
        binding.tvPayWithAlipay.setOnClickListener(this)
        binding.llRoot.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.llItemsAll.setOnClickListener(this)
    }

    fun initView() {
        ImageLoader2.load(
            binding.ivTop,
            "https://cdn.example/w/u/others/custom/mdd/image/ic_dialog_recharge_top.png",
        )
        ImageLoader2.load(
            binding.ivCampaigns,
            "https://cdn.example/s1/u/fhjedccje/mdd/icon_recharge_campaigns.png"
        )
        binding.rlvPayProduct.addItemDecoration(GridSpacingDecoration())
        binding.rlvPayProduct.layoutManager = GridLayoutManager(context, 3)
        // Flipper animations and the 5000 ms interval apply to every campaign view that
        // showCampaigns adds later.
        binding.vflCampaign.setInAnimation(context, R.anim.recharge_campaign_in)
        binding.vflCampaign.setOutAnimation(context, R.anim.recharge_campaign_out)
        binding.vflCampaign.flipInterval = 5000
    }

    /**
     * True only while the fragment is attached to an activity that is not finishing.
     */
    override fun isValid() =
        activity != null && activity?.isFinishing == false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dialog width is the screen width minus two side margins, e.g. 1080 - 2 * 90 = 900
        // pixels.
        dialog?.window?.attributes?.apply {
            width = ScreenUtils.getScreenWidth() - ScreenUtils.getPixels(30.0f) * 2
        }
        // Runs here rather than in onCreate because binding is only assigned in onCreateView.
        initView()
        initListener()
        initData()
    }

    override fun onClick(view: View?) {
        // Rapid repeat taps are dropped before any branch, so a double tap cannot start two
        // payments.
        if (ClickUtils.isFastClick()) {
            return
        }
        if (view === binding.ivClose) {
            finish()
        }
        if (view === binding.tvPayWithWx) {
            // 1 and 2 are the same type codes that updatePayType uses for the WeChat and Alipay
            // buttons.
            mPresenter.startPay(1)
            StasticsUtils.track("paypage_wechat", null)
        } else if (view === binding.tvPayWithAlipay) {
            mPresenter.startPay(2)
            StasticsUtils.track("paypage_alipay", null)
        } else if(view === binding.llItemsAll) {
            AppNavigator.startCoinHomeActivity(activity,"main")
        }
    }

    override fun onComplete() {
        mProcessDialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter exists before the view does; it receives the bundle built in
        // startRechargeDialog and is torn down in onDestroy.
        mPresenter = RechargeDialogPresenter()
        mPresenter.init(this, lifecycle)
        mPresenter.setPanelParam(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DialogRechargeCoinBinding.inflate(inflater, container, false).apply { binding = this }.root

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    /**
     * Stopping the animation before super also cancels a delayed second-line start that would
     * otherwise touch views after dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        stopAnim()
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        mProcessDialog?.let { if (it.isShowing) it.dismiss() }
        stopAnim()
    }

    override fun onPayFinish(payStatus: Int) {
       // The dialog closes on every finish status; dismissAllowingStateLoss lets this run even
       // after the state has been saved.
       finish()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.resumeDanmuifNeeded()
    }

    override fun showCampaigns(campaignEntities: List<RechargeCampaignEntity>?) {
        // A null or empty list returns early and leaves any campaigns already shown untouched.
        if (CollectionUtils.isEmpty(campaignEntities)) {
            return
        }
        // Flipping stops before the children are removed, so the old views are gone before the new
        // ones are added.
        if (binding.vflCampaign.isFlipping) {
            binding.vflCampaign.stopFlipping()
        }
        binding.vflCampaign.removeAllViews()
        for (entity in campaignEntities.orEmpty()) {
            var binding2 = ItemRechargeCampaignInfoBinding.inflate(layoutInflater)
            binding2.tvTitle.text = ResourceUtils.checkValue(entity.title)
            if (!StringUtils.isEmpty(entity.titleColor)) {
                try {
                    // A color string that fails to parse is ignored and the title keeps its
                    // default color.
                    binding2.tvTitle.setTextColor(
                        Color.parseColor(entity.titleColor)
                    )
                } catch (e: Exception) {
                }
            }
            if (!StringUtils.isEmpty(entity.actionTitle)) {
                binding2.tvAction.visibility = View.VISIBLE
                binding2.tvAction.text = entity.actionTitle
                if (!StringUtils.isEmpty(entity.actionColor)) {
                    try {
                        binding2.tvAction.setTextColor(
                            Color.parseColor(entity.actionColor)
                        )
                    } catch (e: Exception) {
                    }
                }
            } else {
                binding2.tvAction.visibility = View.GONE
            }
            // Each banner gets its own listener holding its entity and this dialog.
            binding2.llRoot.setOnClickListener(RechargeActionListener(entity,this))
            binding.vflCampaign.addView(binding2.llRoot)
        }
        // A single campaign stays static; flipping starts only with two or more.
        if (campaignEntities!!.size > 1) {
            binding.vflCampaign.startFlipping()
        }
        binding.llCampaignsRoot.visibility = View.VISIBLE
    }

    override fun showError() {

    }

    override fun showLoading() {
        showProgress("处理中...")
    }

    /**
     * One LoadingDialog is created lazily and reused; if it is already showing, it is dismissed
     * and shown again with the new text. It cannot be cancelled by back or an outside tap, so
     * onComplete or onPause must close it.
     */
    fun showProgress(content: String?) {
        if (mProcessDialog == null) {
            mProcessDialog = LoadingDialog(context, "正在处理")
            mProcessDialog?.window?.setLayout(ScreenUtils.getPixels(190.0f), ScreenUtils.getPixels(50.0f))
            mProcessDialog?.setCancelable(false)
            mProcessDialog?.setCanceledOnTouchOutside(false)
        } else if (mProcessDialog?.isShowing == true) {
            mProcessDialog?.dismiss()
        }
        mProcessDialog?.setText(content)
        mProcessDialog?.show()
    }

    override fun showTips(tips: String?) {
        // A null or empty tip hides the tip view; otherwise the text is set and the view shown.
        binding.tvChargeTips.visibility = if(StringUtils.isEmpty(tips)) View.GONE else {
            binding.tvChargeTips.text = tips
            View.VISIBLE
        }
    }

    override fun showToast(msg: CharSequence?) {
        ToastUtils.show(msg)
    }

    fun startAnim() {
        binding.flDanmu.visibility = View.VISIBLE
        // Clearing first keeps a restart from stacking on an animation that is still running.
        binding.tvDanmu1.clearAnimation()
        binding.tvDanmu2.clearAnimation()
        animation1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
                binding.tvDanmu1.text = mPresenter.nextDanmu()
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })
        animation2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
                binding.tvDanmu2.text = mPresenter.nextDanmu()
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })
        binding.tvDanmu1.text = mPresenter.nextDanmu()
        binding.tvDanmu1.startAnimation(animation1)
        binding.tvDanmu1.visibility = View.VISIBLE
        // With only one danmu available, only the first line scrolls.
        if (mPresenter.danmuCount > 1) {
            // Start the second danmu line half a cycle later
            HandlerUtils.postDelayed(TAG, object : Runnable {
                override fun run() {
                    binding.tvDanmu2.text = mPresenter.nextDanmu()
                    binding.tvDanmu2.startAnimation(animation2)
                    binding.tvDanmu2.visibility = View.VISIBLE
                }
            }, 4000)
        }
    }

    override fun startDanmu() {
        startAnim()
    }


    /**
     * Called from onPause and onDismiss; it hides the whole danmu area and cancels every runnable
     * posted under TAG.
     */
    fun stopAnim() {
        binding.tvDanmu1.clearAnimation()
        binding.tvDanmu2.clearAnimation()
        binding.tvDanmu1.visibility = View.GONE
        binding.tvDanmu2.visibility = View.GONE
        binding.flDanmu.visibility = View.GONE
        HandlerUtils.cancelAllRunnables(TAG)
    }


    override fun updateBalanceDesc(balance: Long) {
    }

    override fun updatePayType(type: Int) {
        // Type 1 shows the WeChat button only when WeChat is installed; type 2 shows Alipay; any
        // other type changes nothing. No call hides a button.
        if (type == 1 && WeChatManager.getInstance().isWXInstall()) {
            binding.tvPayWithWx.visibility = View.VISIBLE
            return
        }
        if (type == 2) {
            binding.tvPayWithAlipay.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DAMMU_ANIM_DURATION = 8000

        private val TAG = CoinRechargeDialog::class.java.simpleName

        /**
         * Builds the dialog, stores the three strings under the keys the presenter reads through
         * setPanelParam, shows it with no tag and returns the instance.
         */
        fun startRechargeDialog(
            fragmentManager: FragmentManager,
            category: String?,
            extra: String?,
            source: String?
        ) = CoinRechargeDialog().apply {
            val bundle = Bundle()
            bundle.putString("key_recharge_category", category)
            bundle.putString("key_recharge_extra", extra)
            bundle.putString("key_recharge_source", source)
            arguments = bundle
            show(fragmentManager, null)
        }
    }

    /**
     * This theme applies to the dialog window whose width onActivityCreated then sets.
     */
    override fun getTheme(): Int {
        return R.style.TransBgDialogStyleFloating
    }
}
