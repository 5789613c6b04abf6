/*
 * Click listener that asks the overlay permission helper to apply for permission for the video
 * chat activity.
 */
package com.pelrotia.moremo.biz.media.view

import android.view.View
import app.client.main.utils.permission.OverlayPermissionHelper
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 *  权限申请
 */
class PermissionClickListener(
    private val permissionHelper: OverlayPermissionHelper,
    private val activity: VideoChatActivity
) :
    View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        // Reports the click to VdsAgent before the permission request is made.
        VdsAgent.onClick(this, v)
        permissionHelper.applyPermission(activity)
    }
}
