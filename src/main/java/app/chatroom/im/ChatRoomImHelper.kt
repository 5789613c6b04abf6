/*
 * Routes incoming chat-room IM traffic to ChatRoomController. On construction, three event-bus
 * observers are registered. Channel messages for the current room are decoded from UTF-8 JSON: the
 * public part is forwarded as chat and the action part is dispatched by type code. Server-pushed
 * custom messages whose roomId matches are dispatched by arg1, and a network-resume event makes
 * the controller refresh. Action codes go first through handleServerEvent for joins, leaves and
 * mic changes, and only codes it declines reach the room-level branches. observeForever ties
 * nothing to a lifecycle, so destroy must be called to unregister the observers.
 */
package app.chatroom.im

import androidx.lifecycle.Observer
import app.util3.StringUtils
import toast.ToastUtils
import app.gift.player.MessageUtils
import app.samecity.UserUtils
import app.session.AppSession
import app.session.util.JsonUtils
import com.galravan.mdlog.MDLog
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.chat.entity.ChannelMessageEntity
import com.pelrotia.moremo.biz.chat.entity.CpInfoEntity
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity
import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent
import com.pelrotia.moremo.biz.chat.helper.IMHelper
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomInvitedMicroEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomMemberStatusEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomMessageEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomMicroBlockEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomPartMessage
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomUserInfo
import org.json.JSONObject

class ChatRoomImHelper {

    /**
     * Every handler reads the room id from this shared controller at event time, so filtering
     * follows the controller's current room without re-creating the helper.
     */
    private val chatRoomController: ChatRoomController = ChatRoomController.getInstance()

    /**
     * Observers are kept in fields so destroy can pass the same instances to removeObserver; a
     * fresh lambda would not match the registered one.
     */
    private var customMsgObserver: Observer<CustomMsgEvent>? = null
    private var messageObserver: Observer<PhotonIMMessage>? = null
    private var netResumeObserver: Observer<Any>? = null

    init {
        initObservers()
    }

    private fun initObservers() {
        // Only messages that MessageUtils.isRemoteMessage accepts for the current room id go
        // further; all others are dropped silently.
        messageObserver = Observer { message ->
            if (!MessageUtils.isRemoteMessage(chatRoomController.getRoomId(), message)) return@Observer
            val body = message.body
            if (body is PhotonIMCustomBody) {
                val custom = body.data
                // The custom body's bytes are read as UTF-8 JSON into one entity that carries both
                // a shownMsg part and an action part, and either part may be null.
                val msg = String(custom, Charsets.UTF_8)
                val entity =
                    JsonUtils.fromJson(msg, ChatRoomMessageEntity::class.java)

                // 获取真正发送者
                entity.shownMsg?.uid = message.from
                // The public part is handled before the action part, and each handler returns
                // early on null or empty content.
                handlePublicMessage(entity.shownMsg)
                handleActionMessage(entity.action)
            }
        }
        // 接受server2p自定义消息
        customMsgObserver = Observer { event ->
            if (!StringUtils.isEmpty(event?.data) && isCurrentRoomMessage(event.data)) {
                handleCustomMsg(event)
            }
        }
        // 断线重连
        netResumeObserver = Observer<Any> { t ->
            chatRoomController.refreshData()
        }
        // observeForever keeps these observers active regardless of any lifecycle owner, which is
        // why destroy must remove them.
        LiveEventBus.get<Any>("EVENT_NET_RESUME").observeForever(netResumeObserver!!)
        LiveEventBus.get("RECEIVE_CHATROOM_MSG", PhotonIMMessage::class.java)
            .observeForever(messageObserver!!)
        LiveEventBus.get(
            "RECEIVE_CUSTOMER_MSG",
            CustomMsgEvent::class.java
        ).observeForever(customMsgObserver!!)
    }

    /**
     * Each observer is removed from the same channel and type it was registered on. Without this
     * call, the bus keeps this helper reachable and its handlers keep firing after the room is
     * gone.
     */
    fun destroy() {
        customMsgObserver?.let {
            LiveEventBus.get("RECEIVE_CUSTOMER_MSG", CustomMsgEvent::class.java)
                .removeObserver(it)
        }
        messageObserver?.let {
            LiveEventBus.get("RECEIVE_CHATROOM_MSG", PhotonIMMessage::class.java)
                .removeObserver(it)
        }
        netResumeObserver?.let {
            LiveEventBus.get<Any>("EVENT_NET_RESUME").removeObserver(it)
        }
    }

    private fun isCurrentRoomMessage(data: String): Boolean {
        // The data must be a JSON object; malformed text makes the JSONObject constructor throw
        // inside the observer.
        val roomId = JSONObject(data).optString("roomId")
        return roomId == chatRoomController.getRoomId()
    }

