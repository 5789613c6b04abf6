/*
 * List item that adds a tag label and a say-hi or chat button to the intimate user row, and shakes
 * that button while the user's isWithBtnAnim flag is true. bindData records the button as
 * animView. Attaching to the window schedules a main-thread shake loop. Detaching cancels
 * runnables posted under the shared tag and clears the animation. The animStarted flag keeps a
 * second loop from being scheduled for the same item.
 */
package intimate.ui.item

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.talvetra.mmdns.MomoMainThreadExecutor
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.IntimateUserEntity
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator
import app.codec3.AppUtils
import app.util2.AppUtils as AnimUtils
import app.util3.ResourceUtils

class SayHiItemModel(userInfo: IntimateUserEntity?) : IntimateItemModel<SayHiItemModel.SayHiItemViewHolder>(userInfo) {

    /**
     * Set only when a loop is scheduled, and reset when stopAnimIfNecessary cancels it.
     */
    var animStarted = false
    /**
     * Button from the latest bindData; while it is null, startAnimInNecessary does nothing.
     */
    var animView: View? = null

    override fun getViewHolderCreator(): ViewHolderCreator<SayHiItemViewHolder> {
        return SayHiItemCreator.instance
    }

    /**
     * When the flag is off, any leftover animation on the button is cleared instead of starting a
     * loop.
     */
    fun startAnimInNecessary() {
        if (animStarted) return
        animView?.let {
            if (userInfo?.isWithBtnAnim == true) {
                animStarted = true
                // The first shake runs 300 ms later, through ShakeRunnable, which calls
                // shakeRepeatedly.
                MomoMainThreadExecutor.postDelayed(SHAKE_ANIM_DELAY_TAG, ShakeRunnable(it, this), 300)
            } else {
                it.clearAnimation()
            }
        }
    }

    // Shakes the view, then repeats every 3 seconds while the button animation is enabled
    fun shakeRepeatedly(view: View) {
        AnimUtils.shakeView(view, 3, 100)
        // The flag is rechecked on every cycle, so clearing isWithBtnAnim ends the loop at its
        // next 3-second check without another shake.
        MomoMainThreadExecutor.postDelayed(SHAKE_ANIM_DELAY_TAG, {
            if (userInfo?.isWithBtnAnim == true)
                shakeRepeatedly(view)
        }, 3000)
    }

    /**
     * Acts only when the flag is still true and a loop was started.
     */
    fun stopAnimIfNecessary() {
        if (userInfo?.isWithBtnAnim == true && animStarted) {
            MomoMainThreadExecutor.cancelAllRunnables(SHAKE_ANIM_DELAY_TAG)
            animView?.clearAnimation()
            animStarted = false
        }
    }

    override fun attachedToWindow(holder: SayHiItemViewHolder) {
        startAnimInNecessary()
        super.attachedToWindow(holder)
    }

    override fun detachedFromWindow(holder: SayHiItemViewHolder) {
        stopAnimIfNecessary()
        super.detachedFromWindow(holder)
    }

    override fun bindData(holder: SayHiItemViewHolder) {
        super.bindData(holder)
        // The color string carries an alpha byte, giving a translucent rounded background.
        holder.infoTagTv?.background = AppUtils.getCornerBg(18f, Color.parseColor("#1A4CD3EA"))
        holder.infoTagTv?.text = ResourceUtils.checkValue(userInfo?.tagContent)

        animView = holder.sayhiBtn

        // Any sayhiStatus other than 0, including null, gets the blue chat style; only 0 gets the
        // purple say-hi style.
        if (userInfo?.sayhiStatus != 0) {
            holder.sayhiBtn?.setTextColor(ResourceUtils.getColor(R.color.common_text_blue))
            holder.sayhiBtn?.setBackgroundResource(R.drawable.bg_btn_intimate_list_chat)
            holder.sayhiBtn?.text = "聊天"
        } else {
            holder.sayhiBtn?.setTextColor(ResourceUtils.getColor(R.color.common_text_purp))
            holder.sayhiBtn?.setBackgroundResource(R.drawable.bg_btn_intimate_list_sayhi)
            holder.sayhiBtn?.text = "免费喊ta"
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_intimate_list_sayhi
    }

    class SayHiItemViewHolder(itemView: View) : IntimateItemViewHolder(itemView) {
        var sayhiBtn: TextView? = itemView.findViewById(R.id.tv_btn)
        var infoTagTv: TextView? = itemView.findViewById(R.id.tv_info_tag)
    }

    /**
     * Keeps the view and the model, so the delayed task shakes the button that was bound when the
     * loop started.
     */
    private class ShakeRunnable(val view: View, val model: SayHiItemModel) : Runnable {
        override fun run() {
            model.shakeRepeatedly(view)
        }
    }

    companion object SayHiItemCompanion {
        /**
         * This tag is shared by every instance, both for posting and for cancelling shake tasks.
         */
        private const val SHAKE_ANIM_DELAY_TAG = "IntimateItemModelShakeDelayTag"
    }

    /**
     * Builds holders from inflated views; the single instance below serves every SayHi item.
     */
    class SayHiItemCreator<VH : BaseViewHolder> : ViewHolderCreator<SayHiItemViewHolder> {

        override fun create(view: View): SayHiItemViewHolder {
            return SayHiItemViewHolder(view)
        }

        companion object {

            val instance = SayHiItemCreator<BaseViewHolder>()
        }
    }
}
