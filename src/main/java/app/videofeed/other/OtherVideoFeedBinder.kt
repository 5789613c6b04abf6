/*
 * Video feed item for other users' videos. After the base binding it fills the "other" layout with
 * avatar, follow icon and a strike-up control, and hides the layout for the current user's own
 * videos. When the strike-up control asks to chat, a reply dialog opens and the typed text goes to
 * the video owner as an IM text message. The activity passed in hosts the dialog and configures
 * the strike-up view.
 */
package app.videofeed.other

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.fate.MomentConstants
import app.friend.publish.condition.ReplyDialog
import app.samecity.UserUtils
import app.util3.RelationUtils
import app.videofeed.item.view.BaseVideoFeedItem
import app.videofeed.item.view.BaseVideoFeedItem.VideoFeedViewHolder
import com.galravan.photon.im.PhotonIMMessage
import com.growingio.android.sdk.autoburry.VdsAgent
import com.pelrotia.moremo.biz.chat.helper.IMHelper
import com.pelrotia.moremo.biz.common.widget.StrikeUpView
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.databinding.ItemVideoFeedBinding
import com.pelrotia.moremo.databinding.LayoutVideoFeedOtherBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

class OtherVideoFeedBinder(videoBean: VideoFeedBean, val mActivity: FragmentActivity) :
    BaseVideoFeedItem(videoBean) {

    /**
     * The dialog has an empty hint, and its send callback sends the text and then dismisses it, so
     * the dialog closes after each message.
     */
    fun showChatDialog(uid: String?) {
        val chatDialog = ReplyDialog(mActivity)
        chatDialog.setHint("")
        chatDialog.setOnSendMsgCallback {
            sendMessage(uid, it)
            chatDialog.dismiss()
        }
        chatDialog.show()
        // Reports the shown dialog to the VdsAgent analytics agent, as the visibility changes
        // below are also reported.
        VdsAgent.showDialog(chatDialog)
    }

    private fun sendMessage(uid: String?, it: String) {
        val imTextMessage: PhotonIMMessage = IMHelper.buildTextMessage(it, uid, 1)
        IMHelper.of().sendMessage(imTextMessage, null, null)
    }

    override fun inflateLayoutByPage(binding: ItemVideoFeedBinding) {
        if (!binding.vsOther.isInflated) {
            binding.vsOther.viewStub?.inflate()
        }
    }

    override fun bindData(holder: VideoFeedViewHolder) {
        super.bindData(holder)
        val userId = videoBean.userProfile?.userId
        val otherView = holder.binding.vsOther.root
        val otherBinding = LayoutVideoFeedOtherBinding.bind(otherView)
        // Own videos hide the whole block, but the fields below are still bound.
        if (UserUtils.isMySelf(videoBean.userProfile?.userId)) {
            otherBinding.root.visibility = View.GONE
            VdsAgent.onSetViewVisibility(otherBinding.root, View.GONE)
        } else {
            otherBinding.root.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(otherBinding.root, View.VISIBLE)
        }
        ImageLoaderHelper.loadAvatar(videoBean.userProfile?.avatarUrl, otherBinding.ivAvatar)
        otherBinding.ivFollow.isVisible =
            RelationUtils.canAttention(videoBean.userProfile?.relation ?: -1)

        otherBinding.tvStrikeUp.apply {
            setStrikeUpParams(mActivity, MomentConstants.STRIKE_UP_TYPE_VIDEO_FEED, userId)
            setOnGo2ChatListener {
                showChatDialog(userId)
            }
            // Reaching toChat writes firstAccostType = 1 on the bean, so setDefaultStatus reads
            // the updated value the next time this item is bound.
            setStatusChangeListener {
                if (it == StrikeUpView.StrikeUpStatus.toChat)
                    videoBean.userProfile?.firstAccostType = 1
            }
            // The default status comes from the bean's firstAccostType, or -1 when it is absent.
            setDefaultStatus(if (RelationUtils.hasStrikeUp(videoBean.userProfile?.firstAccostType ?: -1))
                StrikeUpView.StrikeUpStatus.toChat
            else
                StrikeUpView.StrikeUpStatus.canStrikeUp)
        }

    }

}
