/*
 * Runs the app-wide state machine for a one-to-one voice or video chat. startChatEntrance resets
 * earlier state, then gets the price config unless the caller passes one. It may show a one-time
 * cost dialog for callers, asks for mic (and camera) permission, and then either sends an invite
 * (role 1) or starts the chat directly. startChat opens VideoChatActivity, and enterRoom moves the
 * status from 1 to 2 and joins the engine. After that, engine callbacks drive the call timer, the
 * heartbeat and leaving. All sessions share the singleton's fields, and reset puts them back to
 * their defaults.
 */
package app.chat.invite

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import app.util3.StringUtils
import toast.ToastUtils
import app.session.AppSession
import app.session.account.AccountManager.AccountEventListener
import app.base.mvp.RequestHost
import app.ui.base.BaseActivity
import app.base.mvp.viewmodel.ObserverBase
import app.session.util.JsonUtils
import app.util2.AppUtils
import chat.media.api.MediaChatApi
import app.user.profile.ProfileManager
import app.common.Callback2.ResultCallback
import app.api.HttpClientFactory
import app.permission.PermissionUtils
import app.util3.ChatBusyChecker as MediaStateUtils
import app.util3.ResourceUtils
import app.util3.SoundPlayer
import com.galravan.mdlog.MDLog
import com.galravan.photon.im.PhotonIMClient
import com.talvetra.mmdns.MomoMainThreadExecutor
import com.talvetra.momomediaext.MMLiveEngine
import com.talvetra.moremo.entity.ApiResponseEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.media.enitity.MediaChatEnterRoomBean
import com.pelrotia.moremo.biz.media.enitity.SingleChatConfigEntity
import com.pelrotia.moremo.biz.media.enitity.VideoChannelConfigEntity
import com.pelrotia.moremo.biz.media.service.MediaHeartBeatService
import com.pelrotia.moremo.biz.media.view.VideoChatActivity
import com.pelrotia.moremo.biz.media.widget.VideoChatFloatView
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.pelrotia.moremo.biz.user.profile.bean.CommonMediaBean
import com.pelrotia.moremo.permission.MDDPermissionManager
import com.pelrotia.moremo.statistics.StasticsUtils
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

/**
 * Process-wide singleton from getInstance. It registers itself for account events, so selfUid and
 * chatRequester change when the account manager reports those events.
 */
class MediaChatController private constructor() : AccountEventListener {
    /**
     * Built fresh by startChat around the shared engine listener, and destroyed and nulled by
     * reset.
     */
    var engineHelper: MediaChatController2? =
        null                                                // 引擎帮助类

    internal var imHelper: IntimacyRoomNotifier? =
        null                             // im帮助类
    /**
     * Created by startCallTimer and cancelled by reset.
     */
    private var timer: Timer? = null                                // 计时器
    /**
     * Base time for the elapsed-time text that the call timer shows.
     */
    internal var startSystemTime: Long = 0                               // 开始聊天的系统时间
    private var chatRequester: RoomInvitePresenter? = null     // 聊天请求者
    internal var uiListener: VideoRoomCallback? = null      // 相关UI回调
    var roomConfigEntity: SingleChatConfigEntity? =
        null           // 房间配置实体类
    var enterRoomBean: MediaChatEnterRoomBean? =
        null                 // 入会间实体类
    var speakerphoneInAudio = true                   // 是否使用扬声器播放
    var audioMute = false                       // 静音
    /**
     * True while the float window stands in for the activity. It decides where onVideoChannelAdded
     * sends the remote video, and backToChat only acts when it is set.
     */
    var isFloatStatus = false                                 // 浮层
    /**
     * Kept so that a float view created later can reattach the remote video, not only the UI that
     * was present when the channel was added.
     */
    var mRemoteSurfaceView: SurfaceView? = null //远端surfaceView
        private set

    /**
     * 开始聊天的状态，用于区分是否在接听，在视频聊天界面，等
     * 0:无聊天状态
     * 1:请求聊天状态
     * 2:聊天中
     */
    var chatStatus = 0
        /**
         * Set to 1 by requestMediaPermissions, moved from 1 to 2 only by enterRoom, and back to 0
         * by reset, by a permission refusal or when startChat gets a null context.
         */
        internal set

