/*
 * Shows a dialog listing the conditions the current user must meet before publishing, built from a
 * CheckReleaseResponse. setData stores the response and calls updateContent. updateContent clears
 * the content area and branches on the user's gender: male users get one highlighted text line,
 * female users get one row per condition. It then sets the header image and titles and rebuilds
 * the profit items. Call setData with a non-null response before show, because show returns early
 * until a response is stored.
 */
package app.friend.publish.condition

import android.app.Activity
import android.app.Dialog
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import app.util3.StringUtils
import app.navigation.action.ActionFactory
import app.session.AppKit
import app.session.util.CollectionUtils
import app.session.util.ScreenUtils
import app.util3.ResourceUtils as RR
import image.glide.ImageLoader2
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.CheckReleaseResponse
import com.pelrotia.moremo.databinding.DialogFriendPublishConditionBinding
import com.pelrotia.moremo.databinding.ItemFirendPublishConditonProfitBinding
import com.pelrotia.moremo.databinding.ItemFriendPublishConditonFemaleBinding
import java.util.Locale

open class FriendPublishConditionDialog(context: Activity) : Dialog(context, R.style.MDD_CustomDialog) {
    /**
     * Assigned only through setData. bindProfitSection, addFemaleConditions and show return early
     * while it is still unassigned.
     */
    lateinit var condition: CheckReleaseResponse
    /**
     * Inflated when the dialog is constructed, so the init block can hand its root to
     * setContentView.
     */
    var binding: DialogFriendPublishConditionBinding = DialogFriendPublishConditionBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setupListeners()
    }

    fun updateContent() {
        // Clearing first keeps repeated setData calls from stacking rows. When the user is not
        // logged in, the content area stays empty and the titles keep their previous text.
        binding.llDialogContent.removeAllViews()
        if (!AppKit.getAccountManager().isAPILogin) return

        val isMale = AppKit.getAccountManager().currentUser.isMale
        var topImageUrl = ""
        var gender = ""
        if (isMale) {
            topImageUrl = "https://cdn.example/image/bg_friend_publish_conditon_male_08120.png"
            gender = "男"
            addMaleCondition()
        } else {
            topImageUrl = "https://cdn.example/image/bg_friend_publish_conditon_female_08120.png"
            gender = "女"
            addFemaleConditions()
        }
        ImageLoader2.load(binding.ivDialogTop, topImageUrl)
        binding.tvDialogTitle.text = String.format(Locale.ENGLISH, RR.getString(R.string.friend_publish_condition_title), gender)
        binding.tvDialogSubTitle.text = String.format(Locale.ENGLISH, RR.getString(R.string.friend_publish_condition_subtitle), gender)
        // Always runs last, so the profit row follows the current user's gender as well.
        bindProfitSection()
    }

    // 发布后的收益项
    fun bindProfitSection() {
        if (!this::condition.isInitialized) return
        if (!AppKit.getAccountManager().isAPILogin) return
        // Cleared for the same reason as the content area, because the method can run again on
        // every setData.
        binding.llConditionProfit.removeAllViews()
        var gender = ""
        val profitIcon = "https://cdn.example/image/bg_friend_publish_conditon_profit_exposure_08120.png"
        val exposureBinding = ItemFirendPublishConditonProfitBinding.inflate(layoutInflater, binding.llConditionProfit, true)
        ImageLoader2.load(exposureBinding.ivIcon, profitIcon)

        if (!AppKit.getAccountManager().currentUser.isMale) {
            // 女生多一个收益
            gender = "男"
            val incomeProfitIcon = "https://cdn.example/image/bg_friend_publish_conditon_profit_income_08120.png"
            // Attaching to the parent gives the root LinearLayout.LayoutParams, which the margin
            // cast below depends on.
            val incomeBinding = ItemFirendPublishConditonProfitBinding.inflate(layoutInflater, binding.llConditionProfit, true)
            ImageLoader2.load(incomeBinding.ivIcon, incomeProfitIcon)
            incomeBinding.tvProfit.text = RR.getString(R.string.friend_publish_profit_income)
            (incomeBinding.root.layoutParams as LinearLayout.LayoutParams).setMargins(ScreenUtils.getPixels(30f), 0, 0, 0)
        } else {
            gender = "女"
        }
        // The gender is filled in here because it is only known after the branch. It is the
        // opposite of the user's own: a male user gets "女" and a female user gets "男".
        exposureBinding.tvProfit.text = String.format(Locale.ENGLISH, RR.getString(R.string.friend_publish_profit_exposure), gender)

    }

    // 女生的发布条件
    fun addFemaleConditions() {
        if (!this::condition.isInitialized) return
        // A null or empty list adds no rows.
        if (CollectionUtils.isEmpty(condition.femaleCondition?.list)) {
            return
        }

        condition.femaleCondition?.list?.forEach { item ->
            val view = createFemaleItemView(item)
            // The view is inflated without a parent, so it has no layout params until addView
            // gives it the LinearLayout defaults. The margins must therefore be set after this
            // call.
            binding.llDialogContent.addView(view)
            // 设置每一个孩子之间的间距
            (view.layoutParams as LinearLayout.LayoutParams).setMargins(
                0,
                ScreenUtils.getPixels(12f),
                0,
                0
            )
        }
    }

    // 男生的发布条件
    fun addMaleCondition() {
        // The layout root is inflated without a parent and must be a TextView, or the cast on the
        // next line fails.
        val view = layoutInflater.inflate(R.layout.layout_firend_publish_conditon_male, null)
        val text = view as TextView
        val charge = condition.maleCondition?.chargeTotal
        val value = String.format(
            RR.getString(
                R.string.friend_publish_condition_male,
                condition.maleCondition?.chargeThres,
                charge
            )
        )
        val spannableStr = SpannableString(value)
        // The span covers the characters just before the last marker character. For example, with
        // the marker at index 20 and chargeTotal 100 (3 characters), the span runs from 16 up to,
        // but not including, 20.
        val index = spannableStr.lastIndexOf("金")
        val blueColor = RR.getColor(R.color.common_text_blue)
        spannableStr.setSpan(
            ForegroundColorSpan(blueColor),
            index - charge.toString().length - 1,
            index,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.text = spannableStr
        binding.llDialogContent.addView(text)
    }

    // 女生每一个条件的View
    fun createFemaleItemView(entity: CheckReleaseResponse.FemaleRespEntity): View {
        val itemBinding = ItemFriendPublishConditonFemaleBinding.inflate(layoutInflater)
        var content = ""
        var doneActionContent = ""
        var undoneActionContent = ""
        // An unknown type leaves the text and both action labels empty.
        when (entity.type) {
            "realman" -> {
                content = RR.getString(R.string.friend_publish_condition_realman)
                doneActionContent = "已认证"
                undoneActionContent = "去认证"
            }
            "voice" -> {
                content = RR.getString(R.string.friend_publish_condition_voice)
                doneActionContent = "已添加"
                undoneActionContent = "去添加"
            }
            else -> {}
        }
        itemBinding.tvContent.text = content
        // A finished condition gets no click listener, so its action label does nothing when
        // tapped.
        if (entity.finish) {
            itemBinding.ivStatus.setImageResource(R.mipmap.ic_friend_publish_condition_done)
            itemBinding.tvAction.text = doneActionContent
            itemBinding.tvAction.setTextColor(RR.getColor(R.color.common_text_A5))
            itemBinding.tvAction.setBackgroundResource(0)
        } else {
            itemBinding.ivStatus.setImageResource(R.mipmap.ic_friend_publish_condition_unfinished)
            itemBinding.tvAction.text = undoneActionContent
            itemBinding.tvAction.setTextColor(RR.getColor(R.color.white))
            itemBinding.tvAction.setBackgroundResource(R.drawable.bg_blue_rectangle_cornor15)
            itemBinding.tvAction.setOnClickListener {
                if (!StringUtils.isEmpty(entity.gotoUrl)) {
                    // The action is only executed when gotoUrl is non-empty, but the dialog is
                    // dismissed in every case.
                    ActionFactory.action(entity.gotoUrl, context)
                        .execute()
                }

                dismiss()
            }
        }
        return itemBinding.root
    }

    fun setupListeners() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The back key dismisses the dialog, while touches outside it do not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    open fun setData(condition: CheckReleaseResponse?) {
        // A null response is ignored, and any previously stored condition and content stay as they
        // were.
        condition?.apply {
            this@FriendPublishConditionDialog.condition = this
            updateContent()
        }
    }

    override fun show() {
        // Without a stored condition, the dialog is never shown.
        if (!this::condition.isInitialized) return
        val params = WindowManager.LayoutParams()
        params.copyFrom(window?.attributes)
        // The width is the screen width minus twice the pixel value for 30. For example, on a 1080
        // px screen where that value is 90, the width is 900.
        params.width = context.resources.displayMetrics.widthPixels - (ScreenUtils.getPixels(30f) * 2)
        super.show()
        // The copied attributes with the new width are applied to the window after super.show().
        window?.attributes = params
    }
}
