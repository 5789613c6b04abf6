/*
 * Wraps an MMLiveEngine in push mode for a media chat room, configured from the room config held
 * by the shared MediaChatController. The constructor builds push, SEI, engine, room and audio
 * parameters, creates the engine from the engine config, and attaches an EngineEventHandler. That
 * handler forwards connection, join, leave, token and video-channel events to the optional
 * VideoEngineListener and logs the rest. Callers start a preview on a SurfaceView, call enterRoom
 * with the chat type, adjust beauty levels as needed, and call destroy to stop preview, leave,
 * stop pushing and release the engine. The config getters read roomConfigEntity on every call, so
 * they yield null until the controller holds one.
 */
package app.chat.invite

import android.view.SurfaceView
import app.session.AppKit
import com.galravan.mdlog.MDLog
import com.talvetra.baseutil.SavedFrames
import com.talvetra.momomediaext.MMLiveEngine
import com.talvetra.momomediaext.MMLiveEngine.MMLiveEngineType.LIVE_ENGINE_TYPE_PUSH
import com.talvetra.momomediaext.utils.MMLiveRoomParams
import com.talvetra.momomediaext.utils.MMLiveRoomParams.MMLiveClientRole
import com.talvetra.momomediaext.utils.MMLiveRoomParams.MMLivePushType
import com.talvetra.momomediaext.utils.MMLiveRoomParams.MMLivePushType.MMLiveTypeConfAG
import audio.playback.AudioRecordController
import app.live.listener.MMLiveEngineListenerAdapter
import media.engine.sei.SeiAssistant
import app.rtc.live.model.AudioEncodeParams
import app.rtc.live.model.EngineConfig
import app.live.media.rtc.PushStreamConfig

class MediaChatController2(bizListener: VideoEngineListener?) {

    /**
     * Assigned once in initEngine(), and destroy() releases the engine but leaves this reference
     * set.
     */
    private var engine: MMLiveEngine? = null
    private var audioParams: AudioEncodeParams? = null
    private var roomParams: MMLiveRoomParams? = null
    private var pushParams: PushStreamConfig? = null
    private var engineConfig: EngineConfig? = null
    private var seiAssistant: SeiAssistant? = null

    /**
     * Set from the constructor argument in init, and when it is null, engine events are only
     * logged or ignored.
     */
    private var bizListener: VideoEngineListener? = null

    /**
     * Captured once at construction from the account manager.
     */
    val selfUserId: String? = AppKit.getAccountManager().currentUserId
    val chatManager: MediaChatController = MediaChatController.getInstance()

    val mLiveEngine: MMLiveEngine?
        get() = engine

    val agoraAppId: String?
        get() {
            return chatManager.roomConfigEntity?.agoraAppId
        }

    val logAppId: String?
        get() {
            return chatManager.roomConfigEntity?.logAppId
        }

    val logAppSecret: String?
        get() {
            return chatManager.roomConfigEntity?.logAppSecret
        }
    val roomId: String?
        get() {
            return chatManager.roomConfigEntity?.roomId
        }

    /**
     * Defaults to selfUserId and is read by getRoomParams and getEngineConfig during construction,
     * so reassigning it later does not change parameters already built.
     */
    var userId: String? = selfUserId

    init {
        this.bizListener = bizListener
        initParams()
        initEngine()
        engine?.setPusherListener(EngineEventHandler())
    }

    fun destroy() {
        // Stops preview, leaves the room, stops the push and then releases the engine, in that
        // order.
        engine?.run {
            stopPreview()
            leaveRoom()
            stopPush()
            release()
        }
    }

    /**
     * Returns the stored instance once initParams has set audioParams. Before that, it builds a
     * new object each call with 64 kbps, 2 channels, 44100 Hz, 20 fps and a 528x960 size, and does
     * not store it itself.
     */
    fun getAudioParams(): AudioEncodeParams {
        if (audioParams != null) {
            return audioParams!!
        }
        val audioParams =
            AudioEncodeParams()
        audioParams.bitrate = 64000
        audioParams.channels = 2
        audioParams.sampleRate = 44100
        audioParams.fps = 20
        audioParams.width = 528
        audioParams.height = 960
        return audioParams
    }

