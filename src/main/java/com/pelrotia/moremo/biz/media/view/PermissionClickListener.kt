package com.pelrotia.moremo.biz.media.view

import android.view.View
import app.client.main.utils.permission.OverlayPermissionHelper as CosPlayer
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 *  权限申请
 */
class PermissionClickListener(
    private val cosPlayer: CosPlayer,
    private val activity: VideoChatActivity
) :
    View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // Each click asks again for permission; nothing here records whether it was already
        // granted.
        cosPlayer.applyPermission(activity)
    }
}
