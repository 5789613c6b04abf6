/*
 * Shows a greeting button in one of three exclusive states, with its layout chosen from the
 * strikeUpStyle attribute at construction. The host calls setStrikeUpParams to supply the
 * activity, target user and optional result callback. A tap sends the greeting through
 * StrikeUpManager, and its callback moves the view to the chat state or back. A bus event for the
 * same user also moves it to the chat state, and every state change is reported to
 * statusChangeListener.
 */
package com.pelrotia.moremo.biz.common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.main.core.AudioRecordStyleable
import app.fate.MomentConstants
import app.friend.moment.MomentViewUtils
import app.navigation.AppNavigator
import app.samecity.StrikeUpManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.R
import java.lang.ref.WeakReference

class StrikeUpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 打招呼状态
     */
    enum class StrikeUpStatus {
        /**
         * Each value makes exactly one of the three bound child views visible in updateViewStates.
         */
        canStrikeUp,
        striking,
        toChat
    }

    private lateinit var viewStrikeUp: View
    private lateinit var viewStriking: View
    private lateinit var viewGoChat: View

    /**
     * Held weakly so the view does not keep the activity alive; once it is gone, the greeting
     * click and the default chat navigation do nothing.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var toUserId: String? = null
    /**
     * Defaults to the profile type until setStrikeUpParams replaces it.
     */
    private var strikeUpType: Int = MomentConstants.STRIKE_UP_TYPE_PROFILE

    /**
     * Initial state applied by bindViews; updateViewStates does not write back to it.
     */
    private var status = StrikeUpStatus.canStrikeUp
    private var onGo2ChatListener: (() -> Unit)? = null
    private var statusChangeListener: ((StrikeUpStatus) -> Unit)? = null
    private var strikeUpResultCallback: StrikeUpManager.StrikeUpCallback? = null

    fun getOnGo2ChatListener(): (() -> Unit)? {
        return onGo2ChatListener
    }

    /**
     * Applied through post, so the change runs later from the UI thread's queue rather than inside
     * this call.
     */
    fun setDefaultStatus(status: StrikeUpStatus) {
        post {
            updateViewStates(status)
        }
    }

    fun setOnGo2ChatListener(onGo2ChatListener: (() -> Unit)?) {
        this.onGo2ChatListener = onGo2ChatListener
    }

    fun setStatusChangeListener(statusChangeListener: ((StrikeUpStatus) -> Unit)?) {
        this.statusChangeListener = statusChangeListener
    }

    fun setStrikeUpParams(
        activity: Activity,
        strikeUpType: Int,
        toUserId: String?,
        strikeUpResultCallback: StrikeUpManager.StrikeUpCallback? = null
    ) {
        activityRef = WeakReference(activity)
        this.strikeUpType = strikeUpType
        this.toUserId = toUserId
        this.strikeUpResultCallback = strikeUpResultCallback
    }

    /**
     * Also fires statusChangeListener on every call, including the first one from bindViews during
     * construction, before any listener can have been set.
     */
    private fun updateViewStates(status: StrikeUpStatus) {
        viewStrikeUp.visibility = if (status == StrikeUpStatus.canStrikeUp) VISIBLE else GONE
        viewStriking.visibility = if (status == StrikeUpStatus.striking) VISIBLE else GONE
        viewGoChat.visibility = if (status == StrikeUpStatus.toChat) VISIBLE else GONE
        statusChangeListener?.invoke(status)
    }

    private fun bindViews() {
        viewStrikeUp = findViewById<View>(R.id.view_strike_up)!!
        viewStriking = findViewById<View>(R.id.view_striking)!!
        viewGoChat = findViewById<View>(R.id.view_go_chat)!!
        updateViewStates(status)
    }

    /**
     * Maps strikeUpType to the code passed to the chat screen; for example STRIKE_UP_TYPE_FEED
     * gives "3", and any unmapped type falls through to "6".
     */
    private fun getStrikeUpTypeCode(): String {
        return when (strikeUpType) {
            MomentConstants.STRIKE_UP_TYPE_FEED -> {
                "3"
            }
            MomentConstants.STRIKE_UP_TYPE_VIDEO_FEED -> {
                "2"
            }
            MomentConstants.STRIKE_UP_TYPE_PROFILE -> {
                "4"
            }
            else -> {
                "6"
            }
        }
    }

    private fun initListeners() {
        viewStrikeUp.setOnClickListener {
            // Nothing happens until setStrikeUpParams has supplied an activity that is still
            // alive.
            activityRef?.get()?.let {
                updateViewStates(StrikeUpStatus.striking)
                MomentViewUtils.strikeUpAnim(it)

                StrikeUpManager.getInstance().strikeUp(
                    strikeUpType,
                    toUserId,
                    null,
                    object : StrikeUpManager.StrikeUpCallback {
                        override fun onFail(errorCode: Int, userId: String?, result: Map<String, Any>?) {
                            // A failure returns the button to the greetable state before the
                            // caller's callback sees it.
                            updateViewStates(StrikeUpStatus.canStrikeUp)
                            strikeUpResultCallback?.onFail(errorCode, userId, result)

                            // Only this error code also stops the animation started above; for
                            // other codes it is left running.
                            if (errorCode == 508) {
                                MomentViewUtils.stopStrikeUpAnim(it)
                            }
                        }

                        override fun onSuccess(userId: String?, result: Map<String, Any>?) {
                            updateViewStates(StrikeUpStatus.toChat)
                            strikeUpResultCallback?.onSuccess(userId, result)
                        }
                    })
            }
        }

        viewGoChat.setOnClickListener {
            // A caller-supplied listener replaces the default navigation; otherwise the chat opens
            // for toUserId with -1 and the mapped type code.
            if (getOnGo2ChatListener() != null) {
                getOnGo2ChatListener()?.invoke()
            } else {
                activityRef?.get()?.let {
                    AppNavigator.startSingleChatActivity(
                        it, toUserId, -1,
                        getStrikeUpTypeCode()
                    )
                }
            }
        }

        (context as? LifecycleOwner)?.let { lifecycleOwner ->
            LiveEventBus.get("EVENT_STRIKE_UP", String::class.java).observe(
                lifecycleOwner
            ) {
                // Compared with toUserId as it is when the event arrives, so a greeting sent to
                // this user from elsewhere switches this view to the chat state; the observer
                // exists only when the context is a LifecycleOwner and is tied to that lifecycle.
                if (it == this@StrikeUpView.toUserId) {
                    updateViewStates(StrikeUpStatus.toChat);
                }
            }
        }
    }

    init {
        val strikeUpStyle =
            context.obtainStyledAttributes(attrs, AudioRecordStyleable.StrikeUpView)
        // Style index 0 is used when the attribute is absent.
        val styleIndex = strikeUpStyle.getInt(R.styleable.StrikeUpView_strikeUpStyle, 0)

        val layoutResId = when (styleIndex) {
            0 -> {// 信息流
                R.layout.layout_strike_normal
            }
            1 -> { // 用户详情
                R.layout.layout_strike_profile
            }
            2 -> {
                R.layout.layout_strike_preview
            }

            3 -> { // 视频流
                R.layout.layout_strike_video_feed
            }
            else -> {
                -1
            }
        }
        // Inflation must come before bindViews, which throws if the chosen layout lacks any of the
        // three ids, and bindViews must come before initListeners, which attaches listeners to
        // those views.
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        strikeUpStyle.recycle()
        bindViews()
        initListeners()
    }

    fun release() {

    }
}