    fun enterRoom(chatType: Int) {
        // Adds a mix input at x and y 0 with width and height 1 for the value getRoomParams took
        // from userId, then joins with the audio, room and push params. chatType 1 is passed as
        // true.
        val mixInputParams = PushStreamConfig.MixInputParams()
        mixInputParams.uid = roomParams?.e
        mixInputParams.x = 0f
        mixInputParams.y = 0f
        mixInputParams.width = 1f
        mixInputParams.height = 1f
        pushParams?.mixInputs?.add(mixInputParams)
        // roomKey is read here at entry rather than at construction, so it reflects the current
        // roomConfigEntity.
        roomParams?.g = chatManager.roomConfigEntity?.roomKey
        engine?.enterRoom(
            audioParams, roomParams, pushParams,
            chatType == 1
        )
        MDLog.e(
            "MediaChatController",
            "roomId:" + roomId + "      pushUrl:" + audioParams?.pushUrl
        )
    }

    /**
     * Same caching pattern as getAudioParams. It fills the broadcaster role, MMLiveTypeConfAG,
     * agoraAppId, userId and roomId, plus a flag that is true only when chatManager.chatType is 1.
     */
    fun getRoomParams(): MMLiveRoomParams {
        if (roomParams != null) {
            return roomParams!!
        }
        val roomParams = MMLiveRoomParams()
        roomParams.c = MMLiveClientRole.MMLiveRTCClientRoleBroadcaster
        roomParams.a = MMLiveTypeConfAG
        roomParams.b = agoraAppId
        roomParams.e = userId
        roomParams.f = roomId
        roomParams.d = chatManager.chatType == 1
        return roomParams
    }

    /**
     * Builds the config with fixed type "2" and role "0" plus logAppId, roomId and userId, and
     * returns the stored one once initParams has run.
     */
    fun getEngineConfig(): EngineConfig {
        if (engineConfig != null) {
            return engineConfig!!
        }
        val config = EngineConfig()
        config.appId = logAppId
        config.type = "2"
        config.role = "0"
        config.roomId = roomId
        config.userId = userId
        return config
    }

    /**
     * Must run before initEngine, because the engine is built from getEngineConfig() and setConfig
     * reads engineConfig.userId.
     */
    private fun initParams() {
        pushParams = PushStreamConfig()
        initSeiAssistant()
        engineConfig = getEngineConfig()
        roomParams = getRoomParams()
        audioParams = getAudioParams()
    }

    private fun initEngine() {
        engine = MMLiveEngine(
            getEngineConfig(),
            LIVE_ENGINE_TYPE_PUSH,
            AppKit.getContext()
        )
        // These two calls are made on the MMLiveEngine class rather than on this instance.
        MMLiveEngine.enableDomainAnalysis(AppKit.getContext(), true)
        // The log credentials come from roomConfigEntity, so they are null if no room config is
        // loaded yet.
        MMLiveEngine.setConfig(
            logAppId, logAppSecret,AppKit.getVersionName(),
            engineConfig?.userId, AppKit.getInnerVersionCode().toString(),null
        )
        engine?.run {
            initCvConfig("YOUR_CV_CONFIG_KEY")
            // Camera capture is fixed at 15 fps and a 720x1280 size.
            setCameraFps(15)
            setCameraSize(720, 1280)

            setLogLevel(0)
            // The singleton pass-through callback hands each recorded frame back as is.
            setAudioRecordDateCallback(PassThroughAudioCallback.getInstance())
            enableCameraRawData(true)

        }
    }


