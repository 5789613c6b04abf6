/*
 * Routes incoming custom IM events to the shared MediaChatController, and sends room enter and
 * leave notices over the IM channel. Construction registers two forever observers on LiveEventBus,
 * and destroy() removes them and drops any queued handler message. Type 2004 enters a room only
 * while chatStatus is 1. Type 2002 shows an optional toast and leaves. Type 8 schedules an
 * intimacy update through the handler 200 ms later, and the intimacyUpdating flag keeps one
 * pending. The two notify methods build a custom body holding a roomId JSON payload and send it
 * through IMHelper.
 */
package app.chat.invite

import android.os.Handler
import androidx.lifecycle.Observer
import app.session.AppKit
import app.session.util.JsonUtils
import app.user.profile.ProfileManager
import chat.intimate.IntimacyChangeEntity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.chat.entity.ChannelMessageEntity
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent
import com.pelrotia.moremo.biz.chat.helper.IMHelper
import com.pelrotia.moremo.biz.media.enitity.MediaChatEnterRoomBean
import toast.ToastUtils

class IntimacyRoomNotifier {

    /**
     * Shared singleton whose remoteUid, chatStatus and roomId are read when each event arrives,
     * not cached here.
     */
    val chatManager : MediaChatController = MediaChatController.getInstance()
    /**
     * Kept so destroy() can remove the same instance that was passed to observeForever.
     */
    private var customMsgObserver: Observer<CustomMsgEvent>? = null
    private var counterDownObserver: Observer<Any>? = null

    // Publishes the pending intimacy value and stores it on the remote user
    val handler : Handler = Handler(Handler.Callback {
        // A Handler built without a Looper binds to the constructing thread's Looper, so the
        // notifier must be created on a thread that has one.
        when (it.what) {
            100 -> {
                // The flag is cleared before publishing, so a type 8 event arriving after this
                // point can queue the next update.
                if (intimacyUpdating) {
                    intimacyUpdating = false
                    // obj carries the degree set in the type 8 branch, and the cast assumes only
                    // that branch sends what=100.
                    val intimacy = it.obj as Float
                    LiveEventBus.get<Float>("INTIMACY_CHANGED").post(intimacy)

                    val profileManager = ProfileManager.of()
                    val user = profileManager.getUser(chatManager.remoteUid)
                    user.intimacy = intimacy
                    profileManager.updateUser(user)
                }
            }
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        true
    })
    /**
     * Declared after handler, but it is read only when the callback runs, which is after
     * construction finishes.
     */
    private var intimacyUpdating  : Boolean = false

    init {
        // Registering in init means an instance receives events as soon as it is constructed.
        registerObservers()
    }

     fun registerObservers() {
        customMsgObserver = Observer<CustomMsgEvent> {
            val msgType = it?.arg1
            when {
                msgType != null && msgType == 2004 -> {
                    // 2004 events arriving while chatStatus is anything other than 1 are dropped.
                    if (chatManager.chatStatus != 1) {
                        return@Observer
                    }
                    val enterRoomBean = JsonUtils.fromJson<MediaChatEnterRoomBean>(
                        it.data, MediaChatEnterRoomBean::class.java)
                    // A payload that fails to parse or has no roomEntity is ignored.
                    if (enterRoomBean != null && enterRoomBean.roomEntity != null) {
                        chatManager.enterRoom(enterRoomBean)
                    }
                }

                msgType != null && msgType == 2002 -> {
                    // Unparsable data yields null, which skips the toast but still runs leaveRoom.
                    val json: JSONObject? = runCatching { JSON.parseObject(it.data) }.getOrNull()
                    if (json != null && json.containsKey("toast")) {
                        ToastUtils.show(json.getString("toast"))
                    }
                    chatManager.leaveRoom()
                }
                msgType != null && msgType == 8 -> {
                    val intimacyChangeEntity = JsonUtils.fromJson<IntimacyChangeEntity>(
                        it.data,
                        IntimacyChangeEntity::class.java)
                    // Only one delayed update is queued at a time
                    if ((intimacyChangeEntity?.from == chatManager.remoteUid || intimacyChangeEntity?.to == chatManager.remoteUid)
                        && ( !intimacyUpdating)
                    ) {
                        // Example: a type 8 event with degree 3.5 that names remoteUid sets the
                        // flag and queues what=100 with obj 3.5. 200 ms later the handler posts
                        // 3.5 on INTIMACY_CHANGED and writes it to the remote user's profile, and
                        // type 8 events arriving within that window are skipped.
                        intimacyUpdating = true
                        var msg = handler.obtainMessage()
                        msg.obj = intimacyChangeEntity!!.degree
                        msg.what = 100
                        handler.sendMessageDelayed(msg,200)
                    }

                }
            }
        }
        // observeForever is not bound to a lifecycle, so this stays registered until destroy()
        // removes it.
        LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent::class.java).observeForever(customMsgObserver!!)
        counterDownObserver = Observer<Any> {
            chatManager.leaveRoom()
        }
        // A payment countdown timeout leaves the room whatever the event payload is.
        LiveEventBus.get<Any>("EVENT_PAY_COUNTER_DOWN_TIMEOUT").observeForever(counterDownObserver!!)

    }

    /**
     * Removes both observers and cancels a pending intimacy update, and observers return only if
     * registerObservers() is called again.
     */
    fun destroy() {
        if (customMsgObserver != null) {
            LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent::class.java).removeObserver(customMsgObserver!!)
        }
        if (counterDownObserver != null) {
            LiveEventBus.get("EVENT_PAY_COUNTER_DOWN_TIMEOUT", Any::class.java).removeObserver(counterDownObserver!!)
        }
        handler.removeMessages(100)
    }

    /**
     * Sends type 2006 from the current account to remoteUid with {"roomId": ...}, and the caller's
     * callback receives the send result.
     */
    fun notifyServerEnterRoom(callback: PhotonIMClient.PhotonIMSendCallback) {
        val channelMessageEntity: ChannelMessageEntity = ChannelMessageEntity().apply {
            from = AppKit.getAccountManager().currentUserId
            to = chatManager.remoteUid
        }
        val body = PhotonIMCustomBody()
        body.arg1 = 2006
        body.data = org.json.JSONObject().apply {
            put("roomId", chatManager.roomId)
        }.toString().toByteArray()
        // size is set to the byte length of the encoded JSON text.
        body.size = body.data.size
        channelMessageEntity.body = body
        channelMessageEntity.callback = callback
        IMHelper.of().sendChannelMessage(channelMessageEntity)
    }

    /**
     * Same message shape as the enter notice, but type 2009, sent from chatManager.selfUid, and
     * with no send callback.
     */
    fun notifyServerLeaveRoom() {
        val roomId = chatManager.roomId
        val channelMessageEntity: ChannelMessageEntity = ChannelMessageEntity().apply {
            from = chatManager.selfUid
            to = chatManager.remoteUid
        }
        val body = PhotonIMCustomBody()
        body.arg1 = 2009
        body.data = org.json.JSONObject().apply {
            put("roomId", roomId)
        }.toString().toByteArray()
        body.size = body.data.size
        channelMessageEntity.body = body
        IMHelper.of().sendChannelMessage(channelMessageEntity)
    }
}
