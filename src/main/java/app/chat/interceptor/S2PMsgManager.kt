/*
 * Routes every custom message posted on the RECEIVE_CUSTOMER_MSG bus to tagged interceptors and
 * registered receivers. An interceptor that lets a message through, and accepts offline messages,
 * caches it in the current user's KV store under its own key. A receiver reaches the messages of
 * the interceptor named by its tag, and each message it consumes is removed from that cache. init
 * must run before activeReceiver, because interceptorMap stays empty until then and offline
 * delivery is skipped.
 */
package app.chat.interceptor

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.galravan.mdlog.MDLog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent
import com.pelrotia.moremo.biz.common.imEvent.S2PMsgReceiver
import app.session.AppSession
import app.session.util.JsonUtils as FastJsonUtils
import app.client.core.feature.gift.GiftRedDotUtils
import org.json.JSONObject

/**
 * S2P 后端消息管理器。所有后端透传消息经过此管理器进行分发和管理
 *
 * 设计原理：
 *
 * 1. 全局监听透传消息，根据消息类型将消息分发给对应的消息拦截器，对于符合要求的消息按消息类型存储到缓存；
 * 2. 对于 1. 中的消息，再分发给对应的消息接收器，被接收器成功消费的消息从缓存中移除；
 * 3. 激活消息接收器得时候，如果消息接收器有对应的缓存消息，全部被分发到消息接收器，对于被成功消费掉的消息从消息缓存中移除。
 * 4. 如果消息接收器不存在对应的消息拦截器，或者消息拦截器关闭了缓存，则不会分发离线消息。
 */
class S2PMsgManager {

    /**
     * Live receivers in registration order; each incoming event is offered to every entry.
     */
    val receivers : ArrayList<S2PMsgReceiver> = ArrayList()
    /**
     * Interceptors keyed by their getTag value, filled only by registerInterceptors.
     */
    val interceptorMap: HashMap<String, ChatInterceptor> = HashMap()

    /**
     * 注册消息拦截器
     */
    private fun registerInterceptors() {
        interceptorMap[ChatRoomInterceptor().getTag()] = ChatRoomInterceptor()
        interceptorMap[SingleChatInterceptor().getTag()] = SingleChatInterceptor()
    }

    /**
     * 保存/删除缓存消息
     */
    private fun saveMsg(tag: String, event: CustomMsgEvent?, type: Int) {
        // A tag not in interceptorMap is logged and ignored, so nothing is cached before init.
        if (null == event) {
            return
        }
        if (!interceptorMap.keys.contains(tag)) {
            MDLog.e("S2PMsgManager", "未注册拦截器")
            return
        }
        val key = storageKey(tag)

        val json = AppSession.getCurrentUserKVStore().getString(key)

        val msgMap : HashMap<Int, CustomMsgEvent>
        // An empty stored string starts a fresh map; otherwise the saved JSON is parsed.
        if (json == "") {
            msgMap = HashMap()
        } else {
            msgMap = FastJsonUtils.fromJson(json, StoredMsgMapToken().type)
        }

        // The map is keyed by arg1, so each interceptor keeps only the latest event of each type.
        // Type 1 overwrites that entry, type 2 deletes it, and any other type rewrites the map
        // unchanged.
        when (type) {
            1 -> {
                // 添加
                msgMap[event.arg1] = event
            }
            2 -> {
                // 删除
                msgMap.remove(event.arg1)
            }
        }

        // The whole map is written back after every change, so each add or remove costs one full
        // parse and one full serialization.
        AppSession.getCurrentUserKVStore().put(key, FastJsonUtils.toJson(msgMap))
    }

    /**
     * 更新消息列表
     */
    private fun updateNotifyList(event: CustomMsgEvent?) {
        if (null == event) {
            return
        }
        // Only type 25 updates the gift notify list, and this runs before any interceptor sees the
        // event.
        when (event.arg1) {
            25 -> {
                // 更新消息列表
                val jsonObject = JSONObject(event.data)
                val notifyPanelList = jsonObject.optInt("notify_panel_list")
                GiftRedDotUtils.updateLocalNotifyList(notifyPanelList)
            }
        }

    }

