/*
 * Runs the voice side of a chat room on a push-type live engine. The constructor builds the SEI
 * data, the engine config, the room params and the audio params from the room entity held by the
 * shared controller. It then creates the engine and attaches a listener. enterRoom joins with
 * those configs, starts volume reports, applies the mute flag and then supplies a channel key: the
 * room's stored key, or one fetched from the server. Engine callbacks are forwarded to
 * bizListener, while token expiry and key requests trigger a fresh key fetch. destroy leaves the
 * room, stops pushing and releases the engine.
 */
package app.chatroom.im

import com.galravan.mdlog.MDLog
import com.talvetra.baseutil.SavedFrames
import com.talvetra.mediacore.audio.AudioVolumeWeight
import com.talvetra.momomediaext.MMLiveEngine
import com.talvetra.momomediaext.MMLiveEngine.MMLiveEngineType
import com.talvetra.momomediaext.utils.MMLiveRoomParams
import com.talvetra.momomediaext.utils.MMLiveRoomParams.MMLiveClientRole
import com.talvetra.momomediaext.utils.MMLiveRoomParams.MMLivePushType
import com.talvetra.moremo.base.mvvm.BaseViewModel
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomCommonEntity
import app.util3.StringUtils
import app.session.AppKit
import app.base.mvp.viewmodel.ObserverBase
import audio.playback.AudioRecordController
import app.live.listener.MMLiveEngineListenerAdapter
import media.engine.sei.SeiAssistant
import app.rtc.live.model.AudioEncodeParams
import app.rtc.live.model.EngineConfig
import app.live.media.rtc.PushStreamConfig
import org.json.JSONObject

/**
 * bizListener may be null or swapped at any time, because every callback reads it through a safe
 * call; while it is null, events are only logged.
 */
class ChatRoomRtcManager(var bizListener: VoiceEventListener?) {
    private var mLiveEngine: MMLiveEngine? = null
    private var rtcConfig: EngineConfig? = null
    private var audioConfig: AudioEncodeParams? = null
    private var roomParams: MMLiveRoomParams? = null
    private var videoConfig: PushStreamConfig? = null

    private var seiAssist: SeiAssistant? = null

    private val chatRoomController = ChatRoomController.getInstance()
    /**
     * Read once at construction, so later changes to the controller's entity are not seen by the
     * app id, secret and room key getters below.
     */
    private val roomEntity: ChatRoomCommonEntity? =
        chatRoomController.chatRoomCommonEntity
    private var localUserId: String? = AppKit.getAccountManager().currentUserId

    private val roomController = ChatRoomController.getInstance()
    /**
     * Holds the same value as localUserId and is used for the SEI identity.
     */
    private val selfUserId: String? = localUserId

    /**
     * initConfigs must run before initEngine, since initEngine passes rtcConfig.b to setConfig and
     * getRtcConfig returns the already built rtcConfig. The listener can only be attached once the
     * engine exists.
     */
    init {
        initConfigs()
        initEngine()
        mLiveEngine?.setPusherListener(RtcEventListener())
    }

    /**
     * Each getter returns the cached field when it is non-null, so at construction every config is
     * built fresh from the room entity, and any later call would reuse it.
     */
    private fun initConfigs() {
        videoConfig = PushStreamConfig()
        initSeiAssist()

        rtcConfig = getRtcConfig()
        // 初始化引擎传入的房间参数
        roomParams = getRoomParams()

        audioConfig = getAudioConfig()
    }

    /**
     * The SeiAssistant is created only on the first call, while the fields below are reset on
     * every call.
     */
    private fun initSeiAssist() {
        if (seiAssist == null) {
            seiAssist = SeiAssistant().apply {
                setMid(selfUserId)
            }
        }
        seiAssist!!.info.ctyp = 8
        seiAssist!!.info.ctime = 0L

        // Fills the local user's conf entry; per the inline notes, mu and ol hold the mute and
        // online flags, both written as 0 here.
        seiAssist!!.obtainConfBean().apply {
            id = selfUserId
            mu = 0 //是否静音
            ol = 0 //是否在线
            vo = 0.4f
            w = 1f
            h = 1f
        }
    }

