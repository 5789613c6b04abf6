/*
 * Shows a dialog that asks the user to take a profile's guard spot. The constructor works out how
 * many coins are still needed to reach the profile's angel threshold and whether someone already
 * holds the top spot, then binds the content, because bindContent reads both values. The text,
 * avatars and button labels differ between replacing a current holder and taking an empty spot.
 * Callers register callbacks after construction; each button runs its callback, if one is set, and
 * then dismisses.
 */
package app.user.replaceguard

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import app.text.SpanUtils
import app.util3.ResourceUtils
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.user.profile.bean.ProfileBean
import com.pelrotia.moremo.databinding.DialogReplaceGuardBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

class ReplaceGuardDialog(val context: Activity, val bean: ProfileBean) : Dialog(context, R.style.MDD_CustomDialog) {
    private val binding = DialogReplaceGuardBinding.inflate(LayoutInflater.from(context))
    private val needCoin: Int
    private val hasTopSpot: Boolean

    private var confirmCallback: ((addCoin: Int) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    init {
        val threshold = bean.angelThreshold
        val score = bean.presentCoin
        val need = threshold - score
        // Clamped at zero, so a score above the threshold asks for nothing: threshold 100 and
        // presentCoin 130 give need -30, so needCoin is 0.
        needCoin = if (need < 0) 0 else need
        hasTopSpot = bean.topSpot != null
        setContentView(binding.root)
        bindContent()
        bindButtonClicks()
    }

    fun setConfirmCallback(callback: (addCoin: Int) -> Unit) {
        confirmCallback = callback
    }

    fun setCancelCallback(callback: () -> Unit) {
        cancelCallback = callback
    }

    private fun bindButtonClicks() {
        binding.btn2.setOnClickListener {
            cancelCallback?.invoke()
            dismiss()
        }
        binding.boxConfirm.setOnClickListener {
            // Passes the computed shortfall, not a user-chosen amount; with no callback set the
            // click only dismisses.
            confirmCallback?.invoke(needCoin)
            dismiss()
        }
    }

    private fun bindContent() {
        ImageLoaderHelper.loadAvatar(bean.avatarUrl, binding.ivMaster)
        if (hasTopSpot) {
            val gender = if (bean.topSpot.sex == "M") "他" else "她"
            binding.tvNickName.text = bean.topSpot.nickname
            ImageLoaderHelper.loadAvatar(bean.topSpot.avatar, binding.ivGuard)
            val formatString = "赠送%d金币以上的礼物，就能轻松把%s挤走~".format(needCoin, gender)
            // Bolds and colours red only the coin number inside the sentence.
            binding.tvDesc.text = SpanUtils.getBoldString(formatString, needCoin.toString(), ResourceUtils.getColor(R.color.common_text_red))
            binding.btn1.text = "我要取代$gender 就这么任性"
            binding.btn2.text = "对方太强，我选择放弃"
            // The replace case shows no icon on btn1, while the empty-spot case puts a heart on
            // its left.
            binding.btn1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            val gender = if (bean.isMale()) "他" else "她"
            binding.tvNickName.text = "虚位以待"
            val formatString = "赠送%d金币以上的礼物，就能成为${gender}的守护天使".format(needCoin)
            binding.tvDesc.text = SpanUtils.getBoldString(formatString, needCoin.toString(), ResourceUtils.getColor(R.color.common_text_red))
            binding.btn1.text = "守护$gender"
            binding.btn2.text = "默默离开"
            binding.btn1.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_white_heart, 0, 0, 0)
        }
    }
}