    /**
     * Creates the SeiAssistant on the first call and reuses it on later ones. Each call then
     * writes fixed values into its info and conf bean, with the conf id set to selfUserId.
     */
    private fun initSeiAssistant() {
        val seiAssistant =
            this.seiAssistant ?: SeiAssistant().apply {
                mid = selfUserId
            }.also { this.seiAssistant = it }
        seiAssistant.info.run {
            ctyp = 8
            ctime = 0
        }
        seiAssistant.obtainConfBean().run {
            id = selfUserId
            mu = 0
            ol = 0
            vo = 0.4f
            w = 1f
            h = 1f
        }
    }

    /**
     * Saves progress under the type key in the current user's KV store before applying it, so even
     * unknown keys are stored. Only the four listed keys reach the engine.
     */
    fun setBeauty(type: String, progress: Float) {
        AppKit.getCurrentUserKVStore().apply {
            put(type, progress)
        }
        when (type) {
            "KEY_BEAUTY_LIGHT" -> {
                engine?.setWhitenSkinLevel(progress)
            }
            "KEY_BEAUTY_SMOOTH" -> {
                engine?.setSmoothSkinLevel(progress)
            }
            "KEY_BEAUTY_EYE" -> {
                engine?.setEyeScaleLevel(progress)
            }
            "KEY_BEAUTY_FACE" -> {
                engine?.setFaceScaleLevel(progress)
            }
        }
    }


    /**
     * Stops any running preview first, so a second call with another SurfaceView restarts preview
     * there, using chatManager.cameraOrientation.
     */
    fun startPreview(view: SurfaceView) {
        engine?.run {
            stopPreview()
            startPreview(chatManager.cameraOrientation, view)
        }
    }


    // Hands recorded audio frames back unchanged
    internal class PassThroughAudioCallback private constructor() : AudioRecordController.FrameCallback {
        /**
         * Returns its input unchanged, null included.
         */
        override fun onAudioFrameAvailable(frames: SavedFrames?): SavedFrames? {
            return frames
        }

        companion object {
            /**
             * Created eagerly, and the private constructor leaves this as the only instance.
             */
            private val instance = PassThroughAudioCallback()
            fun getInstance(): PassThroughAudioCallback {
                return instance
            }
        }

    }

