/*
 * Holds the state of the one voice chat room the user is in, and drives that room from join to
 * teardown. Creating, joining or recovering a room goes through joinOrCheck, which checks that
 * media is free and that RECORD_AUDIO is granted. It then calls fetchRoomCommonInfo, which stores
 * the room entity and chains into fetchMicroList; that call fills microMap and frontAudienceList
 * before handing off to JoinRoomObserver. Incoming IM events and local actions change the shared
 * room entity, seats, audience and message list, and each change is passed to uiListener when one
 * is attached. curChatRoomStatus moves between NO_CHAT, FULLSCREEN and WINDOW through attachUI,
 * detachUI and enterChatRoomUi, and resetRoomState returns every field to its default. Network
 * calls go through subscribe, which runs them on io, delivers results on the main thread and can
 * register them so a reset cancels them.
 */
package com.pelrotia.moremo.biz.chatroom.controller

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.talvetra.mediacore.audio.AudioVolumeWeight
import com.talvetra.mmstatistics.event.TaskEvent
import com.talvetra.momomediaext.utils.MMLiveRoomParams
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.talvetra.moremo.entity.PageEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.entity.CpInfoEntity
import com.pelrotia.moremo.biz.chat.entity.GiftMessageEntity
import com.pelrotia.moremo.biz.chat.helper.IMHelper
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomCommonEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomConfigEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomInvitedMicroEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomMessageEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomMicroBlockEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomMicroEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomPartMessage
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomUserInfo
import com.pelrotia.moremo.biz.chatroom.service.ChatRoomHeartBeatService
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomActivity
import com.pelrotia.moremo.biz.chatroom.widget.ChatRoomFloatView
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.permission.MDDPermissionManager
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import com.pelrotia.moremo.view.dialog.CommonDialog
import com.pelrotia.moremo.view.dialog.CommonDialog2
import com.pelrotia.moremo.view.dialog.CommonDialogParam
import app.util3.StringUtils
import toast.ToastUtils
import app.session.AppSession
import app.base.mvp.RequestHost
import app.ui.base.BaseActivity
import app.base.mvp.loading.ApiObserver
import app.session.util.JsonUtils
import app.session.util.ScreenUtils
import app.statistics.constants.ActionConstants
import app.statistics.constants.PageConstants
import app.util2.AppUtils
import chatroom.api.ChatRoomApi
import app.chatroom.im.ChatRoomImHelper
import app.chatroom.im.ChatRoomRtcManager
import app.chatroom.im.ChatRoomView
import app.chatroom.im.UserProfileLoader
import app.chatroom.im.VoiceEventListener
import app.bean.util.isMicroNumValid
import app.bean.util.RoomTracker
import app.gift.player.MessageUtils
import user.api.UserApiClient
import app.chat.invite.CallUtils
import app.main.core.framework.UiThreadUtils
import app.common.Callback2
import app.api.HttpClientFactory
import app.permission.PermissionUtils
import app.util3.ChatBusyChecker as MediaUtils
import app.util3.ResourceUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

class ChatRoomController {
    companion object {
        /**
         * Shared controller. getInstance forces a non-null value through ensureInstance, and after
         * resetInstance the next getInstance builds a new controller with default state.
         */
        private var sInstance: ChatRoomController? = null
        fun getInstance(): ChatRoomController {
            return ensureInstance()!!
        }

        fun ensureInstance(): ChatRoomController? {
            if (sInstance == null) {
                sInstance = ChatRoomController()
            }
            return sInstance
        }

        fun setInstance(controller: ChatRoomController?) {
            sInstance = controller
        }

        fun resetInstance() = setInstance(null)
    }

    /**
     * NO_CHAT means no room is active, FULLSCREEN is set by attachUI and enterChatRoomUi, and
     * WINDOW is set only by detachUI when it creates the floating view; isInChatting treats both
     * non-NO_CHAT values as "in a room".
     */
    enum class ChatRoomStatus {
        NO_CHAT, FULLSCREEN, WINDOW,
    }

    private var rtcEngine: ChatRoomRtcManager? = null
    /**
     * Every state update calls this with a safe call, so while no view is attached only the model
     * changes.
     */
    internal var uiListener: ChatRoomView? = null
    internal var imHelper: ChatRoomImHelper? = null
    var userCacheManager: UserProfileLoader? = null

    private var floatView: ChatRoomFloatView? = null

    /**
     * Seat number to seat, built by fetchMicroList from at most the first 8 seats returned; a seat
     * with a null microNum is keyed 0, and for duplicate keys toMap keeps the last one. It stays
     * null until loaded and again after resetRoomState.
     */
    var microMap: Map<Int, ChatRoomMicroEntity>? = null

