/*
 * Shows one list row whose text flips through public messages supplied by msgHelper. On bind it
 * starts playback, and each message passed to the callback cancels any running flip, sets the new
 * clickable text, replays the flip, and records an exposure. A tap on a link in the text records a
 * click and still lets navigation go ahead. Tapping tvDesc opens url instead. unbind stops
 * playback and cancels the animator, so a recycled holder no longer receives messages.
 */
package i.z.a.c.o.samecity.item

import android.animation.ObjectAnimator
import android.text.Spannable
import android.view.View
import android.view.animation.OvershootInterpolator
import app.chat.emotion.ClickableSpanTouchListener
import app.util3.StringUtils
import app.navigation.AppNavigator
import app.navigation.span.GotoSpan
import com.talvetra.mmstatistics.event.ExposureEvent
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.SameCityPublicMsgEntity
import com.pelrotia.moremo.biz.chat.helper.SameCityPublicMsgHelper
import com.pelrotia.moremo.databinding.LayoutSameCityPublicMsgBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import stats.event.ClickEvent
import app.statistics.constants.TrackActionConstants
import app.statistics.constants.PageConstants as TrackPageConstants
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter.ViewHolderCreator

/**
 * msgHelper decides which message comes next and when; url is only used by the tvDesc click.
 */
class SameCityPublicMsgDelegate(private val msgHelper: SameCityPublicMsgHelper, private val url: String?) : BaseItem<SameCityPublicMsgDelegate.SameCityPublicMsgHolder>() {
    override fun getViewHolderCreator() = SameCityPublicMsgHolderCreator
    override fun getLayoutRes() = R.layout.layout_same_city_public_msg

    class SameCityPublicMsgHolder(val binding: LayoutSameCityPublicMsgBinding) : BaseViewHolder(binding.root)

    /**
     * Created on the first message and reused afterwards, so it stays tied to the tvContent of the
     * holder bound at that time.
     */
    var flipAnim: ObjectAnimator? = null

    override fun bindData(holder: SameCityPublicMsgHolder) {
        super.bindData(holder)

        // it is the message being shown; how often this runs is set by msgHelper.
        msgHelper.startPlay {
            if (flipAnim == null) {
                // Rotates about the X axis from -180 to 0 over 800 ms; tension 2 swings past 0
                // before settling.
                flipAnim = ObjectAnimator.ofFloat(holder.binding.tvContent, "rotationX", -180f, 0f)
                flipAnim?.duration = 800
                flipAnim?.interpolator = OvershootInterpolator(2f)
            }

            // Cancelling first means every new message restarts the flip from -180 rather than
            // continuing a half-finished turn.
            if (flipAnim != null && flipAnim?.isRunning == true) {
                flipAnim?.cancel()
            }

            // Returning false lets the goto go through; the click is tracked only when the action
            // string is non-empty.
            holder.binding.tvContent.text = it.getTextV2(holder.binding.tvContent.context, object : GotoSpan.GotoInterceptor {
                override fun executeGoto(gotoAction: String?): Boolean {
                    if (StringUtils.isNotEmpty(gotoAction)) {
                        trackClick(it)
                    }
                    return false
                }
            }).also { span ->
                if (span is Spannable) {
                    // Without this touch listener, taps on the clickable spans inside the TextView
                    // would not fire.
                    holder.binding.tvContent.setOnTouchListener(ClickableSpanTouchListener(span))
                }

            }

            // Empty text is set without any flip.
            if (StringUtils.isNotEmpty(holder.binding.tvContent.text)) {
                flipAnim?.start()
            }

            // Exactly one exposure is recorded for each message delivered.
            trackShow(it)
        }

        holder.binding.tvDesc.setOnClickListener {
            AppNavigator.startMKActivity(holder.binding.root.context, url, null)
            StasticsUtils.track("tv_want_click", null)
            //埋点
        }

    }

    /**
     * Sends the same four fields to two tracking systems, with the gift type turned into a string.
     */
    fun trackClick(it: SameCityPublicMsgEntity) {
        StasticsUtils.track("tv_carousels_click", GIOParams()
            .put("gift_type", it.sendGiftType.toString())
            .put("gift_receiver", it.receiveUid)
            .put("gift_sender", it.sendUid)
            .put("gift_id", it.giftId)
        )
        ClickEvent.create()
            .page(TrackPageConstants.SAME_CITY_MSG)
            .action(TrackActionConstants.TV_CAROUSEL)
            .putExtra("gift_type", it.sendGiftType.toString())
            .putExtra("gift_receiver", it.receiveUid)
            .putExtra("gift_sender", it.sendUid)
            .putExtra("gift_id", it.giftId)
            .submit()
    }

    /**
     * Same fields as trackClick, sent as a show event and a normal exposure.
     */
    fun trackShow(it: SameCityPublicMsgEntity) {
        StasticsUtils.track("tv_carousels_show", GIOParams()
            .put("gift_type", it.sendGiftType.toString())
            .put("gift_receiver", it.receiveUid)
            .put("gift_sender", it.sendUid)
            .put("gift_id", it.giftId))
        ExposureEvent.create(ExposureEvent.Type.Normal)
            .page(TrackPageConstants.SAME_CITY_MSG)
            .action(TrackActionConstants.TV_CAROUSEL)
            .putExtra("gift_type", it.sendGiftType.toString())
            .putExtra("gift_receiver", it.receiveUid)
            .putExtra("gift_sender", it.sendUid)
            .putExtra("gift_id", it.giftId)
            .submit()
    }

    /**
     * Stopping playback before the holder is reused keeps old callbacks from writing into a
     * different row.
     */
    override fun unbind(holder: SameCityPublicMsgHolder) {
        super.unbind(holder)
        msgHelper.stopPlay()
        if (flipAnim != null && flipAnim?.isRunning == true) {
            flipAnim?.cancel()
            flipAnim = null
        }

    }

    /**
     * Binds the already-inflated item view, whose layout comes from getLayoutRes.
     */
    object SameCityPublicMsgHolderCreator : ViewHolderCreator<SameCityPublicMsgHolder> {
        override fun create(itemView: View): SameCityPublicMsgHolder {
            return SameCityPublicMsgHolder(LayoutSameCityPublicMsgBinding.bind(itemView))
        }
    }
}
