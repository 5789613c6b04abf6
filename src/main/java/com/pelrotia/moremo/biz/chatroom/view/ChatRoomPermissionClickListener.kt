/*
 * Click handler that passes the chat room activity to the aliased overlay permission helper, which
 * requests its permission.
 */
package com.pelrotia.moremo.biz.chatroom.view

import android.view.View
import app.client.main.utils.permission.OverlayPermissionHelper as PermissionHelper

class ChatRoomPermissionClickListener(private val permission: PermissionHelper, private val activity: ChatRoomActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
            permission.applyPermission(activity)
    }
}