    private fun handleActionMessage(msg: ChatRoomPartMessage?) {
        if (msg == null) {
            return
        }
        val content = msg.content
        if (StringUtils.isEmpty(content)) {
            return
        }
        MDLog.d("ChatRoomIMHelper_action_msg:", "type:" + msg.type + "   content:" + content)

        // handleServerEvent consumes codes 1001, 1008 and 1003 and returns true for them, so the
        // when below is skipped. For example, type 1002 returns false and reaches the background
        // branch.
        if (handleServerEvent(msg.type, msg.content!!)) {
            return
        }
        // Content is parsed here even for branches that deserialize it again with JsonUtils; an
        // unknown type is parsed and then matches no branch.
        val contentObj = JSONObject(content)
        when (msg.type) {
            // 房间解散
            1009 -> {
                chatRoomController.leaveChatRoom(0, "server_event_dismiss_room")
                // The list-refresh event carries an empty string, so listeners rely on the event
                // itself rather than its payload.
                LiveEventBus.get<String>("EVENT_CAHTROOM_LIST_REFRESH").post("")
                ToastUtils.show("房间已解散")
            }

            // 礼物事件
            1012 -> {
                val giftMessage =
                    JsonUtils.fromJson(content, GiftMessageEntity::class.java)
                chatRoomController.receiveGiftEvent(giftMessage)
            }

            // 房间禁麦音
            1005 -> {
                // Only the mute flag and uid are filled in. This partial user goes with op 3 to
                // both the mic list and the front audience list, and own mute state changes only
                // when the uid is the current user.
                val userInfo = ChatRoomUserInfo(
                    contentObj.optBoolean("ifBeAudioMuted")
                )
                userInfo.userId = contentObj.optString("uid")

                chatRoomController.operateUpMicroList(userInfo, 3)
                chatRoomController.operateFrontAudienceList(userInfo, 3)
                if (isSelfUser(userInfo)) {
                    chatRoomController.updateMyselfAudioMute(userInfo.isAudioMuted)
                }
            }

            // 用户禁言
            1006 -> {
                // A text mute changes only the current user's own state; neither list is touched.
                val userInfo = ChatRoomUserInfo(
                    isTextMuted = contentObj.optBoolean("ifTextMuted")
                )
                userInfo.userId = contentObj.optString("uid")
                if (isSelfUser(userInfo)) {
                    chatRoomController.updateMyselfTextMute(userInfo.isTextMuted)
                }
            }

            // 管理员上下麦
            1010 -> {
                // Only describe and uid are set before the mic list is updated with op 3.
                val userInfo = ChatRoomUserInfo(
                    describe = contentObj.optString("describe")
                )
                userInfo.userId = contentObj.optString("uid")
                chatRoomController.operateUpMicroList(userInfo, 3)
            }

            // 背景变更
            1002 -> {
                chatRoomController.updateRoomBg(contentObj.optString("bgUrl"))
            }

            // 公麦信号位禁用事件
            1004 ->
                chatRoomController.receiveMicroBlockEvent(
                    JsonUtils.fromJson(
                        content,
                        ChatRoomMicroBlockEntity::class.java
                    )
                )
            // 全局控制公麦开火状态事件
            1011 ->
                chatRoomController.roomOnMicroFireNumSwitch(contentObj.optBoolean("switch"))
        }
    }

    private fun handlePublicMessage(msg: ChatRoomPartMessage?) {
        if (msg == null) {
            return
        }
        val content = msg.content
        if (StringUtils.isEmpty(content)) {
            return
        }
        // Messages with empty content never reach the controller's chat list, because of the check
        // above.
        MDLog.d("ChatRoomIMHelper_public_msg:", "type:" + msg.type + "   content:" + content)
        chatRoomController.receiveCommonChatMsg(msg)
    }