    /**
     * Inner class so it can reach bizListener. Connection loss, engine errors, push failures, join
     * failures and channel key requests all map to onEngineError. Local joins and leaves report
     * true, and remote ones report false.
     */
    inner class EngineEventHandler : MMLiveEngineListenerAdapter() {
        override fun onConnectionLost() {
            super.onConnectionLost()
            bizListener?.onEngineError()
        }

        override fun onEffectPlayCompleted(effectId: Int, errorCode: Int) {
            super.onEffectPlayCompleted(effectId, errorCode)
            MDLog.e("MediaChatController", "onEffectPlayCompleted: $errorCode")
        }

        override fun onEffectPlayError(errorCode: Int) {
            super.onEffectPlayError(errorCode)
            MDLog.e("MediaChatController", "onEffectPlayError: $errorCode")
        }

        override fun onEngineBufferStart(rtcType: MMLivePushType?, error: Int) {
            super.onEngineBufferStart(rtcType, error)
            MDLog.e("MediaChatController", "onEngineBufferStart")
        }

        override fun onEngineBufferStopped(rtcType: MMLivePushType, error: Int) {
            super.onEngineBufferStopped(rtcType, error)
            MDLog.e("MediaChatController", "onEngineBufferStopped $rtcType - $error")
        }

        override fun onEngineError(rtcType: MMLivePushType?, what: Int, extra: Int) {
            super.onEngineError(rtcType, what, extra)
            bizListener?.onEngineError()
        }

        override fun onEnginePushFailed(rtcType: MMLivePushType, what: Int, extra: Int) {
            super.onEnginePushFailed(rtcType, what, extra)
            bizListener?.onEngineError()
        }

        override fun onEnginePushReplaced(rtcType: MMLivePushType, error: Int) {
            super.onEnginePushReplaced(rtcType, error)
        }

        override fun onEnginePushStarting(rtcType: MMLivePushType?, error: Int) {
            super.onEnginePushStarting(rtcType, error)
        }

        override fun onEnginePushStopped(rtcType: MMLivePushType, error: Int) {
            super.onEnginePushStopped(rtcType, error)
        }

        override fun onHeartBeat(pubType: String?, type: String?, log: String?) {
            super.onHeartBeat(pubType, type, log)
            MDLog.e("MediaChatController", "onHeartBeat")
        }

        /**
         * A failed join is reported the same way as a lost connection.
         */
        override fun onJoinChannelFailed(channel: String, uid: Long) {
            super.onJoinChannelFailed(channel, uid)
            bizListener?.onEngineError()
        }

        override fun onLocalJoinChannel(channel: String, uid: Long, rtcType: MMLivePushType?) {
            super.onLocalJoinChannel(channel, uid, rtcType)
            bizListener?.onMemberJoin(true, uid)
        }

        override fun onLocalLeaveChannel(
            uid: Long,
            reason: Int,
            rtcType: MMLivePushType?
        ) {
            super.onLocalLeaveChannel(uid, reason, rtcType)
            bizListener?.onMemberLeave(true, uid, reason)
        }

        override fun onMemberAudioMuted(uid: Long, muted: Boolean) {
            super.onMemberAudioMuted(uid, muted)
            MDLog.e("MediaChatController", "onMemberAudioMuted")
        }

        override fun onMemberJoinChannel(
            channel: String,
            uid: Long,
            rtcType: MMLivePushType?
        ) {
            super.onMemberJoinChannel(channel, uid, rtcType)
            bizListener?.onMemberJoin(false, uid)
        }

        override fun onMemberLeaveChannel(
            uid: Long,
            reason: Int,
            rtcType: MMLivePushType?
        ) {
            super.onMemberLeaveChannel(uid, reason, rtcType)
            bizListener?.onMemberLeave(false, uid, reason)
        }

        override fun onMemberVideoMuted(uid: Long, muted: Boolean) {
            super.onMemberVideoMuted(uid, muted)
            MDLog.e("MediaChatController", "onMemberVideoMuted")
        }

        override fun onMusicPlayCompleted(errorCode: Int) {
            super.onMusicPlayCompleted(errorCode)
            MDLog.e("MediaChatController", "onMusicPlayCompleted: $errorCode")
        }

        override fun onMusicPlayError(errorCode: Int) {
            super.onMusicPlayError(errorCode)
            MDLog.e("MediaChatController", "onMusicPlayError: $errorCode")
        }

        override fun onPushLevelChange(newTargetBitrate: Int, newTargetFps: Int) {
            super.onPushLevelChange(newTargetBitrate, newTargetFps)
            MDLog.e("MediaChatController", "onPushLevelChange: ")
        }

        override fun onReceivedFirstVideoFrame(uid: Long, width: Int, height: Int) {
            super.onReceivedFirstVideoFrame(uid, width, height)
            MDLog.e(
                "MediaChatController",
                "onReceivedFirstVideoFrame, uid:$uid,width:$width,height:$height")
        }

        /**
         * A channel key request is forwarded as an engine error rather than answered with a new
         * key.
         */
        override fun onRequestChannelKey() {
            super.onRequestChannelKey()
            bizListener?.onEngineError()
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            // Token expiry is forwarded through its own callback rather than as an error.
            bizListener?.onTokenPrivilegeWillExpire()
        }

        override fun onVideoChannelAdded(
            uid: Long,
            surfaceView: SurfaceView?,
            width: Int,
            height: Int
        ) {
            super.onVideoChannelAdded(uid, surfaceView, width, height)
            // The remote video surface and its size are passed through to the listener for
            // display.
            bizListener?.onVideoChannelAdded(uid, surfaceView, width, height)
        }

        override fun onVideoChannelRemove(userId: Long, reason: Int) {
            // Unlike the other overrides, this one does not call super and only logs.
            MDLog.e(
                "MediaChatController",
                "videoChannelRemove:uid: $userId,reason:$reason")
        }
    }

}