    /**
     * 当前用户唯一标识
     */
    var selfUid = ""
    /**
     * Sent with inviteChat when this side is the caller.
     */
    private var sign: String? =
        null  // 邀请聊天时传给服务端的签名
    internal var source: String? = null //发起聊天的来源
    private var extra: Map<String, Any>? = null

    /**
     * 进入房间时的亲密值，初始化为负值
     */
    var startIntimacy = -1f
    /**
     * Created once and reused by every session. Its callbacks read the singleton's current fields,
     * so they always act on whatever session is live.
     */
    private var engineListener: VideoEngineListener? = null

    var videoImageList: List<CommonMediaBean>? = null


    /**
     * Put back to 1 by reset.
     */
    var cameraOrientation = 1

    //本地预览视频View
    private var previewVideoView: TextureView? = null

    //浮层View
    var curFloatView: VideoChatFloatView? = null
        internal set
    /**
     * Read from roomConfigEntity, giving an empty string while there is no config.
     */
    val remoteUid: String
        get() = roomConfigEntity?.remoteUid ?: ""
    val roomId: String
        get() = roomConfigEntity?.roomId ?: ""
    /**
     * Falls back to 2 when there is no config. Type 2 is the video path: it asks for the camera
     * and shows the remote video.
     */
    val chatType: Int
        get() = roomConfigEntity?.chatType ?: 2

    val chatRole: Int
        get() = roomConfigEntity?.chatRole ?: 0

    /**
     * True only after enterRoom has moved the status to 2.
     */
    val isInChatting: Boolean
        get() = chatStatus == 2

    val mLiveEngine: MMLiveEngine?
        get() = engineHelper?.mLiveEngine

    /**
     * Puts the caller's pairs into an ordered map, then adds a per-user tag key and a snapshot of
     * the session state, and logs it as JSON under "MEDIA_CHAT". For example, logStats("init")
     * adds "tag_<uid>" = "MediaChatController_init". A caller pair that uses one of the fixed keys
     * is overwritten by the snapshot value.
     */
    fun logStats(tag: String, vararg datas: Pair<String, Any?>) {
        val kvMap = LinkedHashMap<String, Any?>()
        datas.forEach { pair ->
            kvMap[pair.first] = pair.second
        }
        kvMap["tag_${AppSession.getAccountManager().getCurrentUserId()}"] = "MediaChatController_$tag"
        kvMap["isFloatStatus"] = isFloatStatus
        kvMap["chatStatus"] = chatStatus
        kvMap["chatRole"] = chatRole
        kvMap["chatType"] = chatType
        kvMap["roomConfigEntity"] = roomConfigEntity
        StasticsUtils.logContent(JsonUtils.toJson(kvMap), "MEDIA_CHAT")
    }

    /**
     * Event 102 reloads selfUid from the account manager. Event 103 drops chatRequester without
     * calling onDestroy. All other codes are ignored.
     */
    override fun onAccountEvent(event: Int, bundle: Bundle?) {
        when (event) {
            102 -> selfUid = AppSession.getAccountManager().getCurrentUserId()
            103 -> chatRequester = null
        }
    }

    /**
     * Sets status 1 before asking, and rings for role 2. Video (type 2) asks for camera and mic,
     * and any other type asks for the mic only.
     */
    private fun requestMediaPermissions(config: SingleChatConfigEntity, activity: BaseActivity) {
        var perms: Array<String>
        var tip: String?
        chatStatus = 1
        if (config.chatRole == 2) {
            FriendQchatRingPlayer.getInstance().startPlayFriendQchatComingRing()
        }
        if (config.chatType == 2) {
            perms = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
            tip = ResourceUtils.getString(R.string.permission_rationale_media_video_chat)
        } else {
            perms = arrayOf(Manifest.permission.RECORD_AUDIO)
            tip = ResourceUtils.getString(R.string.permission_rationale_media_audio_chat)
        }
        // On refusal, shows the rationale, returns the status to 0 and stops the ring that role 2
        // started above.
        val showRationaleCallback = {
            PermissionUtils.showPermissionRationale(activity, tip)
            chatStatus = 0
            if (config.chatRole == 2) {
                FriendQchatRingPlayer.getInstance().stopPlayFriendQchatCommingRing()
            }
        }
        MDDPermissionManager.INSTANCE.requestPermissions(activity, "VIDEO_CHAT_CAMERA_" + activity.hashCode(), perms, ResultCallback<Int> { result ->
            if (result == null || result != 0) {
                showRationaleCallback.invoke()
            } else {
                inviteOrJoin(config, activity)
            }
        }, config.chatRole == 1)
    }

