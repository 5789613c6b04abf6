/*
 * Shows comment notices in the list run by FriendNoticeBaseFragment and handles taps on each
 * comment row. Both the history and the unread payloads become CommentNoticeItem models through
 * the two getModels overrides, and initData starts the unread load. A click hook sends avatar taps
 * to the profile screen and content taps to the moment detail. Reply taps open a ReplyDialog whose
 * send callback posts the reply and records a tracking event. While that dialog moves, the list
 * scrolls so the tapped reply button stays above the given y.
 */
package com.pelrotia.moremo.biz.friend.view.notice

import android.view.View
import com.pelrotia.moremo.biz.friend.bean.notice.FriendNoticeResponse
import com.pelrotia.moremo.databinding.FragmentFriendNoticeBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import toast.ToastUtils
import app.friend.footer.BaseFriendItem
import app.friend.moment.MomentActions
import app.friend.notice.item.CommentNoticeItem
import app.friend.publish.condition.ReplyDialog
import app.navigation.AppNavigator
import friend.notice.FriendNotice
import app.recycler.adapter.BaseItem
import app.recycler.adapter.event.ClickEventHook

class FriendNoticeCommentFragment : FriendNoticeBaseFragment() {

    override fun getPageType(): Int = historyTypeComment

    override fun initData() {
        // Passes 2 and two nulls to the base unread loader, where the like page passes 1.
        loadUnreadData(2, null, null)
    }

    override fun initListener() {
        // Keeps the base fragment's listeners in place before this page adds its own click hook.
        super.initListener()
        // The hook is typed to CommentNoticeViewHolder, and the three views returned by onBindMany
        // are the ones whose clicks reach onClick.
        adapter.addEventHook(object : ClickEventHook<CommentNoticeItem.CommentNoticeViewHolder>(CommentNoticeItem.CommentNoticeViewHolder::class.java) {
            override fun onBindMany(viewHolder: CommentNoticeItem.CommentNoticeViewHolder): List<View?> {
                val avatar = viewHolder.binding.avatar
                val tvReply = viewHolder.binding.tvReply
                val boxContent = viewHolder.binding.boxContent
                return mutableListOf(avatar, tvReply, boxContent)
            }

            override fun onClick(view: View, viewHolder: CommentNoticeItem.CommentNoticeViewHolder, position: Int, rawModel: BaseItem<*>) {
                // Models that are not a CommentNoticeItem are ignored, and a click on any view
                // outside the three branches does nothing.
                if (rawModel is CommentNoticeItem){
                    val bean = rawModel.bean
                    if (view == viewHolder.binding.avatar) {
                        AppNavigator.startProfileActivity(activity, bean.uid)
                    }else if (view == viewHolder.binding.boxContent) {
                        AppNavigator.startDetailMomentActivity(activity, bean.mid)
                    }else if (view == viewHolder.binding.tvReply) {
                        // With no attached activity no dialog is built, so the reply tap is
                        // dropped.
                        activity?.let {
                            val replyDialog = ReplyDialog(it)
                            // The hint is the reply prefix followed by the commenter's bean.name.
                            replyDialog.setHint("回复 " + bean.name + ":")
                            // The typed text is sent with the moment id and bean.uid, and the
                            // request is tied to mCompositeDisposable.
                            replyDialog.setOnSendMsgCallback { reply ->
                                MomentActions.sendReplyMsg(
                                    3,
                                    bean.mid,
                                    reply,
                                    bean.uid,
                                    null,
                                    mCompositeDisposable
                                ) {
                                    // feed_photo is "0" when bean.pic is empty and "1" otherwise;
                                    // the other params copy giftId, owner and mid from the notice.
                                    StasticsUtils.track(
                                        "feed_comment_reply", GIOParams()
                                            .put("feed_photo", if (bean.pic.isEmpty()) "0" else "1")
                                            .put("feed_charge", bean.giftId)
                                            .put("feed_user_id", bean.owner)
                                            .put("feed_id", bean.mid)
                                    )
                                    ToastUtils.show("回复已发送")
                                }
                            }
                            // Each position change reported by the dialog checks the tapped row's
                            // reply button again against the new y.
                            replyDialog.setOnLocationChangedListener { y -> sendOffsetYWhenInput(viewHolder.binding.tvReply, y) }
                            replyDialog.show()
                        }
                    }
                }
            }
        })
    }

    // Scrolls the list so that the given view stays above the input's y position
    private fun sendOffsetYWhenInput(view: View, y: Int) {
        // After the call, location[1] holds the view's top edge in screen coordinates.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // This is the bottom edge on screen: a top of 1500 and a height of 100 give 1600.
        val height = location[1] + view.height
        // Scrolls only when the bottom lies below y, and only by the overlap: a bottom of 1600 and
        // a y of 1200 move the list by 400, while a y of 1700 leaves it still.
        if (height > y) {
            (mBinding as FragmentFriendNoticeBinding).ryContent.smoothScrollBy(0, height - y)
        }
    }

    override fun getModelsOfHistory(data: FriendNotice?): List<BaseFriendItem<*>> {
        // Null data or a null commentList gives an empty list, and null entries are dropped before
        // each comment becomes one CommentNoticeItem.
        return data?.commentList?.filterNotNull()?.map { CommentNoticeItem(it) } ?: emptyList()
    }

    override fun getModelsOfUnread(
        data: FriendNoticeResponse?
    ): List<BaseFriendItem<*>> {
        // Uses the same mapping for the unread response, so history and unread comments render
        // with the same row type.
        return data?.commentList?.filterNotNull()?.map { CommentNoticeItem(it) } ?: emptyList()
    }


}
