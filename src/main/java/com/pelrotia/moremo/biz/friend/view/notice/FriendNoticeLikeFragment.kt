/*
 * Shows like notices in the list run by FriendNoticeBaseFragment, turning both history and unread
 * payloads into LikeNoticeItem rows and starting with an unread load. A click hook on each like
 * row opens the profile from the avatar and the moment detail from the content box, with no reply
 * action.
 */
package com.pelrotia.moremo.biz.friend.view.notice

import android.view.View
import app.friend.footer.BaseFriendItem
import app.friend.notice.item.LikeNoticeItem
import app.navigation.AppNavigator
import com.pelrotia.moremo.biz.friend.bean.notice.FriendNoticeResponse
import friend.notice.FriendNotice
import app.recycler.adapter.BaseItem
import app.recycler.adapter.event.ClickEventHook

class FriendNoticeLikeFragment: FriendNoticeBaseFragment() {

    override fun getModelsOfHistory(data: FriendNotice?): List<BaseFriendItem<*>> {
        // Null data or a null likeList gives an empty list, and null entries are dropped before
        // each like becomes one LikeNoticeItem.
        return data?.likeList?.filterNotNull()?.map { LikeNoticeItem(it) } ?: emptyList()
    }

    override fun getModelsOfUnread(
        data: FriendNoticeResponse?
    ): List<BaseFriendItem<*>> {
        // Uses the same mapping for the unread response, so history and unread likes share one row
        // type.
        return data?.likeList?.filterNotNull()?.map { LikeNoticeItem(it) } ?: emptyList()
    }

    override fun getPageType(): Int = historyTypeLike

    override fun initData() {
        // Passes 1 and two nulls to the base unread loader, where the comment page passes 2.
        loadUnreadData(1, null, null)
    }

    override fun initListener() {
        super.initListener()
        adapter.addEventHook(object : ClickEventHook<LikeNoticeItem.LikeNoticeViewHolder>(LikeNoticeItem.LikeNoticeViewHolder::class.java) {
            override fun onBindMany(viewHolder: LikeNoticeItem.LikeNoticeViewHolder): List<View?> {
                val avatar = viewHolder.binding.avatar
                val boxContent = viewHolder.binding.boxContent
                // Only avatar and boxContent are registered, so taps on other views in the row
                // never reach onClick.
                return mutableListOf(avatar, boxContent)
            }

            override fun onClick(view: View, viewHolder: LikeNoticeItem.LikeNoticeViewHolder, position: Int, rawModel: BaseItem<*>) {
                // Models that are not a LikeNoticeItem, and clicks on unmatched views, pass
                // through with no action.
                if (rawModel is LikeNoticeItem) {
                    if (view == viewHolder.binding.avatar) {
                        AppNavigator.startProfileActivity(activity, rawModel.bean.uid)
                    } else if (view == viewHolder.binding.boxContent) {
                        AppNavigator.startDetailMomentActivity(activity, rawModel.bean.mid)
                    }
                }
            }

        })
    }

}
