/*
 * A bottom-sheet payment panel, opened through startRechargeFragment with a pay mode, a product
 * id, a needed coin amount and recharge context packed into its arguments. The panel is built in
 * three steps. onCreate builds a RechargePanelPresenter and passes it the arguments. onCreateView
 * inflates the binding. onActivityCreated then wires the views and listeners, attaches the
 * presenter's adapter and asks the presenter to load the pay list. The view is updated through the
 * contract methods: toggleViewByType, updatePayType, freshFixedAmount, and the loading-dialog pair
 * showLoading and onComplete. Pay-button clicks call startPay, and onPayFinish closes the panel.
 */
package com.pelrotia.moremo.biz.pay.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.pay.bean.RechargeItem
import com.pelrotia.moremo.biz.pay.contract.`PayContract$RechargePanelView`
import com.pelrotia.moremo.biz.pay.presenter.RechargePanelPresenter
import com.pelrotia.moremo.databinding.FragmentRechargeBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.view.MDDBottomSheetDialog
import app.util3.StringUtils
import toast.ToastUtils
import app.ui.dialog.LoadingDialog
import app.session.util.CollectionUtils
import app.session.util.JsonUtils
import app.session.util.NumberUtils
import app.session.util.ScreenUtils
import app.main.core.common.click.ClickUtils
import app.util3.ResourceUtils
import image.glide.ImageLoader2
import app.navigation.AppNavigator
import app.pay.recharge.decor.GridSpacingDecoration
import app.wechat.WeChatManager

