/*
 * Queues float notifications and shows them one at a time in a FloatNotificationBar.
 * showNotification enqueues and calls showNextNotification, which, on the bar's thread and only
 * while the bar is closed, polls the next entity, binds its fields and opens the bar. When the bar
 * reports close(), a show message 300 ms later pulls the next entity. Auto-closing entities
 * schedule a hide message carrying a fresh token, and only a message matching the latest hideToken
 * closes the bar. clear(), also run when the host activity is destroyed, drops pending entities
 * and messages.
 */
package com.pelrotia.moremo.view.floatnotification

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galravan.mdlog.MDLog
import com.pelrotia.moremo.databinding.LayoutFloatNotificationBinding
import com.pelrotia.moremo.view.floatnotification.entity.FloatNotificationEntity
import com.pelrotia.moremo.view.floatnotification.view.FloatNotificationBar
import image.glide.ImageLoader2
import app.navigation.action.ActionFactory
import app.util3.StringUtils
import java.util.ArrayDeque
import java.util.Queue
import java.util.UUID

/**
 * With a null bar nothing is inflated, every bar call is skipped and entities stay queued.
 */
class FloatNotificationHelper(var bar: FloatNotificationBar?) :
    FloatNotificationBar.StateListener {

    /**
     * Last entity taken from the queue; the click listeners read its action fields at click time.
     */
    var currentEntity: FloatNotificationEntity? = null

    private var binding: LayoutFloatNotificationBinding? = null

    private var pendingQueue: Queue<FloatNotificationEntity> = ArrayDeque<FloatNotificationEntity>()

    // Token of the latest auto-hide message; hide messages with an older token are ignored
    var hideToken: String? = null

    /**
     * The what values 1000 and 1001 match HIDE_KEY and SHOW_KEY. Example: A shows with token t1,
     * the user closes it, B shows with token t2; A's delayed message still carries t1, which no
     * longer equals t2, so B stays open.
     */
    private var handler: Handler = Handler(Handler.Callback { msg ->
        if (msg.what == 1000) {
            if (TextUtils.equals(hideToken, msg.obj?.toString())) {
                MDLog.d("FloatNotificationHelper", "hiddenHandler:${bar?.isOpen}")
                bar?.closeContent()
                return@Callback true
            }
        }
        if (msg.what == 1001) {
            showNextNotification()
            return@Callback true
        }

        // Any other message is consumed without effect.
        return@Callback true
    })

    companion object {
        const val HIDE_KEY = 1000
        const val SHOW_KEY = 1001
    }

    init {
        bar?.run {
            binding = LayoutFloatNotificationBinding.inflate(
                LayoutInflater.from(context),
                this,
                true,
            )

            // Starts hidden and is handed to the bar as its content view; this helper becomes the
            // bar's state listener.
            binding!!.root.visibility = View.GONE
            mContentView = binding!!.root
            binding!!.root.setOnClickListener(ActionClickListener(this,this@FloatNotificationHelper))
            binding!!.ivIcon.setOnClickListener(
                ImageClickListener(
                    this,
                    this@FloatNotificationHelper
                )
            )
            binding!!.ivClose.setOnClickListener(CloseClickListener(this, this@FloatNotificationHelper))
            this.listener = this@FloatNotificationHelper

            (getContext() as? AppCompatActivity)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    clear()
                }
            })
        }

    }


    fun showNextNotification() {
        MDLog.d("FloatNotificationHelper", "check2dShow:currStatus:${bar?.isOpen}    next:${pendingQueue.peek() != null}")
        bar?.run {
            // Posting runs the open check and the poll on the bar's thread after work already
            // queued there.
            post {
                // While the bar is open the entity stays queued; the close callback retries later.
                if (bar?.isOpen == false) {
                    val entity = pendingQueue.poll()
                    entity?.run {
                        // Reset first so an entity that does not auto-close also invalidates any
                        // older hide message.
                        hideToken = null
                        if (isAutoClose) {
                            hideToken = UUID.randomUUID().toString()
                            val message = Message.obtain()
                            message.what = HIDE_KEY
                            message.obj = hideToken
                            // duration is the delay in milliseconds.
                            this@FloatNotificationHelper.handler.sendMessageDelayed(message, duration)

                        }
                        binding?.run {
                            ImageLoader2.loadCircle(ivIcon, image)
                            tvTitle.text = title
                            tvContent.text = content
                            tvAction.text = btnText
                        }
                        bar?.openContent()
                    }
                    // Set even when poll returned null, so an empty queue leaves currentEntity
                    // null.
                    currentEntity = entity
                }
            }
        }
    }

    fun clear() {
        pendingQueue.clear()
        // Removes both pending hide and pending show messages.
        handler.removeCallbacksAndMessages(null)
    }

    override fun close() {
        // The 300 ms delay lets the closing bar settle before the next entity is polled.
        handler.sendEmptyMessageDelayed(SHOW_KEY, 300L)
    }

    override fun open() {

    }


    fun showNotification(noti: FloatNotificationEntity?) {
        // A null entity is ignored.
        noti?.run {
            pendingQueue.add(this)
            showNextNotification()
        }
    }


    private class ActionClickListener(private val bar: FloatNotificationBar,private val helper: FloatNotificationHelper) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            if (!StringUtils.isEmpty(helper.currentEntity?.action)) {
                ActionFactory.action(
                    helper.currentEntity?.action,
                    bar.context
                ).execute()
            }
        }
    }

    private class ImageClickListener(private val bar: FloatNotificationBar,private val helper: FloatNotificationHelper) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            if (!StringUtils.isEmpty(helper.currentEntity?.imgAction)) {
                ActionFactory.action(
                    helper.currentEntity?.imgAction,
                    bar.context
                ).execute()
            }
        }
    }

    private class CloseClickListener(private val bar: FloatNotificationBar,private val helper: FloatNotificationHelper) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Only closes the content; the next entity follows when the bar reports close() to the
            // helper.
            bar.closeContent()
        }
    }


}