    /**
     * getRtcConfig returns the rtcConfig built by initConfigs, so the engine and the log config
     * share the same ids.
     */
    internal fun initEngine() {
        mLiveEngine = MMLiveEngine(
            getRtcConfig(), MMLiveEngineType.LIVE_ENGINE_TYPE_PUSH,
            AppKit.getContext()
        )
        // 设置使用rtc日志的秘钥
        MMLiveEngine.enableDomainAnalysis(AppKit.getContext(), true)
        MMLiveEngine.setConfig(
            getLogAppId(), getLogAppSecret(),
            AppKit.getVersionName(), rtcConfig?.b, AppKit.getInnerVersionCode().toString(), null
        )
        mLiveEngine?.run {
            setCameraFps(15)
            setCameraSize(720, 1280)
            setLogLevel(0)
            // enable audio record callback

            setAudioRecordDateCallback(PassThroughFrameCallback)
            enableCameraRawData(true)
        }
    }

    fun enterRoom() {
        // Any current session is left before joining, so that calling enterRoom again starts from
        // a clean state.
        mLiveEngine?.leaveRoom()

        // Each call adds one mix input to videoConfig.h. The input is keyed by roomParams.e, the
        // local user id, with b and c set to 0 and d and e set to 1.
        val inputParams = PushStreamConfig.MixInputParams()
        inputParams.a = roomParams?.e

        inputParams.b = 0f
        inputParams.c = 0f
        inputParams.d = 1f
        inputParams.e = 1f

        videoConfig?.h?.add(inputParams)

        with(mLiveEngine) {
            this?.enterRoom(audioConfig, roomParams, videoConfig, true)
            // Volume reports arrive in RtcEventListener.onAudioVolumeIndication and are forwarded
            // to bizListener.
            this?.enableAudioVolumeIndication(500, 3)
            // Reads isAudioMuted from the controller's current entity rather than the roomEntity
            // snapshot; a missing entity or user info counts as unmuted.
            val isOnmicFlag = roomController.chatRoomCommonEntity?.selfUserInfo?.isAudioMuted ?: false
            refreshEngineAudio(isOnmicFlag)
            this
        }

        // The key is set after the join call. A null or empty stored key leads to a server request
        // instead.
        updateChannelKey(roomEntity?.roomKey)
    }

    /**
     * With no argument, roomKey is null, so the key is always fetched through the controller's
     * client for the current room id. ChannelKeyCallback applies the result later, and client!!
     * throws if the controller has no client.
     */
    private fun updateChannelKey(roomKey: String? = null) {
        if (StringUtils.isNotEmpty(roomKey)) {
            mLiveEngine?.updateChannelKey(roomKey)
        } else {
            roomController.run {
                subscribe(client!!.updateDynamicKey(chatRoomController.getRoomId()), ChannelKeyCallback(null,this@ChatRoomRtcManager))
            }
        }
    }

    fun refreshEngineAudio(isMuted: Boolean) {
        mLiveEngine?.setLocalAudioMute(isMuted)
    }
    fun refreshEngineRole(role: MMLiveClientRole) {
        mLiveEngine?.setClientRole(role)
    }

    private fun getAgoraAppId(): String?  = roomEntity?.agoraAppId


    private fun getAgoraAppSecret(): String? = roomEntity?.agoraAppSecret

    private fun getLogAppId(): String? = roomEntity?.logAppId

    private fun getLogAppSecret(): String? = roomEntity?.logAppSecret

    private fun getRoomId(): String? = chatRoomController.getRoomId()

    /**
     * Built only when audioConfig is null; the numbers are passed to the engine unchanged.
     */
    private fun getAudioConfig(): AudioEncodeParams = audioConfig ?: run {
        AudioEncodeParams().apply {
            e = 64 * 1000
            g = 2
            f = 44100
            a = 20
            b = 528
            c = 960
        }
    }

    /**
     * The role follows mic state: a user on the mic joins as Broadcaster, anyone else as Audience.
     * d records whether this user is the master.
     */
    private fun getRoomParams(): MMLiveRoomParams = roomParams ?: run {
        MMLiveRoomParams().apply {
            a = MMLiveRoomParams.MMLivePushType.MMLiveTypeConfAG
            b = getAgoraAppId()
            e = localUserId
            f = getRoomId()
            g = getAgoraAppSecret()
            d = chatRoomController.amIMaster()
            c = if (chatRoomController.amIOnMicro()) MMLiveRoomParams.MMLiveClientRole.MMLiveRTCClientRoleBroadcaster else MMLiveRoomParams.MMLiveClientRole.MMLiveRTCClientRoleAudience
        }
    }

    private fun getRtcConfig(): EngineConfig = rtcConfig ?: run {
        EngineConfig().apply {
            a = getLogAppId()
            e = "2"
            d = "0"
            c = getRoomId()
            b = localUserId
        }
    }

    /**
     * Leaves the room, stops pushing and then releases the engine, in that order; nothing in this
     * class recreates the engine afterwards.
     */
    fun destroy() {
        mLiveEngine?.run {
            leaveRoom()
            stopPush()
            release()
        }
    }

