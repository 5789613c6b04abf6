/*
 * Records page-view enter and exit events and pairs them through an in-memory table keyed by the
 * page helper's hash code. On enter, page() stores a fresh page id with the enter time. On exit,
 * it reads them back to reuse the id and compute how long the page was open. An exit is therefore
 * valid only if an enter for the same helper is still in the table. Submitting an enter also
 * renews the exposure page session. The companion's enter and exit hooks also set or reset the
 * stats controller's periodic upload interval when the controller is enabled.
 */
package com.talvetra.mmstatistics.event

import android.util.LruCache
import app.device.info2.PageView
import app.statistics.StatsController
import stats.event.BaseEvent
import com.talvetra.mts.datatransfer.protobuf.GenericEvent
import com.talvetra.mts.datatransfer.protobuf.PVType
import java.util.UUID

class PVEvent private constructor(private val eventType: Type) : BaseEvent<PVEvent>("pv") {

    private var pageId: String? = null
    private var duration: Long? = null
    private var backFlag: Int? = null
    private var containerFlag: Int? = null
    private var typeValue = eventType.value

    override fun isValid(): Boolean {
        // A null pagePath throws instead of returning false. A missing pageId, as on an exit with
        // no recorded enter, only makes the event invalid.
        checkNotNull(pagePath)
        return pageId?.isNotEmpty() ?: false
    }

    override fun submit() {
        super.submit()
        // Only enters renew the session, so exposures submitted after an enter use the new value
        // until the next enter.
        if (eventType == Type.Enter) {
            ExposureEvent.updatePageSession()
        }
    }

    fun page(helper: PageHelper): PVEvent {
        // Falls back to the helper's class name when there is no page node, although the companion
        // hooks call this only when getPVPage() is non-null.
        pagePath = helper.getPVPage()?.path ?: helper::class.java.simpleName
        this.requireId = helper.getPVPage()?.requireId

        // The hash code stands in for page identity, so two helpers with equal hash codes share
        // one table entry.
        val tag = helper.hashCode()
        when (eventType) {
            Type.Enter -> {
                // backFlag is 1 when this helper already has an entry, meaning it was entered
                // before; that entry is then overwritten with a new id and time.
                backFlag = if (pageSessions.get(tag) != null) 1 else 0
                val id = UUID.randomUUID().toString()
                pageId = id
                pageSessions.put(tag, id to System.currentTimeMillis())
            }
            Type.Exit -> {
                // The entry is read but not removed, so a second exit reports the same id with a
                // longer duration. For example, an enter at 1000 ms and an exit at 4500 ms give a
                // duration of 3500.
                pageSessions.get(tag)?.let { (id, enterTime) ->
                    pageId = id
                    duration = System.currentTimeMillis() - enterTime
                }
            }
        }

        containerFlag = if (helper.isContainer()) 1 else 0

        putExtras(helper.getPVExtra())

        return this
    }

    override fun toProto(): GenericEvent.Builder {
        val builder = super.toProto()
        val body = PageView.newBuilder()
            .setType(PVType.forNumber(typeValue) ?: PVType.UNRECOGNIZED)
            .setPageId(pageId ?: "")
            .setDuration(duration ?: 0L)
            .setIsBack(backFlag?.toLong() ?: 0L)
            .setIsContainer(containerFlag?.toLong() ?: 0L)
            .setPage(pagePath ?: "")
            .build()
        builder.pvEventBody = body
        return builder
    }

    /**
     * 页面PV事件类型：进入、退出
     */
    enum class Type(val value: Int) {
        Enter(0),
        Exit(1)
    }

    interface PageHelper {

        /**
         * 为当前page提供page-value键值对,对当前页面补充描述
         */
        fun getPVExtra(): Map<String, String>?

        /**
         * 为当前page提供额外参数
         */
        fun getPVPage(): BaseEvent.PageNode?

        /**
         * 是否为container
         */
        fun isContainer(): Boolean

        /**
         * 是否自行管理生命周期，为true时只在主动调用时记录PV
         */
        fun isCustomLifecycle(): Boolean
    }

    companion object PageTracker {

        /**
         * Holds up to 100 pages and evicts the least recently used entry, after which that page's
         * exit finds no id.
         */
        private val pageSessions = LruCache<Int, Pair<String, Long>>(100)

        private fun create(action: Type): PVEvent = PVEvent(action)

        /**
         * 在页面进入的地方加上如下代码即可
         */
        @JvmStatic
        fun onPageEnter(pageHelper: PageHelper) {
            // The public entry point always forces logging, even for pages that manage their own
            // lifecycle.
            onPageEnter(pageHelper as Any, true)
        }

        /**
         * forceLog为false时跳过自行管理生命周期的页面
         */
        internal fun onPageEnter(pageHelper: Any, forceLog: Boolean = false) {
            (pageHelper as? PageHelper)?.let { helper ->
                if (helper.getPVPage() != null && (forceLog || !helper.isCustomLifecycle())) {
                    // Automatic calls skip pages whose isCustomLifecycle() is true, and pages
                    // without a page node are never logged.
                    create(Type.Enter).page(helper).submit()
                }
            }
            (pageHelper as? ExposureEvent.UploadIntervalProvider)?.let { provider ->
                StatsController.instance.takeIf { it.isEnabled }?.apply {
                    // The page's interval replaces the periodic upload interval until the next
                    // onPageExit resets it.
                    pagePeriodUploadInterval = provider.uploadInterval
                }
            }
        }


        /**
         * 在页面退出的地方加上如下代码
         */
        @JvmStatic
        fun onPageExit(pageHelper: PageHelper) {
            onPageExit(pageHelper as Any, true)
        }

        /**
         * forceLog为false时跳过自行管理生命周期的页面
         */
        internal fun onPageExit(pageHelper: Any, forceLog: Boolean = false) {
            (pageHelper as? PageHelper)?.let { helper ->
                if (helper.getPVPage() != null && (forceLog || !helper.isCustomLifecycle())) {
                    create(Type.Exit).page(helper).submit()
                }
            }
            StatsController.instance.takeIf { it.isEnabled }?.apply {
                // Runs on every exit, whether or not a PV event was logged.
                resetAutomaticUploadInterval()
            }
        }

        fun submit(action: Type, init: PVEvent.() -> Unit) {
            val event = PVEvent(action)
            event.init()
            event.submit()
        }

    }
}