open class RechargePanelFragment : MDDBottomSheetDialog(), `PayContract$RechargePanelView`,
    View.OnClickListener {

    /**
     * Created lazily by showProgress and reused for every later call. onComplete and onStop
     * dismiss it only if it is showing.
     */
    private var mProcessDialog: LoadingDialog? = null
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mPanelPresenter: RechargePanelPresenter
    /**
     * Assigned in onCreateView. Every method that touches views needs the view to have been
     * created first.
     */
    lateinit var binding: FragmentRechargeBinding

    companion object {
        /**
         * toggleViewByType compares against these two values. Any other type shows an error toast
         * and closes the panel.
         */
        const val PAY_FIXED_AMOUNT = 1  // 固定金额
        const val PAY_CHOOSE_AMOUNT = 2     // 自选金额直充金币

        /**
         * Argument keys written by startRechargeFragment. The three recharge-context keys are
         * written there as inline literals instead.
         */
        const val KEY_PAY_TYPE = "key_pay_type"     // 支付类型
        const val KEY_NEE_COIN = "key_nee_coin"      // 需要的金币值
        const val KEY_PRODUCT_ID = "key_product_id"  // 商品 id

        /**
         * 支付场景
         * @param fragmentManager
         * @param type  支付的形式（PAY_FIXED_AMOUNT 固定金额； PAY_CHOOSE_AMOUNT 自选金额）
         * @param productId 商品的id
         * @param needCoin 需要的金币数
         * @param category 充值场景
         * @param extra 扩展字段
         * @param source 充值来源标识
         */
        fun startRechargeFragment(
            fragmentManager: FragmentManager,
            type: Int,
            productId: String?,
            needCoin: Long,
            category: String?,
            extra: String?,
            source: String?
        ) {
            val args = Bundle()
            args.putInt(KEY_PAY_TYPE, type)
            args.putLong(KEY_NEE_COIN, needCoin)
            args.putString(KEY_PRODUCT_ID, productId)
            args.putString("key_recharge_category", category)
            args.putString("key_recharge_extra", extra)
            args.putString("key_recharge_source", source)

            // Each call builds a new instance. Because it is shown with a null tag, there is no
            // tag to find or reuse an open panel by.
            val cardPanel = RechargePanelFragment()
            cardPanel.arguments = args
            cardPanel.show(fragmentManager, null)
        }
    }

    override fun getTheme(): Int {
        return R.style.TransBgDialogStyle
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Open so a subclass can swap the coin icon before listeners and data are set up.
     */
    open fun initView() {
        binding.ivGoldDesc.setImageResource(R.mipmap.ic_gift_money)
    }

    fun initListener() {
        binding.tvPayWithWx.setOnClickListener(this)
        binding.tvPayWithAlipay.setOnClickListener(this)
        // llRoot is wired too, so onClick closes the panel on a tap in the root area.
        binding.llRoot.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.ivDesc.setOnClickListener(this)
        binding.llItemsAll.setOnClickListener(this)
    }

    override fun updateBalanceDesc(balance: Long) {
        binding.tvBalance.text = getString(
            R.string.pay_balance_desc,
            NumberUtils.getFormatCoinNum(balance)
        )
    }

    /**
     * The adapter is attached before loadPayList, so the list view already holds the adapter when
     * the load starts.
     */
    fun initData() {
        binding.rlvPayProduct.adapter = mPanelPresenter.listAdapter
        mPanelPresenter.loadPayList()
    }

    override fun onClick(view: View?) {
        // Rapid repeat taps are dropped, so one double tap cannot start two payments.
        if (ClickUtils.isFastClick().not()) {
            when (view) {
                binding.llRoot, binding.ivClose -> {
                    finish()
                }
                binding.tvPayWithWx -> {
                    // 1 means WeChat and 2 means Alipay, the same codes updatePayType receives.
                    mPanelPresenter.startPay(1)
                    StasticsUtils.track("paypage_wechat", null)
                }
                binding.tvPayWithAlipay -> {
                    mPanelPresenter.startPay(2)
                    StasticsUtils.track("paypage_alipay", null)
                }
                binding.ivDesc -> {
                    // 点击小问号时提示当前商品的说明
                    val product = mPanelPresenter.selectRechargeData
                    // Acts only when a product is selected and its extra JSON holds a non-empty
                    // panelDesc. In that case panelDesc is shown as a toast with duration argument
                    // 1.
                    product?.let {
                        if (product.extra != null) {
                            val jsonBean = JsonUtils.fromJson<Map<String, Any>>(
                                product.extra,
                                RechargePanelResultTypeToken().type
                            )
                            if (CollectionUtils.isEmpty(jsonBean).not() && StringUtils.isEmpty(
                                    jsonBean["panelDesc"] as CharSequence?
                                ).not()
                            ) {
                                ToastUtils.show(jsonBean["panelDesc"] as CharSequence?, 1)
                            }
                        }
                    }
                }
                binding.llItemsAll -> {
                    // activity is null once the fragment is detached, so the navigation is skipped
                    // then.
                    activity?.let { AppNavigator.startCoinHomeActivity(it, "main") }
                }
            }
        }
    }

    // 支付结束后关闭面板
    override fun onPayFinish(payStatus: Int) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets the arguments here, before the view is inflated, so at this point
        // binding does not yet exist.
        mPanelPresenter = RechargePanelPresenter()
        mPanelPresenter.init(this, lifecycle)
        mPanelPresenter.setPanelParam(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRechargeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so binding is set. Views come first, then listeners, then
        // the data load.
        initView()
        initListener()
        initData()
    }

    override fun showToast(msg: CharSequence?) {
        ToastUtils.show(msg)
    }

    override fun showLoading() {
        // The text given here replaces the default text the dialog was constructed with.
        showProgress("处理中...")
    }

    override fun showError() {
    }

    /**
     * Ends the loading state and dismisses the dialog only if it is currently showing.
     */
    override fun onComplete() {
        mProcessDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun isValid(): Boolean {
        // The null check comes first so that requireActivity cannot throw. The result is false
        // while the host is finishing.
        return activity != null && !requireActivity().isFinishing
    }

    override fun onStop() {
        super.onStop()
        // Stops the loading dialog from staying on screen after the panel is no longer visible.
        mProcessDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    fun finish() {
        try {
            // Uses the state-loss variant so the panel can close even after state is saved, for
            // example when a pay result arrives in the background. Any exception is printed, not
            // rethrown.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun toggleViewByType(type: Int) {
        when (type) {
            PAY_FIXED_AMOUNT -> {
                binding.rlPayNormalRoot.isVisible = true;
                binding.rlvPayProduct.isVisible = false;
                binding.llBalance.isVisible = false;
                binding.flRechargeTitle.isVisible = false;
                binding.tvPayTitle.text = "收银台"
            }
            PAY_CHOOSE_AMOUNT -> {
                binding.rlPayNormalRoot.isVisible = false;
                binding.rlvPayProduct.isVisible = true;
                binding.llBalance.isVisible = true;
                binding.flRechargeTitle.isVisible = true;
                // Fixed-amount layouts hide the product grid. Chosen-amount layouts show a
                // 3-column grid with spacing, plus the balance and the title bar.
                binding.rlvPayProduct.addItemDecoration(GridSpacingDecoration())
                binding.rlvPayProduct.layoutManager = GridLayoutManager(context, 3)
                binding.tvPayTitle.text = "充值金币"
            }
            else -> {
                ToastUtils.show("type 类型错误")
                finish()
            }
        }
    }

    override fun updatePayType(type: Int) {

        // WeChat is shown only when the app is installed; the early return skips the Alipay check.
        // Type 2 always reveals the Alipay button.
        if (type == 1) {
            //微信支付
            if (WeChatManager.getInstance().isWXInstall) {
                binding.tvPayWithWx.isVisible = true;
                return
            }
        }
        if (type == 2) {
            //支付宝支付
            binding.tvPayWithAlipay.isVisible = true

        }
    }

    override fun freshFixedAmount(item: RechargeItem?) {
        // A null item leaves the views unchanged. The price is printed with two decimals, for
        // example 6.0 becomes "6.00", using the default locale's number format.
        item?.apply {
            binding.tvPayMoney.text = String.format("%.2f", this.price)
            // A coin of 0 or less hides the coin-reward row. For example, coin 600 shows the
            // formatted 600 in the pay_get_coin text.
            if (this.coin > 0) {
                //需要显示金币
                binding.tvGoldDesc.text =
                    ResourceUtils.getString(
                        R.string.pay_get_coin,
                        NumberUtils.getFormatNumber(this.coin)
                    )
                binding.llGoldDesc.visibility = View.VISIBLE
            } else {
                binding.llGoldDesc.visibility = View.GONE
            }

            // The extra JSON drives the campaign row, shown only when panelText is non-empty and
            // with an icon only when panelIcon is also set. It also drives the question-mark
            // button, visible only when panelDesc is set; onClick reads that same key.
            if (StringUtils.isEmpty(this.extra).not()) {
                //扩展数据
                val jsonBean = JsonUtils.fromJson<Map<String, Any>>(
                    this.extra,
                    RechargePanelParamTypeToken().type
                )

                // If the parsed map is empty, the campaign row and the question mark keep whatever
                // visibility they already had.
                if (CollectionUtils.isEmpty(jsonBean).not()) {
                    if (StringUtils.isEmpty(jsonBean["panelText"] as CharSequence?).not()) {
                        if (StringUtils.isEmpty(jsonBean["panelIcon"] as CharSequence?).not()) {
                            ImageLoader2.load(
                                binding.ivPayCampaign,
                                jsonBean["panelIcon"] as String?
                            )
                        }
                        binding.tvPayCampaign.text = jsonBean["panelText"] as CharSequence?
                        binding.llGoldCampaignDesc.visibility = View.VISIBLE
                    }

                    if (StringUtils.isEmpty(jsonBean["panelDesc"] as CharSequence?).not()) {
                        binding.ivDesc.visibility = View.VISIBLE
                    } else {
                        binding.ivDesc.visibility = View.GONE
                    }
                }
            } else {
                // Having no extra at all hides both the campaign row and the question mark.
                binding.llGoldCampaignDesc.visibility = View.GONE
                binding.ivDesc.visibility = View.GONE
            }
        }
    }

    fun showProgress(content: String?) {
        // On first use the dialog is created at 190 by 50 through ScreenUtils.getPixels and made
        // non-cancelable. If it already exists and is showing, it is dismissed and then shown
        // again with the new text.
        if (mProcessDialog == null) {
            mProcessDialog = LoadingDialog(
                context,
                "正在处理"
            )
            mProcessDialog!!.window
                ?.setLayout(ScreenUtils.getPixels(190f), ScreenUtils.getPixels(50f))
            mProcessDialog!!.setCancelable(false)
            mProcessDialog!!.setCanceledOnTouchOutside(false)
        } else if (mProcessDialog!!.isShowing) {
            mProcessDialog!!.dismiss()
        }
        mProcessDialog!!.setText(content)
        mProcessDialog!!.show()
    }
}