    /**
     * A caller (role 1) sends inviteChat with the stored sign and source, and the reply goes to
     * InviteChatCallback. Any other role goes straight to startChat. With no chatRequester, role 1
     * does nothing.
     */
    private fun inviteOrJoin(entity: SingleChatConfigEntity, activity: BaseActivity) {
        if (entity.chatRole == 1) {
            chatRequester?.let {
                it.subscribe(it.client.inviteChat(entity.remoteUid, entity.chatType, sign, source), InviteChatCallback(null, this, entity, activity))
            }
        } else {
            startChat(entity, activity)
        }
    }

    /**
     * With a null context, shows a toast and drops back to status 0. Otherwise it stores the
     * config, builds new engine and IM helpers, rings for the caller (role 1) and opens the chat
     * screen. Both rings stop in enterRoom or reset.
     */
    fun startChat(entity: SingleChatConfigEntity, activity: Context?) {
        if (activity == null) {
            ToastUtils.show("发生未知错误，请稍后重试~")
            chatStatus = 0
            return
        }
        updateRoomConfigEntity(entity)
        engineHelper = MediaChatController2(getEngineListener())
        imHelper = IntimacyRoomNotifier()
        if (entity.chatRole == 1) {
            FriendQchatRingPlayer.getInstance().startPlayFriendQchatComingRing()
        }
        startVideoChatActivity(activity, entity)
        logStats("init")
    }

    /**
     * A null entity is ignored, so the current config is kept.
     */
    private fun updateRoomConfigEntity(entity: SingleChatConfigEntity?) {
        entity?.let {
            roomConfigEntity = entity
        }
    }

    /**
     * Builds a config with the current user as caller, then hands it to the main entrance.
     */
    @Synchronized
    fun startChatEntrance(
        remoteUid: String?, chatType: Int, activity: BaseActivity,
        source: String?, priceInfo: VideoChannelConfigEntity? = null,
        sign: String? = null, extra: Map<String, Any>? = null,
    ) {
        val entity = SingleChatConfigEntity()
        entity.remoteUid = remoteUid
        entity.chatType = chatType
        entity.callerUid = AppSession.getAccountManager().getCurrentUserId()
        startChatEntrance(entity, activity, source, priceInfo, sign, extra)
    }

    /**
     * Returns quietly when there is no activity or when media is already busy.
     */
    @Synchronized
    fun startChatEntrance(
        entity: SingleChatConfigEntity, activity: BaseActivity?,
        source: String?, priceInfo: VideoChannelConfigEntity? = null,
        sign: String? = null, extra: Map<String, Any>? = null,
    ) {
        activity ?: return
        if (MediaStateUtils.isMediaBusy()) {
            return
        }
        // reset clears source and chatRequester, so it must run before the new sign, source and
        // extra are stored.
        reset()
        this.sign = sign
        logStats("source: $source")
        this.source = source
        this.extra = extra
        // reset has just nulled chatRequester, so each entrance makes a new presenter.
        if (chatRequester == null) {
            chatRequester = RoomInvitePresenter()
        }
        // Without price info, the channel config is fetched and handed to ChannelConfigCallback.
        // Otherwise the cost check runs at once.
        if (priceInfo == null) {
            chatRequester?.let {
                it.subscribe(it.client.getVideoChannelConfig(entity.remoteUid),
                    ChannelConfigCallback(null, this, entity, activity))
            }
        } else {
            checkVideoCostAndEnter(entity, activity, priceInfo)
        }
    }

    /**
     * Stops when there is no price info. The KV key depends on the chat type: type 2 gives
     * "KEY_CACHE_VIDEO_ICON_CLICKED_TYPE2". A caller (role 1) whose key is still empty gets the
     * cost dialog. Everyone else goes on to the permission request.
     */
    fun checkVideoCostAndEnter(config: SingleChatConfigEntity, activity: BaseActivity, priceInfo: VideoChannelConfigEntity?) {
        priceInfo ?: return
        val kvKey = String.format("KEY_CACHE_VIDEO_ICON_CLICKED_TYPE%s", config.chatType)
        if (config.chatRole == 1 && StringUtils.isEmpty(
                AppSession.getCurrentUserKVStore()
                    .getString(kvKey))) {
            // The key is written before the dialog appears. When the dialog's click calls this
            // method again, it finds the key set and goes on to permissions instead of showing the
            // dialog again.
            AppSession.getCurrentUserKVStore().put(kvKey, "1")
            // The price is looked up by the chat type as a string, for example "2".
            showRemindVideoCostDialog(priceInfo.price?.get(config.chatType.toString()), activity, View.OnClickListener {
                checkVideoCostAndEnter(config, activity, priceInfo)
            })
            LiveEventBus.get(kvKey, Int::class.java).post(config.chatType)
        } else {
            requestMediaPermissions(config, activity)
        }
    }

