/*
 * When the callback delivers a user, it builds a MediaWaitingDialogView for that user and hands it
 * to CallUtils as a floating view anchored at top centre; a null user throws NullPointerException
 * at the !! assertion.
 */
package com.pelrotia.moremo.biz.home.main.presenter

import android.view.Gravity
import app.common.Callback2 as Callbacks
import app.chat.invite.CallUtils
import com.pelrotia.moremo.biz.media.widget.MediaWaitingDialogView
import com.pelrotia.moremo.biz.user.entity.UserEntity

object FloatViewCallback : Callbacks.ResultCallback<UserEntity> {
    override fun onCall(userEntity: UserEntity?) {
        val floatView: MediaWaitingDialogView = MediaWaitingDialogView(userEntity!!)
        CallUtils.createFloatView(floatView, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    }

}
