/*
 * Hosts the say-hi flow, with a card fragment and a loading fragment stacked in one container and
 * the loading one on top. The view model's recommended list feeds the cards and sets a flag. When
 * the loading animation reports done, that flag decides whether to remove the loading fragment or
 * go straight home. The activity also listens for custom chat messages and phone-binding events.
 */
package com.pelrotia.moremo.biz.user.sayHi.view

import android.app.Application
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.session.AppSession
import app.user.sayhi.viewmodel.SayHiViewModel
import app.navigation.AppNavigator
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent
import com.pelrotia.moremo.databinding.ActivitySayHiBinding
import java.lang.ref.SoftReference

class SayHiActivity :
    BaseSimpleActivity<ActivitySayHiBinding>() {

    /**
     * Scoped to this activity but built with the application-level factory, so the view model
     * receives the Application taken from AppSession.
     */
    private val viewModel: SayHiViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(AppSession.getContext() as Application)
        ).get(
            SayHiViewModel::class.java
        )
    }

    /**
     * 是否推荐卡片列表加载完毕并已经初始化
     */
    private var hasInitCardFragment = false
    private var sayHiFragment: SoftReference<SayHiFragment>? = null
    private var sayHiPreFragment: SoftReference<SayHiPreFragment>? = null

    companion object {
        // 打招呼消息的持久化key
        const val KEY_NEW_MAN_STRIKE_UP_REPLY = "KEY_NEW_MAN_STRIKE_UP_REPLY"
    }

    override fun initEvent() {
        // One shared observer instance saves strike-up reply text from incoming custom messages,
        // tied to this activity's lifecycle.
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent::class.java)
            .observe(this, StrikeUpReplyObserver.instance)
        LiveEventBus.get("EVENT_BIND_PHONE", String::class.java)
            .observe(this, Observer {
                // The event's string payload is ignored; any post opens the phone-binding screen.
                AppNavigator.startWXBindPhoneActivity(this, "", false)
            })
    }


    override fun initListener() {
        viewModel.recommendData.observe(this, Observer {
            // Null or empty lists leave the flag false, so a later animation-done event sends the
            // user home instead of revealing cards.
            if (it?.list == null || it.list.size <= 0) {
                return@Observer
            }
            //需要渲染下卡片
            sayHiFragment?.get()?.setData(it.list)
            hasInitCardFragment = true
        })

        viewModel.loadingAnimDone.observe(this, Observer {
            if (hasInitCardFragment) {
                supportFragmentManager.beginTransaction().apply {
                    this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    sayHiPreFragment?.get()?.let { this.remove(it) }
                }.commit()
                return@Observer
            }
            // 其他错误情况，直接转首页
            AppNavigator.startHomeActivity(this, null, true)
        })
    }

    override fun initView() {
        sayHiPreFragment = SoftReference(SayHiPreFragment())
        sayHiFragment = SoftReference(SayHiFragment())
        // The card fragment is added first and the loading fragment last, so the loading fragment
        // sits above the cards in box_container until it is removed.
        supportFragmentManager.beginTransaction().apply {
            sayHiFragment?.get()?.let {
                add(
                    R.id.box_container,
                    it
                )
            }

            sayHiPreFragment?.get()?.let {
                add(
                    R.id.box_container,
                    it
                )
            }
        }.commit()
    }


    override fun onBackPressed() {
        // Home is opened after the default back handling, which normally finishes this activity.
        super.onBackPressed()
        AppNavigator.startHomeActivity(this, null, true)
    }
}