    /**
     * During a chat, it first asks for this call's order info and hands leaveType to
     * VideoOrderInfoCallback. It passes the top activity only when that activity is a RequestHost.
     * With no requester, or when not in a chat, it ends at once.
     */
    @Synchronized
    fun leaveRoom(leaveType: Int = 0) {
        if (isInChatting) {
            // 通话中先请求本次通话的订单信息
            chatRequester?.also {
                val topActivity = AppUtils.getReliableTopActivity()
                it.subscribe(
                    it.client.getVideoOrderInfo(roomId),
                    VideoOrderInfoCallback(topActivity as? RequestHost, this, leaveType)
                )
            } ?: endChat(leaveType)
        } else {
            endChat(leaveType)
        }
    }

    /**
     * Does nothing at status 0, so a second leave after reset has no effect. reset runs last
     * because it nulls uiListener and imHelper, which the earlier steps use. Only leaveType 1
     * tells the server that this user left.
     */
    fun endChat(leaveType: Int) {
        if (chatStatus == 0) {
            return
        }
        uiListener?.exitRoom()
        removeFloatView()
        MediaHeartBeatService.stopHeartBeat()
        if (leaveType == 1) {
            imHelper?.notifyServerLeaveRoom()
        }
        reset()
    }

    /**
     * Fires every 1000 ms starting at once. Each tick posts to the main thread with the tag
     * "MediaChatController", so reset's cancelAllRunnables drops updates that are still pending.
     */
    fun startCallTimer() {
        timer = Timer()
        startSystemTime = System.currentTimeMillis()
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // 获取时间
                MomoMainThreadExecutor.postDelayed("MediaChatController", {
                    // For example, 125000 ms gives 125 seconds, shown as "2:05".
                    val time = System.currentTimeMillis() - startSystemTime
                    val second = time / 1000
                    val desc =
                        String.format("%d:%02d", second / 60, second % 60)
                    curFloatView?.setDesc(desc)
                    uiListener?.updateChatTime(desc)
                }, 1)
            }
        }
        timer?.schedule(timerTask, 0, 1000)
    }

    /**
     * Destroys the helpers and the presenter, stops the timer and both ring sounds, and puts the
     * session fields back to their defaults. It leaves sign, extra, selfUid, videoImageList and
     * the shared preview view as they are.
     */
    fun reset() {
        engineHelper?.destroy()
        engineHelper = null
        imHelper?.destroy()
        imHelper = null
        chatRequester?.onDestroy()
        chatRequester = null
        isFloatStatus = false
        chatStatus = 0
        audioMute = false
        speakerphoneInAudio = true
        mRemoteSurfaceView = null
        cameraOrientation = 1
        startIntimacy = -1f
        timer?.cancel()
        timer = null
        roomConfigEntity = null
        enterRoomBean = null
        uiListener = null
        curFloatView = null
        source = null
        MomoMainThreadExecutor.cancelAllRunnables("MediaChatController")
        SoundPlayer.getInstance().stop(R.raw.ring_friend_qchat_comming)
        FriendQchatRingPlayer.getInstance().stopPlayFriendQchatCommingRing()
    }

    /**
     * Drops the UI callback. When the screen closes for float mode, it shows the float window at
     * the activity's small preview size.
     */
    fun detachUI(finishForFloat: Boolean) {
        uiListener = null
        if (finishForFloat) {
            showFloatView(VideoChatActivity.smallPreviewWidth, VideoChatActivity.smallPreviewHeight)
        }
    }

    private fun getEngineListener(): VideoEngineListener {
        if (engineListener == null) {
            engineListener = object : VideoEngineListener {
                override fun onMemberJoin(
                    isSelf: Boolean,
                    uid: Long,
                ) {
                    logStats("用户 $uid 加入房间")
                    // When this user joins, the server is told, and the heartbeat starts only if
                    // that send returns code 0. When the other side joins, the call timer starts.
                    if (isSelf) {
                        imHelper?.notifyServerEnterRoom(object : PhotonIMClient.PhotonIMSendCallback {
                            override fun onSent(code: Int, msg: String?, time: Long) {
                                if (code == 0) {
                                    MediaHeartBeatService.startHeartBeat(remoteUid)
                                }
                            }
                        })
                    } else {
                        startCallTimer()
                    }
                }

                // Any member leaving, this user or the other side, ends the call with leave type
                // 1.
                override fun onMemberLeave(
                    isSelf: Boolean,
                    uid: Long,
                    reason: Int,
                ) {
                    logStats("onMemberLeave: uid: $uid", "reason" to reason)
                    leaveRoom(1)
                }

                override fun onEngineError() {
                    leaveRoom(1)
                }

                override fun onVideoChannelAdded(
                    userId: Long,
                    surfaceView: SurfaceView?,
                    width: Int,
                    height: Int,
                ) {
                    // Stored before routing, so that showFloatView can reuse it later.
                    mRemoteSurfaceView = surfaceView
                    if (isFloatStatus) {
                        // A voice chat's float view shows no remote video.
                        if (chatType == 1) {
                            // 语音聊天的浮层不显示远端画面
                        } else if (chatType == 2) {
                            curFloatView?.setStatus(2)
                            curFloatView?.addRemoteVideoView(mRemoteSurfaceView)
                        }
                    } else {
                        // Outside float mode, the open chat screen gets the remote view.
                        uiListener?.remoteViewCreated(mRemoteSurfaceView)
                    }
                    MDLog.e(
                        "MediaChatController",
                        "videoChannelAdded:uid: $userId,width:$width,height:$height")
                    logStats("videoChannelAdded")
                }

                // Asks the server for a new channel key before the current one expires.
                override fun onTokenPrivilegeWillExpire() {
                    logStats("onTokenPrivilegeWillExpire")
                    refreshChannelKey()
                }
            }
        }
        return engineListener!!
    }

    /**
     * True only at status 0.
     */
    fun noChat(): Boolean {
        return chatStatus == 0
    }

    /**
     * 美颜操作 "KEY_BEAUTY_SMOOTH", "KEY_BEAUTY_LIGHT", "KEY_BEAUTY_FACE", "KEY_BEAUTY_EYE"
     */
    fun applyBeauty(type: String) {
        // Uses the strength stored for that key in the user's KV store, or 0.5 when none is
        // stored.
        engineHelper?.setBeauty(type, AppSession.getCurrentUserKVStore().getFloat(type, 0.5f))
    }

    /**
     * Acts only at status 1, so a repeated call, or a call after reset, is ignored. A non-null
     * roomEntity replaces the room config, and the status becomes 2.
     */
    @Synchronized
    fun enterRoom(entity: MediaChatEnterRoomBean) {
        if (chatStatus != 1) {
            return
        }
        enterRoomBean = entity
        updateRoomConfigEntity(entity.roomEntity)
        chatStatus = 2
        // Fetches the intimacy value at entry in the background, so startIntimacy may stay -1 for
        // a while.
        ProfileManager.of().getUserWithCallback(entity.roomEntity?.remoteUid, object : ResultCallback<UserEntity> {
            override fun onCall(userEntity: UserEntity) {
                startIntimacy = userEntity.intimacy
            }
        })
        FriendQchatRingPlayer.getInstance().stopPlayFriendQchatCommingRing()
        uiListener?.enterRoom()
        // The engine joins 500 ms later. engineHelper is read when the delay ends, so nothing
        // happens if reset has run by then.
        MomoMainThreadExecutor.postDelayed("MediaIMHelper", {
            engineHelper?.enterRoom(chatType)
        }, 500)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because callers such as backToChat pass a context that is
     * not an Activity. CLEAR_TOP brings an existing chat screen to the front instead of stacking
     * another one.
     */
    fun startVideoChatActivity(context: Context, entity: SingleChatConfigEntity?) {
        val intent = Intent(context, VideoChatActivity::class.java)
        intent.putExtra("roomConfigEntity", entity)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    /**
     * A single TextureView is shared by the activity and the float view. It is taken off any
     * current parent so that the caller can add it. Its visibility is set on every call.
     */
    fun getCleanPreviewVideoView(isVisible: Boolean): TextureView {
        if (previewVideoView == null) {
            previewVideoView = TextureView(AppSession.getContext())
            previewVideoView!!.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                // When a surface appears, any old preview is stopped, the preview restarts on the
                // new surface with the new size, and all four stored beauty settings are applied
                // again.
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int,
                ) {
                    MDLog.e("MediaChatController", "width = $width    height = $height")
                    engineHelper?.mLiveEngine?.stopPreview()
                    engineHelper?.mLiveEngine?.startPreview(surface)
                    mLiveEngine?.setPreviewSize(width, height)
                    applyBeauty("KEY_BEAUTY_SMOOTH")
                    applyBeauty("KEY_BEAUTY_LIGHT")
                    applyBeauty("KEY_BEAUTY_FACE")
                    applyBeauty("KEY_BEAUTY_EYE")
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int,
                ) {
                    MDLog.e("MediaChatController", "width = $width    height = $height")
                    surface.setDefaultBufferSize(width, height)
                    mLiveEngine?.setPreviewSize(width, height)
                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    // Returning false means the view does not release the SurfaceTexture.
                    return false
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
        if (previewVideoView!!.parent != null) {
            val parent: ViewGroup?
            if (previewVideoView!!.parent is ViewGroup) {
                parent = previewVideoView!!.parent as ViewGroup?
                parent!!.removeView(previewVideoView)
            }
        }
        previewVideoView?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        return previewVideoView!!
    }

    fun  attachUI(uiListener: VideoRoomCallback) {
        this.uiListener = uiListener
    }

    /**
     * For video, the local preview goes in at index 0, behind the float view's other children. It
     * is left out while the callee (role 2) is still being rung, at status 1.
     */
    fun createFloatView(): VideoChatFloatView {
        val floatView = VideoChatFloatView(AppSession.getContext())
        if (chatType == 2 && !(chatRole == 2 && chatStatus == 1)) {
            val previewView = getCleanPreviewVideoView(true)
            floatView.addView(previewView, 0)
        }
        return floatView
    }


    /**
     * In a chat, voice gets float status 1, and video gets 2 plus the remote view. Before the chat
     * starts, the status is 0.
     */
    fun showFloatView(width: Int, height: Int) {

        val floatView = createFloatView()
        //通话中
        if (chatStatus == 2) {
            if (chatType == 1) {
                floatView.setStatus(1)
            } else if (chatType == 2) {
                floatView.setStatus(2)
                floatView.addRemoteVideoView(mRemoteSurfaceView)
            }
        } else {
            floatView.setStatus(0)
        }
        CallUtils.createFloatView(floatView, width, height)
        curFloatView = floatView
        isFloatStatus = true
        // The activity's callback is dropped, so the float view now receives the updates.
        uiListener = null
    }

    /**
     * Does nothing when there is no float view.
     */
    fun removeFloatView() {
        curFloatView?.let {
            CallUtils.removeFloatView(it)
            curFloatView = null
        }
    }

    /**
     * Asks for a new dynamic key for the current room. It parses the response data as JSON, reads
     * "key" and gives it to the engine only when it is not empty. With no chatRequester, no
     * request is sent.
     */
    fun refreshChannelKey() {
        chatRequester?.subscribe(HttpClientFactory.getLoggedInHttpClient(MediaChatApi::class.java).updateDynamicKey(roomConfigEntity?.roomId),
            object : ObserverBase<ApiResponseEntity<String>>(null) {
                override fun onSuccess(stringApiResponseEntity: ApiResponseEntity<String>?) {
                    stringApiResponseEntity ?: return
                    val json = JSONObject(stringApiResponseEntity.data)
                    val key = json.optString("key")
                    if (StringUtils.isNotEmpty(key)) {
                        mLiveEngine?.updateChannelKey(key)
                    }
                }
            })
    }

    /**
     * Reopens the chat screen with the current config only when in float mode, using the
     * application context.
     */
    fun backToChat() {
        if (isFloatStatus) {
            isFloatStatus = false
            val currentActivity = AppSession.getContext()
            startVideoChatActivity(currentActivity, roomConfigEntity)
        }
    }

    companion object {
        private var instance: MediaChatController? = null
        @JvmStatic
        fun getInstance(): MediaChatController {
            if (instance == null) {
                instance = MediaChatController()
                AppSession.getAccountManager().registerAccountEventListener(instance)
            }
            return instance!!
        }
    }

}
