/*
 * Shows a dialog with two faces, one for buying credits with a payment method and one for
 * exchanging coins for credits, and flips between them with a card animation. The fragment acts as
 * the view for CreditRechargeDialogPresenter, which is created in onCreate, before the binding
 * exists, and then reports recharge data, pay types, loading and completion back through the
 * contract callbacks. onActivityCreated reads the arguments first and then calls initView,
 * initListener and initData, because toggleCardStatus and the lazy animators need both the flags
 * and the inflated binding. mIsShowBack is the shared state that decides which face is shown.
 */
package com.pelrotia.moremo.biz.pay.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.main.core.common.click.ClickUtils
import app.ui.dialog.LoadingDialog
import app.util3.StringUtils
import toast.ToastUtils
import app.pay.recharge.decor.GridSpacingDecoration
import app.session.util.ScreenUtils
import app.util3.ResourceUtils
import app.wechat.WeChatManager
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.pay.bean.CreditRechargeData
import com.pelrotia.moremo.biz.pay.contract.`PayContract$CreditRechargeDialogView`
import com.pelrotia.moremo.biz.pay.presenter.CreditRechargeDialogPresenter
import com.pelrotia.moremo.databinding.DialogRechargeCreditBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams

class CreditRechargeDialog : DialogFragment(), `PayContract$CreditRechargeDialogView`, View.OnClickListener {
    companion object {
        private val TAG = CreditRechargeDialog::class.java.simpleName

        const val KEY_DEFAULT_EXCHANGE = "key_default_exchange"
        const val KEY_SINGLE_MODEL = "key_single_model"

        /**
         * Packs every option into the fragment arguments and shows the dialog at once with a null
         * tag. The category, extra and source keys are read by the presenter through
         * setPanelParam, and the two boolean keys are read in onActivityCreated.
         */
        fun startCreditRechargeDialog(
            fragmentManager: FragmentManager, category: String?, defExchange: Boolean = false,
            singleModel: Boolean = false, extra: String?, source: String?
        ): CreditRechargeDialog {
            val bundle = Bundle()
            bundle.putString("key_recharge_category", category)
            bundle.putString("key_recharge_extra", extra)
            bundle.putString("key_recharge_source", source)

            bundle.putBoolean(KEY_DEFAULT_EXCHANGE, defExchange)
            bundle.putBoolean(KEY_SINGLE_MODEL, singleModel)
            val dialog = CreditRechargeDialog()
            dialog.arguments = bundle

            dialog.show(fragmentManager, null)
            return dialog
        }
    }

    private lateinit var binding: DialogRechargeCreditBinding
    private var mProcessDialog: LoadingDialog? = null
    private var mIsShowBack = false
    private var isSingleModel = false

    private lateinit var mPresenter: CreditRechargeDialogPresenter

