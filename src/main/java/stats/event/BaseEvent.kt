/*
 * Base for analytics events whose setters return the concrete subclass T so calls can be chained.
 * Session, user, network, location, channel and version are read from StatsController when the
 * event is constructed, and callers then add page and action paths, a require id and extras.
 * submit checks isValid and the enabled flag before queuing the event with EventDataStore. toProto
 * builds the header from these fields, subclasses extend it with a body, and toRecord serializes
 * the result keyed by eventId.
 */
package stats.event

import androidx.annotation.CallSuper
import app.statistics.StatsController
import app.analytics.statistics.logging.EventLogger
import app.device.info2.EventReport
import com.talvetra.mmstatistics.datastore.EventDataStore
import com.talvetra.mts.datatransfer.protobuf.GenericEvent
import com.talvetra.mts.datatransfer.protobuf.NetType
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

/**
 * The unchecked cast is the `as T` that every setter uses to return itself as the subclass type.
 */
@Suppress("UNCHECKED_CAST", "MemberVisibilityCanBePrivate")
abstract class BaseEvent<T: BaseEvent<T>> internal constructor(private val eventType: String) {
    internal var actionPath: String? = null
    internal var requireId: String? = null

    internal var pagePath: String? = null

    internal open val eventId: String = UUID.randomUUID().toString()
    /**
     * Log time is fixed when the event is created, not when it is submitted.
     */
    private val timestamp = System.currentTimeMillis()

    /**
     * android app 特定渠道
     */
    private var channel: String? = StatsController.instance.eventVariable.channel

    /**
     * app 版本名称
     * @hide
     */
    private var appVersionName: String? = StatsController.instance.eventVariable.appVersionName

    /**
     * app 版本号
     * @hide
     */
    private var appVersionNumber: Int? = StatsController.instance.eventVariable.appVersionNumber

    /**
     * 会话 ID
     */
    internal var sessionId: String = StatsController.instance.sessionId

    /**
     * 执行动作的用户 ID
     */
    internal var userId: String = StatsController.instance.userIdFetcher()

    /**
     * 执行动作时使用的网络
     */
    internal var network: Int = StatsController.instance.networkFetcher()

    /**
     * 执行动作时的经度
     */
    internal var lng: String? = StatsController.instance.locationFetcher()?.first?.takeIf { it != 0.0 }?.let {
        "%.2f".format(Locale.US, it)
    }

    /**
     * 执行动作时的纬度
     */
    internal var lat: String? = StatsController.instance.locationFetcher()?.second?.takeIf { it != 0.0 }?.let {
        "%.2f".format(Locale.US, it)
    }

    /**
     * Null values may be stored here but are dropped when the header is built.
     */
    private val extras: MutableMap<String, String?> = mutableMapOf()

    fun eventPath(eventPath: String?): T = apply {

    } as T

    fun putExtra(key: String?, value: Boolean?): T = putExtra(key, value?.toString())

    fun putExtra(key: String?, value: Int?): T = putExtra(key, value?.toString())

    fun putExtra(key: String?, value: Double?): T = putExtra(key, value?.toString())

    /**
     * A null key is ignored, and putting an existing key again overwrites it; putExtra("n", 3)
     * stores "3".
     */
    fun putExtra(key: String?, value: String?): T = apply {
        if (key != null) {
            extras[key] = value
        }
    } as T

    fun putExtras(extras: Map<String, String>?): T {
        if (extras != null) {
            try {
                for ((key, value) in extras) {
                    this.extras[key] = value
                }
            } catch (e: Exception) {
                // 复制失败时忽略剩余的附加参数
            }
        }
        return this as T
    }

    /**
     * For an action with path a1.a2 the category becomes the parent path a1, and an action without
     * a parent gives a null category.
     */
    @CallSuper
    open fun action(action: ActionNode?): T = apply {
        categoryPath = action?.parent?.path

        actionPath = action?.path
    } as T