    var isLeavingRoom: Boolean = false

    var chatRoomCommonEntity: ChatRoomCommonEntity? = null
    var curChatRoomStatus: ChatRoomStatus = ChatRoomStatus.NO_CHAT
    /**
     * Built on first read, and set to null by resetRoomState, so the next read after a reset
     * creates a fresh logged-in client.
     */
    var client: ChatRoomApi? = null
        get() {
            if (field == null) {
                field = HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            }
            return field
        }

    /**
     * Page size for the front audience request and the cap that operateFrontAudienceList keeps; a
     * positive cached config value overrides it, and resetRoomState restores 20.
     */
    var frontAudienceCount = 20

    var frontAudienceList: MutableList<ChatRoomUserInfo> = ArrayList()

    fun getUserMicroNum(info: ChatRoomUserInfo?): Int? = getUserMicroNum(info?.userId)

    /**
     * Linear search over the seats. It returns null when uid is null, seats are not loaded, or no
     * seat holds the user; for example, a map {3 -> seat with userId "a"} and uid "a" gives 3.
     */
    fun getUserMicroNum(uid: String?): Int? {
        return microMap?.takeIf { uid != null }?.let { microMap ->
            microMap.entries.find {
                it.value.userInfo?.userId == uid
            }?.value?.microNum
        }
    }

    /**
     * Holds calls made with autoCancel true; resetRoomState clears it, which disposes them, while
     * calls made with autoCancel false are never added and keep running past a reset.
     */
    private val subscriptions = CompositeDisposable()

    var hasNewManageMsg: MutableLiveData<Boolean> = MutableLiveData(false)

    val publicMsgList: MutableList<ChatRoomPartMessage> = ArrayList()

    /**
     * Keyed by room id; clearCPTip removes the current room's entry and writes the whole map back
     * as JSON under "cache_key_cp_tips".
     */
    val cpTips: HashMap<String, CpInfoEntity> by lazy { HashMap<String, CpInfoEntity>() }

    /**
     * Changed only through freshCPTip, which also pushes the value to the UI.
     */
    var currRoomCPTip: CpInfoEntity? = null
        private set

    /**
     * Returns null when the top activity does not implement RequestHost; the result is handed to
     * ApiObserver as the host for its loading state.
     */
    fun getHostActivity(): RequestHost? {
        return AppUtils.getReliableTopActivity() as? RequestHost
    }

    /**
     * The listener handed to ChatRoomRtcManager in enterChatRoomUi; an engine error leaves with
     * reason 1, so the server is told before local state is reset.
     */
    fun createRtcEventListener(): VoiceEventListener {
        return object : VoiceEventListener {
            override fun onMemberJoin(selfOperation: Boolean, uid: Long) {
                if (selfOperation) {
                    // Only this client's own join is reported to the server; once it is sent, the
                    // heartbeat starts.
                    imHelper?.notifyServerEnterRoom(HeartBeatSendCallback)
                }
            }

            /**
             * Member leaves, including this client's own, cause no action here.
             */
            override fun onMemberLeave(selfOperation: Boolean, uid: Long, reason: Int) {
            }

            override fun onEngineError() {
                leaveChatRoom(1, "client_engine_error")
            }

            override fun onAudioVolumeIndication(
                speakers: Array<out AudioVolumeWeight?>?,
                totalVolume: Int
            ) {
                // Null speaker entries are dropped before the array reaches the view.
                uiListener?.onAudioVolumeIndication(speakers?.filterNotNull()?.toTypedArray(), totalVolume)
            }
        }
    }

    /**
     * First applies frontAudienceCount from the cached room config, ignoring values of 0 or less.
     * The request is not auto-cancelled, so a reset made while it runs does not drop it. An empty
     * body resets all room state; otherwise the room entity is stored and the seat and audience
     * fetch follows, with refresh passed along.
     */
    fun fetchRoomCommonInfo(observableConfig: Flowable<ApiResponseEntity<ChatRoomCommonEntity>>, refresh: Boolean = false) {
        val curConfig: ChatRoomConfigEntity? =
            JsonUtils.fromJson(
                AppSession.getCurrentUserKVStore().getString("cache_chat_room_config"),
                ChatRoomConfigEntity::class.java
            )
        curConfig?.frontAudienceCount?.toInt()?.takeIf { it > 0 }?.let { frontAudienceCount = it }
        subscribe(observableConfig, object : ApiObserver<ApiResponseEntity<ChatRoomCommonEntity>>(getHostActivity(), true) {
            override fun onSuccess(data: ApiResponseEntity<ChatRoomCommonEntity>?) {
                if (data?.data == null) {
                    resetRoomState()
                    return
                }
                chatRoomCommonEntity = data.data
                fetchMicroList(refresh)
            }
        }, autoCancel = false)
    }