    /**
     * Lazy, so it is only built on first use after onCreateView has set binding. It re-enables the
     * flip link when the card has finished turning back in.
     */
    private val mLeftInSet: AnimatorSet? by lazy {
        val creditRechargeCardLeftInSet =
            AnimatorInflater.loadAnimator(context, R.animator.credit_recharge_card_left_in) as? AnimatorSet
        creditRechargeCardLeftInSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationStart(animation)
                binding.tvChargeHint.isClickable = true
            }
        })
        creditRechargeCardLeftInSet?.setTarget(binding.llRoot)
        creditRechargeCardLeftInSet
    }

    /**
     * First half of the flip. Clicks on the link are blocked while it runs so that a second flip
     * cannot start mid-turn. At its end the content is swapped and mLeftInSet turns the card back
     * into view.
     */
    private val mRightOutSet: AnimatorSet? by lazy {
        val creditRechargeCardRightOutSet =
            AnimatorInflater.loadAnimator(context, R.animator.credit_recharge_card_right_out) as? AnimatorSet
        creditRechargeCardRightOutSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                binding.tvChargeHint.isClickable = false
            }

            // Swap the card content once it has turned away, then turn it back in
            override fun onAnimationEnd(animation: Animator) {
                toggleCardStatus()
                mLeftInSet?.start()
            }
        })
        creditRechargeCardRightOutSet?.setTarget(binding.llRoot)
        creditRechargeCardRightOutSet
    }

    private fun finish() {
        dismissAllowingStateLoss()
    }

    /**
     * The flag is changed before the animation starts, so toggleCardStatus, which runs when
     * mRightOutSet ends, already sees the new face. Leaving the back face hides the keyboard that
     * the exchange amount field may have opened.
     */
    private fun flipCard() {
        if (!mIsShowBack) {
            mIsShowBack = true
        } else {
            ScreenUtils.hideInputMethod(dialog?.currentFocus)
            mIsShowBack = false
        }
        mRightOutSet?.start()
    }

    /**
     * A large camera distance keeps the 3D rotation from looking stretched. For example, a density
     * of 3.0 gives 48000.
     */
    private fun setCameraDistance() {
        val scale: Float = resources.displayMetrics.density * 16000
        binding.llRoot.cameraDistance = scale
    }

    /**
     * mIsShowBack true shows the exchange panel and hides the recharge panel, and false does the
     * reverse. The rate and limit come from the presenter's data, which is only filled in once
     * onCreditRechargeInfo runs and calls this again.
     */
    private fun toggleCardStatus() {
        if (mIsShowBack) {
            binding.tvChargeHint.text = "直接购买"
            binding.tvTitle.text = "金币换积分"
            binding.tvChargeTips.text =
                String.format(
                    "1金币=%s积分，每天可以兑换%s次\n请酌情兑换",
                    mPresenter.creditRechargeData?.exchangeRate,
                    mPresenter.creditRechargeData?.exchangeLimit
                )
            binding.llRecharge.visibility = View.GONE
            binding.llExchange.visibility = View.VISIBLE
        } else {
            binding.tvTitle.text = "积分购买及兑换"
            binding.tvChargeHint.text = String.format(
                "使用金币换积分（每天仅限%s次）",
                mPresenter.creditRechargeData?.exchangeLimit
            )
            binding.tvChargeTips.text = String.format("可直接购买积分或使用金币换积分")
            binding.llRecharge.visibility = View.VISIBLE
            binding.llExchange.visibility = View.GONE
        }
    }

    override fun getTheme(): Int {
        return R.style.TransBgDialogStyleFloating
    }

    override fun updateBalanceDesc(balance: Long) {

    }

    /**
     * A null result leaves the dialog as it is. In single model the flip link is hidden, so only
     * the face chosen at launch can be used. Inside run, balance refers to rechargeData's field.
     */
    override fun onCreditRechargeInfo(rechargeData: CreditRechargeData?) {
        rechargeData?.run {
            if (isSingleModel) {
                binding.tvChargeHint.visibility = View.GONE
            } else {
                binding.tvChargeHint.visibility = View.VISIBLE
            }
            toggleCardStatus()
            binding.tvCreditBalance.text = String.format("你的金币余额：%s", this.balance)
        }
    }

    override fun showLoading() {
        showProgress("处理中...")
    }

    override fun showError() {

    }

    override fun onComplete() {
        if (mProcessDialog?.isShowing == true) {
            mProcessDialog?.dismiss()
        }
    }

    override fun showToast(msg: CharSequence?) {
        ToastUtils.show(msg)
    }

    /**
     * Views are only ever made visible here, never hidden. The codes 1 and 2 match the values
     * passed to startPay in onClick, and the WeChat button stays hidden when the app is not
     * installed.
     */
    override fun updatePayType(type: Int) {
        if (type == 1 && WeChatManager.getInstance().isWXInstall) {
            binding.tvPayWithWx.visibility = View.VISIBLE
        }
        if (type == 2) {
            binding.tvPayWithAlipay.visibility = View.VISIBLE
        }
    }

    override fun onPayFinish(payStatus: Int) {
        finish()
    }

    override fun onExchangeFinish() {
        finish()
    }

    /**
     * The window width leaves a 30 dp margin on each side. For example, a 1080 px screen with a
     * density of 3.0 gives 1080 - 2*90 = 900 px. The flags must be read before initView so that a
     * default exchange launch opens straight on the back face without animating.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.width =
            ScreenUtils.getScreenWidth() - 2 * ScreenUtils.getPixels(30f)
        mIsShowBack = arguments?.getBoolean(KEY_DEFAULT_EXCHANGE, false) ?: false
        isSingleModel = arguments?.getBoolean(KEY_SINGLE_MODEL, false) ?: false

        initView()
        initListener()
        initData()
    }

    fun initView() {
        binding.rlvPayProduct.addItemDecoration(GridSpacingDecoration())
        binding.rlvPayProduct.layoutManager = GridLayoutManager(context, 3)
        // Keeps llRoot on a software layer while it is rotated by the animators.
        binding.llRoot.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val paint: TextPaint = binding.tvChargeHint.paint

        paint.flags = Paint.UNDERLINE_TEXT_FLAG
        toggleCardStatus()
        setCameraDistance()
    }

    fun initListener() {
        binding.tvPayWithWx.setOnClickListener(this)
        binding.tvPayWithAlipay.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.tvChargeHint.setOnClickListener(this)
        binding.tvExchange.setOnClickListener(this)
    }

    /**
     * The adapter is attached before loading, so the list the presenter fills is already shown by
     * the RecyclerView.
     */
    fun initData() {
        binding.rlvPayProduct.adapter = mPresenter.listAdapter
        mPresenter.loadPayList()
    }

    /**
     * Rapid repeat taps are dropped by ClickUtils before any branch runs.
     */
    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (v == binding.ivClose) {
            finish()
        } else if (v == binding.tvPayWithWx) {
            mPresenter.startPay(1)
            StasticsUtils.track("paypage_wechat", null)
        } else if (v == binding.tvPayWithAlipay) {
            mPresenter.startPay(2)
            StasticsUtils.track("paypage_alipay", null)
        } else if (v == binding.tvChargeHint) {
            flipCard()
        } else if (v == binding.tvExchange) {
            if (StringUtils.isEmpty(binding.etExchangeAmount.text)) {
                ToastUtils.show("请输入兑换积分数")
            } else {
                // Text that does not parse as an Int, for example letters or a value above
                // 2147483647, throws here and is swallowed, so no exchange request is sent.
                try {
                    mPresenter.exchange(binding.etExchangeAmount.text.toString().toInt())
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * A single LoadingDialog is reused. If it is already showing, it is dismissed and shown again
     * with the new text. It cannot be cancelled by the back key or an outside touch, so it stays
     * until onComplete or onStop closes it.
     */
    fun showProgress(content: String?) {
        if (mProcessDialog == null) {
            mProcessDialog = LoadingDialog(context, "正在处理")
            mProcessDialog?.window?.setLayout(
                ScreenUtils.getPixels(190f), ScreenUtils.getPixels(
                    50f
                )
            )
            mProcessDialog?.setCancelable(false)
            mProcessDialog?.setCanceledOnTouchOutside(false)
        } else if (mProcessDialog?.isShowing == true) {
            mProcessDialog?.dismiss()
        }
        mProcessDialog?.setText(content)
        mProcessDialog?.show()
    }

    /**
     * The null check runs first, so requireActivity cannot throw when the fragment is detached.
     */
    override fun isValid(): Boolean {
        return activity != null && !requireActivity().isFinishing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRechargeCreditBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The presenter is bound to this view and to the fragment lifecycle before any view exists.
     * The show event reports the presenter's category under "source" and its source under
     * "source_biz".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = CreditRechargeDialogPresenter()
        mPresenter.init(this, lifecycle)
        mPresenter.setPanelParam(arguments)

        StasticsUtils.track(
            "topup_credit_page_show", GIOParams().put("source", ResourceUtils.checkValue(mPresenter.category))
                .put("source_biz", ResourceUtils.checkValue(mPresenter.source))
        )
    }

    /**
     * Lets the presenter release what it holds once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    /**
     * Closes the loading dialog whenever the fragment stops, so it does not stay on screen. A
     * later showLoading can show it again.
     */
    override fun onStop() {
        super.onStop()
        if (mProcessDialog?.isShowing == true) {
            mProcessDialog?.dismiss()
        }
    }
}
