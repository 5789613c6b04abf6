/*
 * Ignores the user it receives and posts null on the EVENT_USER_PROFILE_UPDATE bus channel, so
 * observers get a bare signal with no payload.
 */
package com.pelrotia.moremo.biz.home.main.presenter

import app.common.Callback2 as Callbacks
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.user.entity.UserEntity

/**
 * User修改后的通知
 */
object UserUpdateCallback : Callbacks.ResultCallback<UserEntity> {
    override fun onCall(user: UserEntity?) {
        LiveEventBus.get<Int>("EVENT_USER_PROFILE_UPDATE")
            .post(null)
    }

}
