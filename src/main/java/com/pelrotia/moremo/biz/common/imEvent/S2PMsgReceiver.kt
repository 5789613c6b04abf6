/*
 * Base for handlers of custom chat messages: a subclass names the message type it handles and
 * reacts to each received event, returning whether it intercepted it. Registration with
 * S2PMsgManager follows the lifecycle this object observes, so it must be added as an observer of
 * a lifecycle to receive anything.
 */
package com.pelrotia.moremo.biz.common.imEvent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.chat.interceptor.S2PMsgManager
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent

/**
 * 自定义消息接收
 */
abstract class S2PMsgReceiver : DefaultLifecycleObserver {

    /**
     * 消息类型
     */
    abstract fun getInterceptorTag(): String

    /**
     * 消息接收后响应事件
     *
     * @param event 消息体
     * @return 是否处理拦截
     */
    abstract fun onReceiveMsg(event: CustomMsgEvent): Boolean

    /**
     * Registers on create and unregisters on destroy, so the receiver is active only between those
     * two lifecycle events.
     */
    override fun onCreate(owner: LifecycleOwner) {
        S2PMsgManager.get().activeReceiver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        S2PMsgManager.get().unregisterReceiver(this)
    }
}