    /**
     * zip waits for both the seat list and the first audience page of frontAudienceCount entries.
     * The combining function only writes controller state and returns Unit, and JoinRoomObserver
     * then acts on the stored state together with refreshData.
     */
    fun fetchMicroList(refreshData: Boolean) {
        val subscribe =
            Flowable.zip(client!!.microList(getRoomId()),
                client!!.microDownList(getRoomId(), 0, frontAudienceCount),
                BiFunction<ApiResponseEntity<PageEntity<ChatRoomMicroEntity>>, ApiResponseEntity<PageEntity<ChatRoomUserInfo>>, Unit> { microPage, audiencePage ->
                    microMap = microPage.data.list.take(8).map {
                        (it.microNum ?: 0) to it
                    }.toMap()
                    // The audience list is replaced only when the response carries a list, and
                    // null entries are removed first.
                    audiencePage.data?.list?.filterNotNull()?.toMutableList()?.let { frontAudienceList = it }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(JoinRoomObserver(this, refreshData, getHostActivity(), true))
        // Registered so resetRoomState cancels a join that is still pending.
        subscriptions.add(subscribe)
    }

    /**
     * Users on seats that are occupied and not blocked. This needs microMap to be loaded, because
     * a null map throws here, and isOnMicro and updateMemberCount have the same precondition.
     */
    fun getMicroOnMemberList(): List<ChatRoomUserInfo> =
        microMap!!.map { it.value }
            .filter { it.userInfo != null && !it.isBlock }
            .mapNotNull { it.userInfo }

    /**
     * Runs only with a non-empty room id and no active room. The dialog cannot be dismissed, so
     * the user must pick rejoin or leave.
     */
    @Synchronized
    fun recoverChatRoom(fragmentActivity: BaseActivity, roomId: String?) {
        if (StringUtils.isEmpty(roomId) || curChatRoomStatus != ChatRoomStatus.NO_CHAT) {
            return
        }
        val activity = AppUtils.getReliableTopActivity() ?: return
        val dialog = CommonDialog(activity).apply {
            setDialogParam(CommonDialogParam(
                null,
                "检测到聊天室异常退出，是否重新加入",
                null,
                null
            ).apply {
                cancelStr = "取消"
                confirmStr = "是的"
                onClickListener = View.OnClickListener {
                    // Reset comes first so the rejoin starts from NO_CHAT with a fresh client, and
                    // the joinChatRoom request carries "recover" as its source.
                    resetRoomState()
                    joinOrCheck(
                        fragmentActivity,
                        client!!.joinChatRoom(roomId, "recover")
                    )
                }
                onCancelListener = View.OnClickListener {
                    // The leave call is subscribed before resetRoomState and with autoCancel
                    // false; otherwise the subscriptions.clear inside the reset would dispose it
                    // before it reached the server.
                    subscribe(
                        client!!.leaveRoom(roomId, "client_recover"),
                        autoCancel = false
                    )
                    resetRoomState()
                }
            })
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        dialog.show()
    }

    /**
     * Falls back to an empty string when no room entity is loaded, so callers always get a
     * non-null id.
     */
    fun getRoomId() = chatRoomCommonEntity?.roomId ?: ""

    fun getSelfMicroNum(): Int? = getUserMicroNum(chatRoomCommonEntity?.selfUserInfo)

    fun amIMaster(): Boolean =
        chatRoomCommonEntity?.selfUserInfo?.userId == chatRoomCommonEntity?.masterUserInfo?.userId

    /**
     * Reports false while the room entity or own user info is not loaded.
     */
    fun amIOnMicro(): Boolean = chatRoomCommonEntity?.selfUserInfo?.onMicro ?: false

    fun changeTextMuteStatus(status: Int, userId: String) {
        subscribe(client!!.changeTextMuteStatus(getRoomId(), status, userId))
    }

    /**
     * Builds a type-1 shown message whose content is the JSON {"text": text}, serializes the whole
     * entity into a raw IM message for the room and sends it. It then adds the same message to the
     * local public list and records the send in analytics.
     */
    fun sendTextMsg(text: String) {

        val sendMsg = ChatRoomMessageEntity().apply {
            shownMsg = ChatRoomPartMessage()
            shownMsg?.type = 1
            shownMsg?.content = JsonUtils.toJson(
                mutableMapOf(
                    "text" to text
                )
            )
        }
        val msg = IMHelper.buildRawMessage(getRoomId(),
            4,
            1,
            0,
            0,
            JsonUtils.toJson(sendMsg))
        IMHelper.of().sendMessage(msg, null, null)
        // The sender id is taken from the built raw message, so the local copy shows the same
        // sender as the one sent.
        sendMsg.shownMsg?.uid = msg.from
        sendMsg.shownMsg?.let { receiveCommonChatMsg(it) }
        StasticsUtils.track("send_room_msg",
            GIOParams().put("msg_type", msg.messageType).put("roomId", msg.chatWith))
        TaskEvent.create().page(PageConstants.CHAT_ROOM).action(ActionConstants.SEND_MESSAGE).type("request")
            .status(TaskEvent.Status.Success).putExtra("msg_type", msg.messageType)
            .putExtra("roomId", msg.chatWith).submit()
    }

    fun changeMicroMuteStatus(microNum: Int, status: Int) {
        subscribe(client!!.changeMicroMuteStatus(getRoomId(), microNum, status))
    }

    fun refreshData() {
        if (curChatRoomStatus == ChatRoomStatus.NO_CHAT) {
            return
        }
        // Passing refresh as true tells JoinRoomObserver that this is a reload of the room already
        // joined.
        fetchRoomCommonInfo(client!!.getCommonVoiceRoomInfo(), true)
    }

    /**
     * op 1 seats the user on opMicroNum, only if that seat exists in the map. op 2 clears the
     * first seat that holds the user. op 3 merges the non-null fields of userInfo into the seated
     * user. Any other op does nothing, and a null user is ignored.
     */
    fun operateUpMicroList(userInfo: ChatRoomUserInfo?, op: Int, opMicroNum: Int? = null) {
        if (userInfo == null) {
            return
        }
        when (op) {
            1 -> {
                if (opMicroNum != null) {
                    microMap?.get(opMicroNum)?.userInfo = userInfo
                    uiListener?.updateMicroStatus(opMicroNum)
                }
            }
            2 -> {
                microMap?.entries?.forEach {
                    if (it.value.userInfo?.userId == userInfo.userId) {
                        it.value.userInfo = null
                        uiListener?.updateMicroStatus(it.key)
                        // Returns from the whole method, so only the first matching seat is
                        // cleared and refreshed.
                        return
                    }
                }
            }
            3 -> {
                // Example: an update with only isAudioMuted=true for a user on seat 2 changes that
                // one field on seat 2 and refreshes seat 2; a user with no seat is ignored.
                getUserMicroNum(userInfo)?.let {
                    val info = mergeUserInfo(microMap?.get(it)?.userInfo, userInfo)
                    microMap?.get(it)?.userInfo = info
                    uiListener?.updateMicroStatus(it)
                }
            }
        }
    }

    /**
     * op 1 adds a user who is neither seated nor already listed, but only while the list is below
     * frontAudienceCount. op 2 removes the user, and op 3 merges the non-null fields into the
     * listed entry in place.
     */
    fun operateFrontAudienceList(userInfo: ChatRoomUserInfo?, op: Int) {
        if (userInfo == null) {
            return
        }
        when (op) {
            1 -> {
                if (frontAudienceList.size >= frontAudienceCount) {
                    return
                }
                if (isOnMicro(userInfo) || isInFrontAudience(userInfo)) {
                    return
                }
                frontAudienceList.add(userInfo)
                uiListener?.updateFrontAudienceList(listOf(userInfo), op)
            }
            2 -> {
                // Example with a count of 20: a list of 15 is removed from locally, while a full
                // list of 20 holding the user is replaced by a fresh first page of 20 from the
                // server, so the freed slot can be refilled.
                if (frontAudienceList.size < frontAudienceCount) {
                    val iterator = frontAudienceList.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().userId == userInfo.userId) {
                            iterator.remove()
                            uiListener?.updateFrontAudienceList(listOf(userInfo), op)
                            return
                        }
                    }
                } else {
                    if (!isInFrontAudience(userInfo)) {
                        return
                    }
                    subscribe(client!!.microDownList(getRoomId(),
                        0,
                        frontAudienceCount),
                        object : ApiObserver<ApiResponseEntity<PageEntity<ChatRoomUserInfo>>>() {
                            override fun onSuccess(data: ApiResponseEntity<PageEntity<ChatRoomUserInfo>>?) {
                                data?.data?.list?.filterNotNull()?.toMutableList()?.let {
                                    // The refetched list replaces the old one wholesale, and the
                                    // whole list goes to the UI with op 2.
                                    this@ChatRoomController.frontAudienceList = it
                                    uiListener?.updateFrontAudienceList(frontAudienceList, op)
                                }
                            }
                        })
                }
            }
            3 -> {
                frontAudienceList.forEachIndexed { index, info ->
                    if (info.userId == userInfo.userId) {
                        val newInfo = mergeUserInfo(info, userInfo)
                        frontAudienceList[index] = newInfo
                        uiListener?.updateFrontAudienceList(listOf(newInfo), op)
                        return
                    }
                }
            }
        }
    }

    fun isInFrontAudience(userInfo: ChatRoomUserInfo): Boolean {
        return frontAudienceList.any { it.userId == userInfo.userId }
    }

    /**
     * Goes through getMicroOnMemberList, so users on blocked seats do not count as on a seat and
     * seats must be loaded.
     */
    fun isOnMicro(userInfo: ChatRoomUserInfo?): Boolean {
        userInfo ?: return false
        return getMicroOnMemberList().find { it.userId == userInfo.userId } != null
    }

    fun cancelMuteAudioUser(userId: String?) {
        subscribe(client!!.cancelMuteAudioUser(getRoomId(), userId))
    }

    fun muteAudioSelf() {
        subscribe(client!!.muteAudioUser(getRoomId()))
    }

    fun isInChatting(): Boolean = curChatRoomStatus != ChatRoomStatus.NO_CHAT

    fun receiveGiftEvent(data: GiftMessageEntity?) {
        data ?: return
        uiListener?.receiveGiftEvent(data)
    }

    /**
     * The list keeps every message across detach and attach, and only resetRoomState clears it.
     */
    fun receiveCommonChatMsg(msg: ChatRoomPartMessage) {
        publicMsgList.add(msg)
        uiListener?.receiveChatRoomMsg(msg)
    }

    /**
     * A null blocked flag counts as unblocked. The UI refresh runs even when the seat is not in
     * the map, and uses seat 0 when microNum is null.
     */
    fun receiveMicroBlockEvent(microBlockEvent: ChatRoomMicroBlockEntity) {
        microMap?.get(microBlockEvent.microNum)?.let {
            it.isBlock = microBlockEvent.microBlocked ?: false
        }
        uiListener?.updateMicroStatus(microBlockEvent.microNum ?: 0)
    }

    /**
     * Attaching a full-screen view replaces any floating window.
     */
    fun attachUI(uiListener: ChatRoomView) {
        this.uiListener = uiListener
        curChatRoomStatus = ChatRoomStatus.FULLSCREEN
        removeFloatWindow()
    }

    fun freshCPTip(tipInfo: CpInfoEntity?) {
        currRoomCPTip = tipInfo
        uiListener?.refreshCPTip(tipInfo)
    }

    /**
     * The UI reference and pending profile callbacks are dropped. Only with createFloatView is a
     * 100x130 dp floating view shown and the status switched to WINDOW; otherwise the status is
     * left unchanged.
     */
    fun detachUI(createFloatView: Boolean) {
        uiListener = null
        userCacheManager?.removeAllCallback()
        if (createFloatView) {
            floatView = ChatRoomFloatView(AppSession.getContext())
            CallUtils.createFloatView(
                floatView!!,
                ScreenUtils.dpToPx(100f),
                ScreenUtils.dpToPx(130f)
            )
            curChatRoomStatus = ChatRoomStatus.WINDOW
        }
    }

    fun startChatRoomActivity() {
        if (curChatRoomStatus == ChatRoomStatus.NO_CHAT) {
            return
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an Activity.
        AppSession.getContext().startActivity(Intent(AppSession.getContext(), ChatRoomActivity::class.java)
            .apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
    }

    fun updateRoomHotNum(hotNum: Int) {
        // Needs the room entity to be loaded, as does updateMemberCount.
        chatRoomCommonEntity!!.hotNum = hotNum
        uiListener?.updateRoomHotNum()
    }

    fun updateMemberCount(downMicroAudienceCount: Int) {
        // The total is the users on unblocked seats plus the audience count given; for example, 3
        // seated and 12 audience give a total of 15.
        chatRoomCommonEntity!!.totalMemberCount = getMicroOnMemberList().size + downMicroAudienceCount
        chatRoomCommonEntity!!.totalDownMicroMemberCount = downMicroAudienceCount
        uiListener?.updateRoomMemberCount()
    }

    fun updateRoomBg(bgImage: String) {
        chatRoomCommonEntity?.curBg = bgImage
        uiListener?.updateRoomBg()
    }

    /**
     * Status 1 means going up: own audio is unmuted and the engine becomes a broadcaster. Any
     * other non-null value means going down and switches to the audience role, and null is
     * ignored.
     */
    fun updateMyselfUpDownMicro(toStatus: Int?) {
        toStatus ?: return
        when (toStatus) {
            1 -> {
                chatRoomCommonEntity?.selfUserInfo?.isAudioMuted = false
                chatRoomCommonEntity?.selfUserInfo?.onMicro = true
                rtcEngine?.refreshEngineRole(MMLiveRoomParams.MMLiveClientRole.MMLiveRTCClientRoleBroadcaster)
            }
            else -> {
                chatRoomCommonEntity?.selfUserInfo?.onMicro = false
                rtcEngine?.refreshEngineRole(MMLiveRoomParams.MMLiveClientRole.MMLiveRTCClientRoleAudience)
            }
        }
        uiListener?.updateSelfMicroPhoneStatus()
    }

    fun updateMyselfTextMute(textMute: Boolean?) {
        textMute ?: return
        chatRoomCommonEntity?.selfUserInfo?.isTextMuted = textMute
    }

    fun updateMyselfAudioMute(audioMute: Boolean?) {
        audioMute ?: return
        // The model and the engine's mute state are updated together, so the UI reads a value that
        // matches the audio.
        chatRoomCommonEntity?.selfUserInfo?.isAudioMuted = audioMute
        rtcEngine?.refreshEngineAudio(audioMute)
        uiListener?.updateSelfMicroPhoneStatus()
    }

    /**
     * Turning the switch on resets every seated user's fire count text to "0". Turning it off only
     * clears the flag, and either way all seats are refreshed.
     */
    fun roomOnMicroFireNumSwitch(open: Boolean) {
        chatRoomCommonEntity?.showOnMicroFireNum = open
        if (open) {
            val iterator = microMap?.values?.iterator()
            while (iterator != null && iterator.hasNext()) {
                iterator.next().userInfo?.onMicroFireNumDesc = "0"
            }
        }
        uiListener?.updateMicroStatus()
    }

    /**
     * Does nothing while the device is busy with other media. Otherwise it asks for RECORD_AUDIO
     * under a key tied to this activity instance, and starts the given room request only once the
     * result is PERMISSION_GRANTED; a null or denied result shows the rationale instead.
     */
    fun joinOrCheck(activity: BaseActivity, apiObservable: Flowable<ApiResponseEntity<ChatRoomCommonEntity>>) {
        if (!MediaUtils.isMediaBusy()) {
            MDDPermissionManager.INSTANCE.requestPermission(
                activity,
                "CHAT_ROOM_" + activity.hashCode(),
                Manifest.permission.RECORD_AUDIO,
                object : Callback2.ResultCallback<Int> {
                    override fun onCall(result: Int?) {
                        if (result == null || result != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtils.showPermissionRationale(activity,
                                ResourceUtils.getString(R.string.permission_rationale_chat_room))
                        } else {
                            fetchRoomCommonInfo(apiObservable)
                        }
                    }
                })
        }
    }

    /**
     * Sends the gift with payment extras and stats bound to the current room, and on the callback
     * clears the room's tip only if it refers to the same gift.
     */
    fun sendReplyCpGift(cpInfo: CpInfoEntity?) {
        if (cpInfo != null) {
            MessageUtils.sendCPGift(cpInfo,
                11316,
                mutableMapOf(
                    "rechargeExtra" to ResourceUtils.checkValue(JsonUtils.toJson(MessageUtils.getPayExtraByType(4, getRoomId()))),
                    "source" to "7"
                ),
                mutableMapOf("roomId" to getRoomId()),
                object : Callback2.ResultCallback<CpInfoEntity> {
                    override fun onCall(resp: CpInfoEntity?) {
                        clearTargetCPTip(cpInfo)
                    }
                },
                null)
        }
    }

    fun clearTargetCPTip(cpInfoEntity: CpInfoEntity?) {
        // TextUtils.equals treats two nulls as equal, so it also matches when neither side has a
        // gift id.
        if (TextUtils.equals(cpInfoEntity?.cpGiftId, currRoomCPTip?.cpGiftId)) {
            clearCPTip()
        }
    }

    /**
     * Removes only the current room's entry, then saves the remaining map and clears the tip in
     * the UI.
     */
    fun clearCPTip() {
        cpTips.remove(getRoomId())
        AppSession.getCurrentUserKVStore().put("cache_key_cp_tips", JsonUtils.toJson(cpTips))
        //刷新UI
        freshCPTip(null)
    }

    /**
     * No invitation dialog is shown while the room is in floating window mode. The text names the
     * seat only when its number is valid, and the dialog cannot be dismissed without accepting or
     * rejecting.
     */
    fun showInvitedUpMicroDialog(inviteEntity: ChatRoomInvitedMicroEntity) {
        if (curChatRoomStatus == ChatRoomStatus.WINDOW) {
            return
        }
        val activity = AppUtils.getReliableTopActivity() ?: return
        val dialog = CommonDialog2(activity).apply {
            setDialogParam(CommonDialogParam(
                inviteEntity.inviteUserInfo?.avatar,
                inviteEntity.inviteUserInfo?.nickName,
                if (inviteEntity.microNum.isMicroNumValid()) {
                    "邀请你上${inviteEntity.microNum}号麦位聊天"
                } else {
                    "邀请你上麦聊天"
                },
                null
            ).apply {
                cancelStr = "拒绝"
                confirmStr = "接受邀请"
                roundImage = true
                onClickListener = View.OnClickListener {
                    agreeInviteUpMicro()
                }
                onCancelListener = View.OnClickListener {
                    rejectInviteUpMicro()
                }
            })
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

        dialog.show()
    }

    /**
     * Does nothing when no floating view exists; otherwise it removes the view and forgets it.
     */
    fun removeFloatWindow() {
        floatView?.let {
            CallUtils.removeFloatView(it)
            floatView = null
        }
    }

    /**
     * Tears down the room and restores every field to its default so a later join starts clean.
     */
    fun resetRoomState() {
        // Must run while chatRoomCommonEntity is still set; after it is cleared further down,
        // getRoomId would only return the empty fallback.
        IMHelper.of().leaveChatRoom(getRoomId())
        rtcEngine?.destroy()
        rtcEngine = null
        imHelper?.destroy()
        imHelper = null
        userCacheManager = null
        CallUtils.removeFloatView(floatView)
        // The view is told to exit before the reference is dropped.
        uiListener?.exitRoom()
        uiListener = null
        ChatRoomHeartBeatService.stopHeartBeat()
        curChatRoomStatus = ChatRoomStatus.NO_CHAT
        microMap = null
        frontAudienceList.clear()
        chatRoomCommonEntity = null
        // Disposes every pending call made with autoCancel, including a pending seat fetch.
        subscriptions.clear()
        hasNewManageMsg.value = false
        // Dropping the client makes the next read build a new one.
        client = null
        floatView = null
        publicMsgList.clear()
        isLeavingRoom = false
        frontAudienceCount = 20
    }

    fun downMicro(userId: String, self: Boolean) {
        if (self) {
            // Leaving a seat yourself and removing another user use different endpoints; userId is
            // ignored when self is true.
            subscribe(client!!.downSelfMicro(getRoomId()))
        } else {
            subscribe(client!!.downMicro(getRoomId(), userId))
        }
    }

    fun applyUpMicro(microNum: Int) {
        val call = client!!.applyUpMicro(getRoomId(), microNum)
        // ApplySuccessCallback observes the result of the seat request.
        subscribe(call, ApplySuccessCallback())
    }

    fun agreeInviteUpMicro() {
        subscribe(client!!.agreeInviteOnMicro(getRoomId()))
    }

    fun rejectInviteUpMicro() {
        subscribe(client!!.rejectInviteOnMicro(getRoomId()))
    }

    fun followMaster() {
        // The value 1 is passed to toggleFollowStatus for the room master's user id.
        val followCall = UserApiClient().toggleFollowStatus(chatRoomCommonEntity?.masterUserInfo?.userId, 1)
        subscribe(followCall, object : ApiObserver<ApiResponseEntity<UserEntity>>(getHostActivity(), true) {
            override fun onSuccess(data: ApiResponseEntity<UserEntity>?) {
                // The relation is taken from the response, and the UI is told the master is
                // followed.
                chatRoomCommonEntity?.relationType = data?.data?.relation
                uiListener?.updateFollowMaster(true)
                ToastUtils.show("关注成功，下次开播将通知你")
                RoomTracker.trackFollowMaster(chatRoomCommonEntity?.masterUserInfo?.userId, getRoomId())
            }
        })
    }

    @Synchronized
    fun createChatRoom(fragmentActivity: BaseActivity, title: String) {
        joinOrCheck(fragmentActivity, client!!.createChatRoom(title))
    }

    /**
     * With an empty id it shows an error toast. With no active room or a different room id it runs
     * the full join flow, and for the room already active it only brings the room screen forward.
     */
    @Synchronized
    fun joinChatRoom(fragmentActivity: BaseActivity, roomId: String?, from: String? = null) {

        if (StringUtils.isEmpty(roomId)) {
            ToastUtils.show(ResourceUtils.getString(R.string.common_error1))
            return
        }

        if (curChatRoomStatus == ChatRoomStatus.NO_CHAT || roomId != getRoomId()) {
            joinOrCheck(fragmentActivity, client!!.joinChatRoom(roomId, from))
        } else {
            startChatRoomActivity()
        }
    }

    /**
     * Does nothing outside a room, and the work runs on the UI thread.
     */
    @Synchronized
    fun leaveChatRoom(reason: Int = 0, leaveReason: String = "unknown") {
        if (!isInChatting()) {
            return
        }
        UiThreadUtils.runOnUiThread(Runnable {
            // Reason 1 tells the server first, using closeRoom when this user is the master and
            // leaveRoom otherwise. isLeavingRoom drops repeat calls while one is pending, state is
            // reset only after a successful response, and the flag is cleared when the call
            // finishes either way.
            if (reason == 1) {
                if (isLeavingRoom) {
                    return@Runnable
                }
                isLeavingRoom = true
                val roomId = getRoomId()
                val call = if (amIMaster()) {
                    client!!.closeRoom(roomId, leaveReason)
                } else {
                    client!!.leaveRoom(getRoomId(), leaveReason)
                }
                subscribe(call, object : ApiObserver<ApiResponseNonDataWareEntity>(getHostActivity(), true) {
                    override fun onFinish() {
                        isLeavingRoom = false
                    }

                    override fun onSuccess(data: ApiResponseNonDataWareEntity?) {
                        resetRoomState()
                    }
                }, autoCancel = false)
            } else {
                // Any other reason logs the leaveReason and resets locally without a server call.
                StasticsUtils.logError("退出房间，leaveReason：$leaveReason", "CHAT_ROOM")
                resetRoomState()
            }
        })
    }

    /**
     * Changes oldUserInfo in place, copying only the non-null flags and the fire count text, and
     * returns it. When there is no old entry, the changed entry itself is returned. Example: old
     * onMicro=true with changed onMicro=null and isTextMuted=true keeps onMicro=true and sets
     * isTextMuted=true.
     */
    fun mergeUserInfo(oldUserInfo: ChatRoomUserInfo?, changedUserInfo: ChatRoomUserInfo): ChatRoomUserInfo {
        return oldUserInfo?.apply {
            changedUserInfo.isTextMuted?.let {
                this.isTextMuted = it
            }
            changedUserInfo.isAudioMuted?.let {
                this.isAudioMuted = it
            }
            changedUserInfo.onMicro?.let {
                this.onMicro = it
            }
            changedUserInfo.onMicroFireNumDesc?.let {
                this.onMicroFireNumDesc = it
            }
        } ?: changedUserInfo
    }

    /**
     * The status is set before startChatRoomActivity, which returns early under NO_CHAT. The RTC
     * manager is then built with the listener from createRtcEventListener and enters the room,
     * followed by the IM helper and the profile loader.
     */
    fun enterChatRoomUi() {
        curChatRoomStatus = ChatRoomStatus.FULLSCREEN
        startChatRoomActivity()
        rtcEngine = ChatRoomRtcManager(createRtcEventListener())
        rtcEngine?.enterRoom()
        imHelper = ChatRoomImHelper()
        userCacheManager = UserProfileLoader()
    }

    // 按自己是否在麦上及静音状态同步音频引擎
    fun refreshEngineState() {
        rtcEngine?.refreshEngineRole(
            if (amIOnMicro()) MMLiveRoomParams.MMLiveClientRole.MMLiveRTCClientRoleBroadcaster
            else MMLiveRoomParams.MMLiveClientRole.MMLiveRTCClientRoleAudience
        )
        // Audio counts as unmuted when the room entity or the mute flag is missing.
        rtcEngine?.refreshEngineAudio(chatRoomCommonEntity?.selfUserInfo?.isAudioMuted ?: false)
    }

    /**
     * Without an observer it uses an ApiObserver whose onSuccess does nothing, with showLoading
     * controlling the loading state. Work runs on io and results arrive on the main thread. With
     * autoCancel the disposable joins subscriptions, so resetRoomState cancels it, and it is
     * returned so callers can stop it through unsubscribe.
     */
    fun <T> subscribe(
        observable: Flowable<T>,
        observer: DisposableSubscriber<T>? = null,
        showLoading: Boolean = false,
        autoCancel: Boolean = true
    ): DisposableSubscriber<*>? {
        val subscriber: DisposableSubscriber<T> = observer ?: object : ApiObserver<T>(getHostActivity(), showLoading) {
            override fun onSuccess(data: T?) {
            }
        }
        val disposable = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(subscriber)
        if (autoCancel && disposable != null) {
            subscriptions.add(disposable)
        }
        return disposable
    }

    /**
     * For callers that kept the value returned by subscribe, including calls not registered for
     * automatic cancel.
     */
    fun unsubscribe(disposable: Disposable?) {
        disposable?.dispose()
    }

}
