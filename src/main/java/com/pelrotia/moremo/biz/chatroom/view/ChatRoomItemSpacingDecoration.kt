/*
 * Gives every item a bottom offset of 5 dp converted to pixels and leaves top, left and right
 * untouched.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.session.util.ScreenUtils

//公屏消息间距
class ChatRoomItemSpacingDecoration: RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        outRect.bottom = ScreenUtils.dpToPx(5f)
    }
}
