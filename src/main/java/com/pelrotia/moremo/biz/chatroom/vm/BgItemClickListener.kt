/*
 * Handles clicks on the background-selection grid. Tapping a background that is not yet selected
 * moves the selected flag from the view model's currSelectedModel to the tapped item, refreshes
 * both rows, and sends the new image's origin URL through updateBg. A LoadMoreFooter click fetches
 * the next page instead.
 */
package com.pelrotia.moremo.biz.chatroom.vm

import android.view.View
import app.recycler.adapter.BaseItem
import app.recycler.adapter.ItemAdapter.OnItemClickListener as ItemClickListener
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.ItemAdapter
import app.chatroom.item.BgSelectorAdapter
import app.list.item.LoadMoreFooter

class BgItemClickListener constructor(
    private var adapter: ItemAdapter,
    private var viewModel: ChatRoomBGSelectorViewModel
) :
    ItemClickListener {
    override fun onClick(itemView: View, viewHolder: BaseViewHolder, position: Int, model: BaseItem<*>) {
        if (model is BgSelectorAdapter) {
            // Re-tapping the background that is already selected returns early, so no update
            // request is sent.
            if (model.pic?.selected(viewModel.currSelectedModel?.pic) == true) {
                return
            }
            // The old item is deselected and redrawn before the new one is marked, which leaves
            // only one selected row.
            viewModel.currSelectedModel?.let {
                it.selected = false
                adapter.notifyDataChanged(it)
            }

            model.selected = true
            viewModel.currSelectedModel = model
            viewModel.currImg = viewModel.currSelectedModel?.pic?.origin
            adapter.notifyDataChanged(viewModel.currSelectedModel!!)
            viewModel.updateBg(viewModel.currImg)

        }else if(model is LoadMoreFooter){
            viewModel.getBgList()
        }

    }
}