    fun requireId(requireId: String?): T = apply {
        this.requireId = requireId
    } as T

    internal var categoryPath: String? = null

    fun page(page: PageNode?): T = apply {
        pagePath = page?.run {
            path
        }
    } as T

    /**
     * Nulls become defaults here: a network number with no NetType maps to UNRECOGNIZED, and
     * location strings parse back to floats, or 0 when absent. A missing requireId is looked up in
     * requireInfoMap by class, page path and action path.
     */
    fun toProtoHeader(): EventReport {
        val builder = EventReport.newBuilder()

        builder
                .setSessionId(sessionId)
                .setUserId(userId)
                .setNet(NetType.forNumber(network) ?: NetType.UNRECOGNIZED)
                .setLng(lng?.toFloatOrNull() ?: 0F)
                .setLat(lat?.toFloatOrNull() ?: 0F)
                .setChannel(channel ?: "")
                .setAppVer(appVersionName ?: "")
                .setAppVn(appVersionNumber ?: 0)
                .setLogTime(timestamp)
                .putAllArgs(extras.filterValues { it != null } as Map<String,String>)
                .setRequireId(requireId ?: StatsController.instance.requireInfoMap.getId(javaClass, pagePath, actionPath))
                .setEventType(eventType)
                .setAbGroup((StatsController.instance.extraFetcher()?.get("ab_group")).orEmpty())

        return builder.build()
    }

    @CallSuper
    internal open fun toProto(): GenericEvent.Builder =
        GenericEvent.newBuilder().setHeader(toProtoHeader())

    abstract fun isValid(): Boolean

    @CallSuper
    open fun submit() {
        if (!isValid()) return
        if (StatsController.instance.isEnabled) {
            // add event to queue
            EventDataStore.submitAsync(this)
        }
    }

    // 序列化为 (eventId, protobuf 字节)
    internal fun toRecord(): Pair<String, ByteArray> = eventId to toProto().build().also {
        // The built message is logged on every call before being serialized.
        EventLogger.log(it)
    }.toByteArray()

    /**
     * A root page named home with child detail has path home.detail, and a blank parent path gives
     * just the name. The path is computed once, on first use.
     */
    open class PageNode(
            name: String
            , internal val parent: PageNode? = null
            , internal val requireId: String? = null
        ) {
        /**
         * 从根页面到当前页面的路径，如父页面为 p1, 当前页面为 p2, 则路径为 p1.p2
         *
         */
        val path: String by lazy {
            if (parent?.path.isNullOrBlank()) {
                name
            } else {
                "${parent?.path}.${name}"
            }
        }

        fun page(name: String): PageNode {
            return PageNode(name, this)
        }
    }

    /**
     * Builds dotted action paths the same way PageNode does, and action() creates a child.
     */
    open class ActionNode(name: String, internal val parent: ActionNode? = null) {

        /**
         * 从根动作到当前动作的路径，如父动作为 a1, 当前动作为 a2, 则路径为 a1.a2
         *
         */
        val path: String by lazy {
            if (parent?.path.isNullOrBlank()) {
                name
            } else {
                parent?.path + "." + name
            }
        }

        fun action(name: String): ActionNode {
            return ActionNode(name, this)
        }
    }

    companion object {
        /**
         * Formats the SHA-1 of the UTF-8 bytes as 40 uppercase hex characters. Masking with 0x0f
         * after shifting cancels sign extension, so byte -1 gives FF.
         */
        fun String.sha1(): String {
            return MessageDigest.getInstance("SHA-1")
                .digest(this.toByteArray(Charsets.UTF_8))
                .let { bytes ->
                    bytes.fold(
                        StringBuilder(bytes.size * 2)
                    ) { hex, it -> hex.append("0123456789ABCDEF"[it.toInt() shr 4 and 0x0f])
                        .append("0123456789ABCDEF"[it.toInt() and 0x0f]) }
                }
                .toString()
        }
    }
}
