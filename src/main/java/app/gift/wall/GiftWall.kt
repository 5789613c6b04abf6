/*
 * Loads a gift image from a URL into an ImageView and can turn it grey first, and separately shows
 * a prompt to start chatting with a user from the gift wall. The view is held only through a
 * WeakReference, and latestGiftTargets records which request is newest for each view. When a load
 * finishes, its result is dropped unless its target is still the newest one recorded for that
 * view. The dialog is shown only when the uid is not the current user, the profile is loaded, and
 * firstAccostType is 0.
 */
package app.gift.wall

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.fate.MomentConstants
import app.image.glide.ImageRequests
import app.samecity.StrikeUpManager
import app.samecity.UserUtils
import app.user.profile.ProfileManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelrotia.moremo.utils.BitmapUtil
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import java.lang.ref.WeakReference
import java.util.WeakHashMap

// Latest target requested for each gift view; an older delivery for the same view is dropped.
private val latestGiftTargets = WeakHashMap<ImageView, CustomTarget<Bitmap>>()

/**
 * Nothing is requested when url is null or the view has already been collected.
 */
fun loadGiftBitmap(url: String?, giftViewWrapper: WeakReference<ImageView>, isGrey: Boolean) {
    url?.let {
        giftViewWrapper.get()?.also {
            ImageRequests.with(it.context)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    // The init block runs when the target object is built, before into() is
                    // called, so a newer call for the same view replaces the entry before any
                    // older result can land.
                    init {
                        giftViewWrapper.get()?.let { v -> latestGiftTargets[v] = this }
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Identity check: with calls A then B on one view the map holds B, so A's
                        // late bitmap is discarded here.
                        giftViewWrapper.get()?.takeIf { v -> latestGiftTargets[v] === this }?.also {
                            val res = if (isGrey) BitmapUtil.toGrayscaleQuick(resource) else resource
                            giftViewWrapper.get()?.setImageBitmap(res)
                        }
                    }

                    // Clearing does not reset the view, which keeps whatever bitmap was last set.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }
}


/*还没开始聊天时，从礼物墙提示去搭讪*/
fun showStrikeUpDialogFromGiftWall(context: Context, uid: String?) {
    // Viewing your own gift wall never prompts.
    if (UserUtils.isMySelf(uid)) {
        return
    }
    val currentUser = ProfileManager.of().getUser(uid) ?: return
    // Only a firstAccostType of 0 shows the dialog; any other value, or a missing profile, returns
    // silently.
    if (currentUser.firstAccostType != 0) return
    CommonDialog(context).also {
        val param = CommonDialogParam(null, "你们还没开始聊天\n 先去和TA搭讪聊天吧", null, null).also {
            it.confirmStr = "搭讪"
            it.cancelStr = "我再看看"
            // Only the confirm button has an action, which strikes up with the gift-wall source;
            // cancel just closes.
            it.onClickListener = View.OnClickListener { StrikeUpManager.getInstance().strikeUp(MomentConstants.FROM_GIFT_WALL, uid, null, null) }
        }
        it.setDialogParam(param)

    }.show()
}
