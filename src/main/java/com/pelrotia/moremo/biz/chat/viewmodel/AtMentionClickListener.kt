/*
 * Binds a click to the avatar view of each mention row. Tapping an AtMessageItem that has a sender
 * posts that sender's user id to the view model's showMenuLiveData.
 */
package com.pelrotia.moremo.biz.chat.viewmodel

import android.view.View
import app.chat.mention.AtMessageItem
import app.recycler.adapter.BaseItem
import app.recycler.adapter.event.ClickEventHook

class AtMentionClickListener(viewHolderClass: Class<AtMessageItem.AtMessageViewHolder>, private val viewModel: AtListViewModel) :
    ClickEventHook<AtMessageItem.AtMessageViewHolder>(viewHolderClass) {
    override fun onBind(viewHolder: AtMessageItem.AtMessageViewHolder): View {
        return viewHolder.avatar
    }

    override fun onClick(view: View, viewHolder: AtMessageItem.AtMessageViewHolder, position: Int, model: BaseItem<*>) {
        if (model is AtMessageItem) {
            model.mentionInfo.sender?.let { viewModel.showMenuLiveData.value = it.userId }
        }
    }
}