    /**
     * 从所有不拦截该消息的拦截器缓存中删除该消息
     */
    fun removeMsgOfAllReceiver(event: CustomMsgEvent?) {
        if (event == null) {
            return
        }
        // Only interceptors that let the event through could have cached it, so only their caches
        // are cleared.
        val filteredInterceptors = interceptorMap.values.filterNot {
            it.interceptMsg(event)
        }
        filteredInterceptors.forEach {
            saveMsg(it.getTag(), event, 2)
        }
    }

    /**
     * 初始化所有的拦截器
     */
    fun init(lifecycleOwner: LifecycleOwner) {
        registerInterceptors()
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent::class.java)
            .observe(
                lifecycleOwner,
                // 全局接收消息
                Observer { event ->
                    // 接收消息类型列表处理
                    updateNotifyList(event)

                    // Caching happens before receivers are called, so an event no receiver
                    // consumes stays stored for a later activeReceiver.
                    interceptorMap.values.forEach {
                        if (!it.interceptMsg(event) && it.receiveOffline()) {
                            // 存储离线消息
                            saveMsg(it.getTag(), event, 1)
                        }
                    }

                    // A receiver whose tag has no interceptor, or whose interceptor blocks the
                    // event, is skipped. A true result from onReceiveMsg deletes the event from
                    // that interceptor's cache.
                    receivers.forEach {
                        val interceptor = interceptorMap[it.getInterceptorTag()]
                        if (interceptor != null && !interceptor.interceptMsg(event)) {
                            // 接收处理消息
                            if (it.onReceiveMsg(event)) {
                                // 移除已处理的消息
                                saveMsg(interceptor.getTag(), event, 2)
                            }
                        }
                    }
                })
    }
    /**
     * 注册接收器
     */
    fun registerReceiver(receiver: S2PMsgReceiver) {
        receivers.add(receiver)
    }
    /**
     * 激活接收器
     */
    fun activeReceiver(receiver: S2PMsgReceiver) {

        // The receiver is registered before the backlog is delivered, so it also gets live events
        // from then on.
        registerReceiver(receiver)

        val interceptorTag = receiver.getInterceptorTag()

        val interceptor = interceptorMap[interceptorTag]
        if (interceptor == null) {
            return
        }
        if (interceptor.receiveOffline()) {
            // 接收缓存消息
            deliverOfflineMessages(receiver)
        }
    }

    private fun deliverOfflineMessages(receiver: S2PMsgReceiver)
     {
        val interceptorTag = receiver.getInterceptorTag()

        val interceptor = interceptorMap[interceptorTag]
        if (interceptor == null) {
            return
        }

        val key = storageKey(interceptor.getTag())
        val json = AppSession.getCurrentUserKVStore().getString(key)

        // If parsing yields null the method returns, leaving the stored value untouched.
        val msgMap : HashMap<Int, CustomMsgEvent> = FastJsonUtils.fromJson(json, ReceivedMsgMapToken().type) ?: return

        if (msgMap.size == 0) {
            return
        }

        // Removing through the iterator drops consumed entries while iterating without a
        // concurrent-modification error. Values that are not CustomMsgEvent are kept and skipped.
        msgMap.entries.iterator().run {
            forEach {
                val msg = it.value as? CustomMsgEvent ?: return@forEach
                if (receiver.onReceiveMsg(msg)) {
                    remove()
                }
            }
        }

        // Only unconsumed messages are written back.
        AppSession.getCurrentUserKVStore().put(key, FastJsonUtils.toJson(msgMap))
    }

    /**
     * 取消接收器
     */
    fun unregisterReceiver(receiver: S2PMsgReceiver) {
        receivers.remove(receiver)
    }

    /**
     * Example: the tag "S2PChatRoomInterceptor" is stored under
     * "key_s2p_msg_S2PChatRoomInterceptor".
     */
    private fun storageKey(key: String) : String {
        return "key_s2p_msg_$key"
    }

    /**
     * 获取单例
     */
    companion object {

        /**
         * The manager is created lazily on first access, so the getter never returns null and the
         * !! in get() holds.
         */
        private var instance: S2PMsgManager? = null
            get() {
                if (field == null) {
                    field = S2PMsgManager()
                }

                return field
            }

        fun get(): S2PMsgManager = instance!!

    }
}
