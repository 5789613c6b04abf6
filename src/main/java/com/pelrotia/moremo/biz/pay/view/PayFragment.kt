/*
 * Shows a bottom-sheet checkout panel and runs one payment through a `PayPresenterImpl`.
 * `startPayFragment` puts the launch arguments in a bundle and shows the sheet. `onCreate` builds
 * the presenter with this view and sends tracking events. `onActivityCreated` then wires clicks,
 * resets the layout, hands the arguments to the presenter, starts `initPay` and subscribes to the
 * WeChat result bus. The view callbacks fill in the panel (`onPayInfo`, `updatePayType`), toggle a
 * loading dialog and end with `onPayFinish`, which broadcasts the result and dismisses the sheet.
 */
package com.pelrotia.moremo.biz.pay.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talvetra.mmstatistics.event.ExposureEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.pay.bean.PayInfoEntity
import com.pelrotia.moremo.biz.pay.contract.`PayContract$PayView`
import com.pelrotia.moremo.biz.pay.presenter.PayPresenterImpl
import com.pelrotia.moremo.databinding.FragmentRechargeBinding
import com.pelrotia.moremo.globalevent.GlobalEventManager
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import app.util3.StringUtils
import toast.ToastUtils
import app.ui.dialog.LoadingDialog
import app.statistics.constants.ExposureActions
import app.statistics.constants.ExposurePages
import app.session.util.CollectionUtils
import app.session.util.JsonUtils
import app.session.util.ScreenUtils
import app.main.core.common.click.ClickUtils
import app.util3.ResourceUtils
import image.glide.ImageLoader2
import app.wechat.WeChatManager

/**
 * 支付界面
 *
 */
class PayFragment : BottomSheetDialogFragment(), `PayContract$PayView`, View.OnClickListener {
    /**
     * Created in `onCreate`. Being `lateinit`, any use before `onCreate` throws.
     */
    private lateinit var mPresenter: PayPresenterImpl
    /**
     * Built lazily by `showProgress` and reused after that; `onComplete` only hides it.
     */
    private var mProcessDialog: LoadingDialog? = null

    /**
     * Assigned in `onCreateView`, so the `init*` methods and the view callbacks must not run
     * before the view exists.
     */
    private lateinit var binding:FragmentRechargeBinding

    override fun getTheme() = R.style.TransBgDialogStyle

