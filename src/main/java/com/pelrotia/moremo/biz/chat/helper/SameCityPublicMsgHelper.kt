/*
 * Rotates same-city public messages onto a callback every five seconds while the owner is resumed.
 * Bus events with arg1 23 and non-empty content join a waiting queue. Each tick shows the oldest
 * fresh queued message, which also enters a bounded cache; when the queue is empty, the tick
 * cycles through the cache instead. setRawCache comes first: it registers the lifecycle observer
 * and bus subscription and seeds the cache. startPlay stores the callback so that onResume can
 * restart the timer that onPause stops.
 */
package com.pelrotia.moremo.biz.chat.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.chat.entity.SameCityPublicMsgEntity
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent

import app.util3.StringUtils
import app.session.util.JsonUtils
import app.main.core.framework.UiThreadUtils

import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask

class SameCityPublicMsgHelper: DefaultLifecycleObserver {

    // 消息缓存
    private var msgCache: LinkedList<SameCityPublicMsgEntity> = LinkedList()

    /**
     * Position in msgCache of the next message to replay when the waiting queue is empty.
     */
    private var cacheIndex: Int = 0
    /**
     * Starts at 5 and is raised to the seed list size in setRawCache, so seeding 8 messages keeps
     * up to 8.
     */
    private var maxCacheSize = 5

    // 等待队列中消息的最大存活时间（秒），超时的消息不再优先显示，直接放入缓存
    private val maxAgeSeconds = 10 * 60

    // 等待显示的消息队列
    private var waitShowQueue: LinkedList<SameCityPublicMsgEntity> = LinkedList()

    private var showCallback: ((SameCityPublicMsgEntity) -> Unit)? = null

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null


    // 优先显示等待队列中未超时的消息，队列为空时轮播缓存中的消息
    private fun getNext(): SameCityPublicMsgEntity {
        // Ages are compared in seconds, so a head message stamped 700 s ago exceeds 600 and moves
        // to the cache unshown. A missing time counts as 0, which always expires.
        while (waitShowQueue.size > 0) {
            if (System.currentTimeMillis() / 1000 - (waitShowQueue.peek()?.time?.toLong() ?: 0L) > maxAgeSeconds) {
                addMsgToCache(waitShowQueue.poll()!!)
            } else {
                break
            }
        }

        if (waitShowQueue.size > 0) {
            val tempMsg = waitShowQueue.poll()!!
            // The shown message also joins the cache so it can be replayed later.
            addMsgToCache(tempMsg)
            return tempMsg
        }

        // The timer calls this only when the queue or the cache holds a message, so the cache is
        // not empty here.
        val item = msgCache[cacheIndex]
        // Wraps around, e.g. with 3 cached items index 2 becomes 0.
        cacheIndex = (cacheIndex + 1) % msgCache.size
        return item
    }

    private fun addMsgToCache(msg: SameCityPublicMsgEntity) {
        msgCache.add(msg)
        if (msgCache.size > maxCacheSize) {
            // poll drops the oldest entry at the head, so cacheIndex moves back one to keep
            // pointing at the same next item, floored at 0.
            msgCache.poll()
            cacheIndex = 0.coerceAtLeast(cacheIndex - 1)
        }
    }

    private fun isContentNotEmpty(msg: SameCityPublicMsgEntity?): Boolean {
        // Null, empty and the literal "{}" all count as having no content.
        return msg?.content != null && msg.content != "" && msg.content != "{}"
    }

    private fun observeCustomMsg(owner: LifecycleOwner) {
        // Only events whose arg1 is 23 are parsed, as JSON, into entities for the waiting queue.
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent::class.java).observe(owner, Observer {
            if (it == null || StringUtils.isEmpty(it.data)) {
                return@Observer
            }
            when (it.arg1) {
                23 -> {
                    val entity: SameCityPublicMsgEntity? = JsonUtils.fromJson(it.data, SameCityPublicMsgEntity::class.java)
                    if (entity != null && isContentNotEmpty(entity)) {
                        waitShowQueue.add(entity)
                    }
                }
                else -> {
                }
            }
        })
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        stopPlay()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reuses the callback from the last startPlay; if none was given, startPlay returns
        // without scheduling.
        startPlay(showCallback)
    }

    fun setRawCache(owner: LifecycleOwner, rawCache: List<SameCityPublicMsgEntity>?) {
        owner.lifecycle.addObserver(this)
        observeCustomMsg(owner)
        if (rawCache == null) {
            return
        }
        msgCache = LinkedList(rawCache.filter { isContentNotEmpty(it) })
        // Uses the unfiltered list size, so discarded empty entries still raise the limit.
        maxCacheSize = maxCacheSize.coerceAtLeast(rawCache.size)
    }

    fun startPlay(showCallback: ((SameCityPublicMsgEntity) -> Unit)?) {
        if (showCallback == null) {
            return
        }
        this.showCallback = showCallback
        if (timer != null) {
            // Cancels the running timer first so that only one schedule ticks at a time.
            stopPlay()
        }
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // Timer ticks run on a background thread; the queue, cache and callback are
                // touched only inside this UI-thread block.
                UiThreadUtils.runOnUiThread {
                    if (waitShowQueue.isNotEmpty() || msgCache.isNotEmpty()) {
                        this@SameCityPublicMsgHelper.showCallback?.invoke(getNext())
                    }
                }
            }
        }
        timerTask = task
        // First tick fires immediately, then one every 5000 ms.
        timer?.schedule(task, 0, 5000)
    }

    fun stopPlay() {
        // A cancelled Timer cannot schedule again, so both references are cleared and startPlay
        // builds a new one.
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }
}
