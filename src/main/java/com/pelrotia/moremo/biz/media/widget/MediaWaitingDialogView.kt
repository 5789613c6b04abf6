/*
 * Shows a floating waiting view with the given user's avatar and nickname, and removes it through
 * CallUtils.removeFloatView. That removal happens when the close icon or the view itself is
 * tapped, when the page stack reports onAppEnter, or when a custom message with arg1 2002 arrives.
 * Tapping the body also moves the app's task to the front. Both listeners are registered while the
 * view is built and released in onDetachedFromWindow.
 */
package com.pelrotia.moremo.biz.media.widget

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import app.chat.invite.CallUtils
import app.session.AppSession
import app.lifecycle.AppLifecycleListener
import app.task.util.TaskUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.MoreMoApplicationLike
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent
import com.pelrotia.moremo.biz.common.widget.BaseFloatView
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.databinding.LayoutDialogOneToOneWaitingBinding
import com.pelrotia.moremo.utils.ImageLoaderHelper

class MediaWaitingDialogView(val userEntity: UserEntity) : BaseFloatView(AppSession.getContext()) {
    lateinit var mBinding: LayoutDialogOneToOneWaitingBinding

    /**
     * Key used both to register and to unregister the page-stack listener, so the two calls rely
     * on this same value.
     */
    private val tag = "MediaWaitingDialogView"
    private var messageObserver: Observer<CustomMsgEvent>? = null

    init {
        initViews()
    }

    private fun initViews() {
        // Passing true attaches the inflated layout to this view, and the binding must exist
        // before the avatar, nickname and click listeners below are set.
        mBinding = LayoutDialogOneToOneWaitingBinding.inflate(LayoutInflater.from(context), this, true)
        ImageLoaderHelper.loadAvatar(userEntity.avatarUrl, mBinding.ivAvatar)
        mBinding.tvNickName.text = userEntity.nickName
        mBinding.ivClose.setOnClickListener {
            CallUtils.removeFloatView(this)
        }
        mBinding.root.setOnClickListener {
            CallUtils.removeFloatView(this)
            TaskUtils.moveToFront(context)
        }

        MoreMoApplicationLike.getInstance().pageStack.addEventListener(tag, object : AppLifecycleListener {
            override fun onAppEnter() {
                CallUtils.removeFloatView(this@MediaWaitingDialogView)
            }

            override fun onAppExit() {

            }
        })

        //收到 arg1 为 2002 的自定义消息时，直接关闭等待弹窗
        messageObserver = Observer {
            if (it.arg1 == 2002) {
                CallUtils.removeFloatView(this@MediaWaitingDialogView)
            }
        }
        // observeForever is not bound to a lifecycle owner, so the observer, which references this
        // view, stays registered until onDetachedFromWindow removes it.
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent::class.java).observeForever(messageObserver!!)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MoreMoApplicationLike.getInstance().pageStack.removeEventListener(tag)
        messageObserver?.let {
            LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent::class.java).removeObserver(it)
        }
    }

}