    /**
     * Uses `dismissAllowingStateLoss` so dismissing does not throw when a result arrives after the
     * host's state has been saved.
     */
    private fun finish() {
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Bundle keys that `startPayFragment` fills. `initData` passes the whole bundle to the
         * presenter.
         */
        const val KEY_PAY_CATEGORY = "key_pay_category"
        const val KEY_PAY_ORDER_ID = "key_pay_order_id"
        const val KEY_PAY_ORDER_EXTRA = "key_pay_order_extra"
        const val KEY_PAY_SOURCE = "key_pay_source"

        /**
         * Channel codes matched against channel types in `updatePayType` and passed to `startPay`
         * by the two pay buttons.
         */
        const val WX_PAY_CHANEL_CODE = "weixinpay_channel"
        const val ALI_PAY_CHANEL_CODE = "alipay_channel"

        /**
         * Null arguments are stored as null entries. The sheet is shown without a tag.
         */
        fun startPayFragment(
            fragmentManager: FragmentManager,
            category: String?,
            orderId: String?,
            param: String?,
            source: String?
        ) {
            val bundle = Bundle()
            bundle.putString(KEY_PAY_CATEGORY, category)
            bundle.putString(KEY_PAY_ORDER_ID, orderId)
            bundle.putString(KEY_PAY_ORDER_EXTRA, param)
            bundle.putString(KEY_PAY_SOURCE, source)
            val fragment = PayFragment()
            fragment.arguments = bundle
            fragment.show(fragmentManager, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to `container`; the fragment machinery adds the root itself.
        binding = FragmentRechargeBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * The observer is bound to this fragment's lifecycle. A status of 0 leads to server-side
     * verification, while null or any other value is reported as failure (status 2) and the sheet
     * is closed.
     */
    fun initEvent() {
        //监听支付结果
        LiveEventBus.get("wx_pay_result_status", Int::class.java)
            .observe(this, Observer { integer ->
                if (integer == null || integer != 0) {
                    //关闭支付弹框
                    onPayFinish(2)
                    finish()
                    return@Observer
                }
                //服务器验证
                mPresenter.payResultSDKSuccessForCheck()
            })
    }

    /**
     * All five views share `onClick`, which tells them apart by identity.
     */
    fun initListener() {
        binding.tvPayWithWx.setOnClickListener(this)
        binding.tvPayWithAlipay.setOnClickListener(this)
        binding.llRoot.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.ivDesc.setOnClickListener(this)
    }

    /**
     * Resets the layout to the plain cashier panel. The campaign row stays hidden until
     * `onPayInfo` finds `panelText`, and the pay buttons are only shown by `updatePayType`.
     */
    fun initView() {
        binding.rlPayNormalRoot.visibility = View.VISIBLE
        binding.rlvPayProduct.visibility = View.GONE
        binding.llBalance.visibility = View.GONE
        binding.flRechargeTitle.visibility = View.GONE
        binding.llGoldDesc.visibility = View.VISIBLE
        binding.llGoldCampaignDesc.visibility = View.GONE
        binding.tvPayTitle.text = "收银台"

    }

    /**
     * Parameters must be set before `initPay`, which runs on them.
     */
    fun initData() {
        mPresenter.setParams(arguments)
        mPresenter.initPay()
    }

    /**
     * Checks `activity` for null first, so `requireActivity()` cannot throw here.
     */
    override fun isValid(): Boolean {
        return activity != null && !requireActivity().isFinishing
    }


    /**
     * Runs after `onCreateView`, so `binding` is ready. The result listener is attached last,
     * after `initPay` has started.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initListener()
        initView()
        initData()
        initEvent()
    }

    /**
     * Fast repeat taps are dropped. Tapping the outer root or the close icon dismisses the sheet.
     * Since `v` is a single view, at most one of the branches below acts.
     */
    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (v == binding.llRoot) {
            finish()
        } else if (v == binding.ivClose) {
            finish()
        }
        when (v) {
            binding.tvPayWithWx -> {
                mPresenter.startPay(WX_PAY_CHANEL_CODE)
                StasticsUtils.track("common_paypage_wechat", null)
            }
            binding.tvPayWithAlipay -> {
                mPresenter.startPay(ALI_PAY_CHANEL_CODE)
                StasticsUtils.track("common_paypage_alipay", null)
            }
        }
        when (v) {
            binding.ivDesc -> {
                // The info icon shows `panelDesc` from the order's `extra` JSON as a toast. A
                // blank `extra`, an empty map or a missing `panelDesc` leads to nothing.
                val payInfoEntity = mPresenter.payInfo

                if (payInfoEntity != null && !StringUtils.isEmpty(payInfoEntity.extra)) {
                    val extra: Map<String, Any>? = JsonUtils.fromJson(payInfoEntity.extra, PayParamTypeToken().type)
                    if (!CollectionUtils.isEmpty(extra) && !StringUtils.isEmpty(
                            extra?.get("panelDesc") as CharSequence?
                        )
                    ) {
                        ToastUtils.show(extra?.get("panelDesc") as CharSequence?, 1)
                    }
                }
            }
        }
    }

    override fun showToast(msg: CharSequence?) {
        ToastUtils.show(msg)
    }

    override fun showLoading() {
        showProgress("处理中...")
    }

    override fun showError() {

    }

    /**
     * Dismisses only when the dialog exists and is showing, so a call without a prior
     * `showLoading` does nothing.
     */
    override fun onComplete() {
        if (mProcessDialog?.isShowing == true) {
            mProcessDialog?.dismiss()
        }
    }

    /**
     * Returns the host activity, which is null while the fragment is detached.
     */
    override fun getContext(): Context? {
        return activity
    }


    /**
     * The presenter receives this view and the fragment lifecycle. The show events read `category`
     * and `source` through `checkValue`, with a fixed type of 3.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = PayPresenterImpl()
        mPresenter.init(this, lifecycle)
        StasticsUtils.track(
            "paypage_show",
            GIOParams().put("source", ResourceUtils.checkValue(mPresenter.category))
                .put("source_biz", ResourceUtils.checkValue(mPresenter.source))
                .put("type", "3")
        )

        val exposureEvent = ExposureEvent.create(ExposureEvent.Type.Normal)
            .page(ExposurePages.payPanel)
            .action(ExposureActions.show)
            .putExtra(
                "category",
                ResourceUtils.checkValue(mPresenter.category)
            )
            .putExtra(
                "source",
                ResourceUtils.checkValue(mPresenter.source)
            )
            .putExtra(
                "type", 3
            )
        // 提交曝光事件
        exposureEvent.submit()
    }

    /**
     * Only ever makes a button visible, never hides one. The WeChat button appears only if WeChat
     * is installed, and unknown channel types are ignored.
     */
    override fun updatePayType(type: String) {
        when (type) {
            WX_PAY_CHANEL_CODE -> {

                //首先检测是否安装微信
                if (WeChatManager.getInstance().isWXInstall) {
                    binding.tvPayWithWx.visibility = View.VISIBLE
                }

            }
            ALI_PAY_CHANEL_CODE -> {
                binding.tvPayWithAlipay.visibility = View.VISIBLE
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps 1 to a success text, 2 to a failure text and 0 to "in progress". Any other status
     * leaves the text empty, so there is no toast, yet the result is still broadcast and the sheet
     * still closes.
     */
    override fun onPayFinish(payStatus: Int) {
        var toastContent = ""
        when (payStatus) {
            1 -> {
                toastContent = "支付成功!"

            }
            2 -> {
                toastContent = "支付失败"

            }
            0 -> {
                toastContent = "支付正在进行中，请勿中途取消"
            }
        }
        if (!StringUtils.isEmpty(toastContent)) {
            ToastUtils.show(toastContent)
        }

        // For example, status 2 with category "gold" yields `{result: "2", category: "gold"}`.
        val payData = hashMapOf<String, Any>().apply {
            put("result", payStatus.toString())
            put("category", mPresenter.category)
        }
        // The same map goes out twice: to the Lua side through `GlobalEventManager` and to native
        // listeners through `LiveEventBus` under the same key.
        GlobalEventManager.getInstance().sendEvent(
            GlobalEventManager.Event("EVENT_PAY_COMMON_RESULT")
                .dst("lua")
                .src("native")
                .msg(payData)
        )
        LiveEventBus.get<Any>("EVENT_PAY_COMMON_RESULT").post(payData)


        StasticsUtils.track(
            "common_pay",
            GIOParams().put("category", mPresenter.category)
        );

        // The sheet closes after every reported status, including 0.
        finish()
    }

    override fun onPayInfo(item: PayInfoEntity?) {
        if (item != null) {
            // Formats to two decimals, so 6 becomes "6.00". Because no locale is given, the
            // default locale's decimal separator is used.
            binding.tvPayMoney.text = String.format("%.2f", item.money)
            if (!StringUtils.isEmpty(item.icon)) {
                ImageLoader2.load(binding.ivGoldDesc, item.icon)
            }
            binding.tvGoldDesc.text = ResourceUtils.checkValue(item.title)

            val channels = item.channels
            if (channels != null) {
                for (chanel in channels) {
                    // A null channel or a null type is skipped with `continue`.
                    updatePayType(chanel?.type ?: continue)
                }
            }

            // `panelText` reveals the campaign row, with `panelIcon` as its optional image.
            // `panelDesc` decides whether the info icon that `onClick` reads is shown. When
            // `extra` is blank both are hidden, but a map that parses empty leaves them as they
            // were.
            if (!StringUtils.isEmpty(item.extra)) {
                val extra: Map<String, Any>? = JsonUtils.fromJson(item.extra, PayResultTypeToken().type)
                if (!CollectionUtils.isEmpty(extra)) {
                    if (!StringUtils.isEmpty(extra?.get("panelText") as CharSequence?)
                    ) {
                        if (!StringUtils.isEmpty(
                                extra?.get(
                                    "panelIcon"
                                ) as CharSequence?
                            )
                        ) {
                            ImageLoader2.load(binding.ivPayCampaign, extra?.get("panelIcon") as String?)
                        }
                        binding.tvPayCampaign.text = extra?.get("panelText") as CharSequence?
                        binding.llGoldCampaignDesc.visibility = View.VISIBLE
                    }
                    if (!StringUtils.isEmpty(extra?.get("panelDesc") as CharSequence?)) {
                        binding.ivDesc.visibility = View.VISIBLE
                    } else {
                        binding.ivDesc.visibility = View.GONE
                    }
                }
            } else {
                binding.llGoldCampaignDesc.visibility = View.GONE
                binding.ivDesc.visibility = View.GONE
            }

        }
    }


    /**
     * The first call builds a non-cancellable dialog of fixed size. A later call first dismisses a
     * showing dialog, then shows it again with `content` in place of the initial text.
     */
    fun showProgress(content: String?) {
        if (mProcessDialog == null) {
            mProcessDialog = LoadingDialog(context, "正在处理")
            mProcessDialog!!.window?.setLayout(
                ScreenUtils.getPixels(190.0f),
                ScreenUtils.getPixels(50.0f)
            )
            mProcessDialog!!.setCancelable(false)
            mProcessDialog!!.setCanceledOnTouchOutside(false)
        } else if (mProcessDialog!!.isShowing) {
            mProcessDialog!!.dismiss()
        }
        mProcessDialog!!.setText(content)
        mProcessDialog!!.show()
    }

}