    /**
     * Connection loss, engine errors, push failures and join failures all reach the same
     * bizListener.onEngineError, so the listener cannot tell them apart. Join and leave events
     * pass true for the local user and false for remote members.
     */
    private inner class RtcEventListener : MMLiveEngineListenerAdapter() {
        override fun onConnectionLost() {
            super.onConnectionLost()
            bizListener?.onEngineError()
            MDLog.e(RtcEventListener::class.java.simpleName, "onConnectionLost")
        }

        override fun onEngineError(
            rtcType: MMLivePushType?,
            what: Int,
            extra: Int
        ) {
            super.onEngineError(rtcType, what, extra)
            bizListener?.onEngineError()
            MDLog.e(RtcEventListener::class.java.simpleName, "onEngineError")
        }

        override fun onEnginePushFailed(
            rtcType: MMLivePushType,
            what: Int,
            extra: Int
        ) {
            super.onEnginePushFailed(rtcType, what, extra)
            bizListener?.onEngineError()
            MDLog.e(
                RtcEventListener::class.java.simpleName,
                "onEnginePushFailed, what=$what"
            )
        }

        override fun onJoinChannelFailed(channel: String, uid: Long) {
            super.onJoinChannelFailed(channel, uid)
            bizListener?.onEngineError()
            MDLog.e(RtcEventListener::class.java.simpleName, "onJoinChannelFailed")
        }

        override fun onAudioVolumeIndication(
            speakers: Array<AudioVolumeWeight?>?,
            totalVolume: Int
        ) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            bizListener?.onAudioVolumeIndication(speakers, totalVolume)
            MDLog.e(RtcEventListener::class.java.simpleName, "onAudioVolumeIndication")
        }

        override fun onLocalJoinChannel(
            channel: String,
            uid: Long,
            rtcType: MMLivePushType?
        ) {
            super.onLocalJoinChannel(channel, uid, rtcType)
            bizListener?.onMemberJoin(true, uid)
            MDLog.e(RtcEventListener::class.java.simpleName, "onLocalJoinChannel, uid=$uid")
        }

        override fun onLocalLeaveChannel(
            uid: Long,
            reason: Int,
            rtcType: MMLivePushType?
        ) {
            super.onLocalLeaveChannel(uid, reason, rtcType)
            bizListener?.onMemberLeave(true, uid, reason)
            MDLog.e(RtcEventListener::class.java.simpleName, "onLocalLeaveChannel, uid=$uid")
        }

        override fun onMemberJoinChannel(
            channel: String,
            uid: Long,
            rtcType: MMLivePushType?
        ) {
            super.onMemberJoinChannel(channel, uid, rtcType)
            bizListener?.onMemberJoin(false, uid)
            MDLog.e(RtcEventListener::class.java.simpleName, "onMemberJoinChannel, uid=$uid")
        }

        override fun onMemberLeaveChannel(
            uid: Long,
            reason: Int,
            rtcType: MMLivePushType?
        ) {
            super.onMemberLeaveChannel(uid, reason, rtcType)
            bizListener?.onMemberLeave(false, uid, reason)
            MDLog.e(RtcEventListener::class.java.simpleName, "onMemberLeaveChannel, uid=$uid")
        }

        /**
         * Calls updateChannelKey without a key, so a new one is always requested from the server
         * rather than reusing roomEntity.roomKey.
         */
        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            updateChannelKey()
            MDLog.e(RtcEventListener::class.java.simpleName, "onTokenPrivilegeWillExpire")
        }

        override fun onRequestChannelKey() {
            super.onRequestChannelKey()
            updateChannelKey()
        }
    }

    object PassThroughFrameCallback : AudioRecordController.FrameCallback {
        override fun onAudioFrameAvailable(frames: SavedFrames?): SavedFrames? {
            return frames
        }
    }

    /**
     * Constructed with a null view model. The response data must be a JSON object string. A null
     * body, a missing "key" field or an empty key leaves the engine's current key in place, and
     * malformed data makes the JSONObject constructor throw.
     */
    private class ChannelKeyCallback(model: BaseViewModel<*>?, private val manager: ChatRoomRtcManager) :
        ObserverBase<ApiResponseEntity<String>>(model) {

        override fun onSuccess(bean: ApiResponseEntity<String>?) {
            if (bean?.data == null) {
                return
            }

            val obj = JSONObject(bean.data)
            if (obj.has("key")) {
                val key = obj.optString("key")
                if (StringUtils.isNotEmpty(key)) {
                    manager.mLiveEngine?.updateChannelKey(key)
                }
            }
        }
    }

}