    /**
     * Returns true only for the codes it handled; a null type or any other code returns false so
     * the caller goes on. Stats are updated only on the true path.
     */
    private fun handleServerEvent(sourceType: Int?, sourceData: String): Boolean {
        if (sourceType == null) {
            return false
        }
        when (sourceType) {
            // 加入房间
            1001 -> {
                // Join events nest the user JSON as a string under userInfoData, whereas leave
                // events deserialize the whole payload as the user.
                val content = JSONObject(sourceData).optString("userInfoData")
                val userInfo = JsonUtils.fromJson(
                    content,
                    ChatRoomUserInfo::class.java
                )
                // 过滤主播数据
                if (chatRoomController.chatRoomCommonEntity?.masterUserInfo?.userId
                    != userInfo.userId
                ) {
                    // The room master is excluded, so a joining host is not added to the front
                    // audience list.
                    chatRoomController.operateFrontAudienceList(userInfo, 1)
                }
            }
            // 离开房间
            1008 -> {
                val userInfo = JsonUtils.fromJson(
                    sourceData,
                    ChatRoomUserInfo::class.java
                )
                chatRoomController.operateUpMicroList(userInfo, 2)
                chatRoomController.operateFrontAudienceList(
                    userInfo,
                    2
                )

                // When the leaving user is the current user, the local client leaves the room as
                // well and asks the room list to refresh.
                if (UserUtils.isMySelf(userInfo.userId)) {
                    chatRoomController.leaveChatRoom(0, "server_event_leave_room")
                    LiveEventBus.get<String>("EVENT_CAHTROOM_LIST_REFRESH").post("")
                }
            }
            // 上下麦事件
            1003 -> {
                val event =
                    JsonUtils.fromJson(sourceData, ChatRoomMemberStatusEntity::class.java)

                // 上麦
                if (event.action == 1) {
                    // Without a seat number the user cannot be placed. Returning false skips the
                    // stats update, and the caller's when has no 1003 branch, so the event has no
                    // effect.
                    if (event.microNum == null) return false
                    // 重置开火数描述
                    event.userInfo?.onMicroFireNumDesc = "0"
                    // Going up on mic sends op 1 to the mic list with the seat number and op 2 to
                    // the audience list; going down swaps the two op codes.
                    chatRoomController.operateUpMicroList(
                        event.userInfo,
                        1,
                        event.microNum!!
                    )
                    chatRoomController.operateFrontAudienceList(
                        event.userInfo,
                        2
                    )
                } else {    // 下麦
                    chatRoomController.operateUpMicroList(
                        event.userInfo,
                        2
                    )
                    chatRoomController.operateFrontAudienceList(
                        event.userInfo,
                        1
                    )
                }

                if (isSelfUser(event.userInfo)) {
                    // The raw action code is passed through unchanged, so the controller gets the
                    // same value that selected the branch above.
                    chatRoomController.updateMyselfUpDownMicro(event.action)
                }
            }
            else -> return false
        }

        // 更新房间内人数和热度
        updateRoomStats(sourceData)
        return true
    }

    /**
     * Each field is applied only if its key is present, so an event can update one counter alone.
     * For example, {"hotNum":120} sets the hot number to 120 and leaves the member count as it is.
     */
    private fun updateRoomStats(data: String) {
        val jsonObject = JSONObject(data)
        if (jsonObject.has("hotNum")) {
            chatRoomController.updateRoomHotNum(jsonObject.optInt("hotNum"))
        }
        if (jsonObject.has("micDownUserNum")) {
            chatRoomController.updateMemberCount(jsonObject.optInt("micDownUserNum"))
        }
    }

    private fun isSelfUser(userInfo: ChatRoomUserInfo?): Boolean {
        return UserUtils.isMySelf(userInfo?.userId)
    }

    private fun handleCustomMsg(event: CustomMsgEvent) {
        val data = event.data
        MDLog.d("ChatRoomIMHelper_s2p_msg:", "type:" + event.arg1 + "   content:" + data)
        // Unknown arg1 codes are logged above and otherwise ignored.
        when (event.arg1) {
            2011 -> {
                val invitedUpMicroEntity =
                    JsonUtils.fromJson(
                        data,
                        ChatRoomInvitedMicroEntity::class.java
                    )
                chatRoomController.showInvitedUpMicroDialog(invitedUpMicroEntity)
            }

            2015 -> {
                val cpInfoEntity = JsonUtils.fromJson(
                    data,
                    CpInfoEntity::class.java
                )
                chatRoomController.freshCPTip(cpInfoEntity)
            }

            2012 -> {
                // The check is against false, so the flag is written only when it is currently
                // false; a true or null value is left unchanged.
                if (chatRoomController.hasNewManageMsg.value == false) {
                    chatRoomController.hasNewManageMsg.value = true
                }
            }

        }
    }

    // 通知服务端初始进入房间
    fun notifyServerEnterRoom(callback: PhotonIMClient.PhotonIMSendCallback) {
        // Builds a channel message from the current user to the room, with arg1 2010 and an empty
        // JSON object as its body. The size is set from the encoded bytes after data is assigned,
        // so both stay consistent, and the callback receives the send result.
        val entity = ChannelMessageEntity()
        entity.from = AppSession.getAccountManager().currentUserId
        entity.to = chatRoomController.getRoomId()
        val body = PhotonIMCustomBody()
        body.arg1 = 2010
        body.data = JSONObject().toString().toByteArray()
        body.size = body.data.size
        entity.body = body
        entity.callback = callback
        IMHelper.of().sendChannelMessage(entity)
    }
}
