/*
 * Wraps a live-room SDK adapter behind one facade. The constructor sets the native library path,
 * builds a default transcoding config and creates the adapter, with the inner RoomAdapterDelegate
 * as its callback sink. SDK callbacks reach that delegate, which logs them, updates the joined
 * flag and the remote-video user list, and hands them to the RoomEventDispatcher. The dispatcher
 * relays them to the listener given to setLiveRoomListener, posting kick-out, room-closed,
 * warning, error and debug-log callbacks to the main thread and running the rest on the calling
 * thread. Almost every public method forwards to sdkAdapter and does nothing, or returns a
 * fallback, once destory has cleared it.
 */
package live.room.onesec;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

import com.tencent.iliveroom.OneSecAdapter;
import com.tencent.iliveroom.OneSecAdapterParams;
import com.tencent.iliveroom.TXILiveRoomAudioDelegateAdapter;
import com.tencent.iliveroom.TXILiveRoomDefine;
import com.tencent.iliveroom.TXILiveRoomDelegateAdapter;
import com.tencent.iliveroom.TXILiveRoomVideoRenderDelegate;
import com.tencent.rtmp.TXLiveBase;

import app.push.stats.Logger;

import java.util.ArrayList;

/**
 * Each instance owns at most one adapter at a time. enterSdkRoom creates a new adapter when the
 * field is null, so a room can be entered again after destory.
 */
public class OneSecRoom {
    /**
     * Turns raw SDK callbacks into RoomEventListener calls on the dispatcher and keeps roomJoined
     * and remoteVideoUsers in step with join, quit and has-video events. It reaches the dispatcher
     * through getEventListener, which is set in the constructor before any adapter exists.
     */
    public class RoomAdapterDelegate extends TXILiveRoomDelegateAdapter {

        @Override
        public void onError(long userId, int errCode, String errMsg) {
            // The userId is logged but not forwarded, because the dispatcher's onError takes only
            // a code and a message.
            Logger.getInstance().e(TAG, "onError->userId: " + userId + ", errCode: " + errCode + ", errMsg: " + errMsg);
            getEventListener().onError(errCode, errMsg);
        }

        @Override
        public void onWarning(long userId, int warningCode, String warningMsg) {
            Logger.getInstance().e(TAG, "onWarning->userId: " + userId + ", warningCode: " + warningCode+", warningMsg: " + warningMsg);
            // A warning reaches the listener twice: first as a debug-log line and then as a
            // structured warning. For userId 7, code 1101 and message "x", the line is
            // "[7][Warn]1101-x". Both are posted to the main thread, so they arrive in that order.
            getEventListener().onDebugLog("["+userId+"][Warn]"+warningCode+"-"+warningMsg);
            getEventListener().onWarning(userId, warningCode, warningMsg);
        }

        @Override
        public void onEvent(long userId, int eventId, String eventMsg) {
            Logger.getInstance().e(TAG, "onEvent->userId: " + userId + ", eventId: " + eventId+", eventMsg: " + eventMsg);
            getEventListener().onEvent(userId, eventId, eventMsg);
        }

        @Override
        public void onJoinRoomSuccess(String roomId) {
            Logger.getInstance().e(TAG, "onJoinRoomSuccess->roomId: " + roomId);
            // The flag is set before notifying, so a listener that reads roomJoined inside
            // onRoomEntered already sees true.
            setJoined(true);
            // Success and failure share onRoomEntered. Here errCode is 0 with an empty message,
            // while onJoinRoomFailed passes the SDK's code, so listeners tell the two apart by the
            // code.
            getEventListener().onRoomEntered(roomId, 0, "");
        }

        @Override
        public void onJoinRoomFailed(String roomId, int errCode, String errMsg) {
            setJoined(false);
            Logger.getInstance().e(TAG, "onJoinRoomFailed->roomId: " + roomId+", errCode:" + errCode + ", errMsg: " + errMsg);
            getEventListener().onRoomEntered(roomId, errCode, errMsg);
        }

        @Override
        public void onQuitRoomSuccess(String roomId) {
            // The flag is cleared before the listener hears of the quit, matching the order used
            // on join.
            setJoined(false);
            Logger.getInstance().e(TAG, "onQuitRoomSuccess->roomId: " + roomId);
            getEventListener().onRoomQuited(roomId, 0, "");
        }

        @Override
        public void onQuitRoomFailed(String roomId, int errCode, String errMsg) {
            // A failed quit is only logged. roomJoined keeps its value and the listener is not
            // told.
            Logger.getInstance().e(TAG, "onQuitRoomFailed->roomId: " + roomId);
        }

        @Override
        public void onKickOut(String roomId, long userId) {
            getEventListener().onKickOut(roomId, userId);
        }

        @Override
        public void onRoomRoleChanged(String roomId, int oldRole, int newRole) {
            getEventListener().onRoomRoleChanged(roomId, oldRole, newRole);
        }

        @Override
        public void onRoomHasVideo(String roomId, long userId) {
            Logger.getInstance().e(TAG, "onRoomHasVideo->roomId: " + roomId+", userId: " +userId);
            // The contains check keeps the list free of duplicates. The boxed Long values are
            // compared with equals. No method in this class removes entries, so a user stays
            // listed after leaving.
            if (!getRemoteVideoUsers().contains(userId)) { getRemoteVideoUsers().add(userId); }
            // Reported with play type 0. onVideoPlay below uses the same value for onStartPlay.
            getEventListener().onHasVideo(roomId, userId, 0);
        }

        public void onVideoPlay(String roomId, long userId) {
            Logger.getInstance().e(TAG, "onVideoPlay->roomId: " + roomId+", userId: " +userId);
            getEventListener().onStartPlay(roomId, userId, 0);
        }

        @Override
        public void onRoomBroadcasterIn(String roomId, long userId) {
            getEventListener().onMemberIn(roomId, userId);
        }

        @Override
        public void onRoomBroadcasterOut(String roomId, long userId, int reason) {
            // The SDK's reason code is dropped, because onMemberOut takes only room and user.
            getEventListener().onMemberOut(roomId, userId);
        }

        @Override
        public void onStatus(String roomId, ArrayList<TXILiveRoomDefine.TXILiveRoomStatus> list) {
            getEventListener().onStatus(roomId, list);
        }

        @Override
        public void onRoomVideoMuted(String roomId, long userId, boolean muted) {
            // Muted events check for a null dispatcher; the other callbacks here rely on the
            // constructor having set it.
            if (getEventListener() != null) {
                getEventListener().onRoomVideoMuted(roomId, userId, muted);
            }
        }

        @Override
        public void onRoomAudioMuted(String roomId, long userId, boolean muted) {
            if (getEventListener() != null) {
                getEventListener().onRoomAudioMuted(roomId, userId, muted);
            }
        }

        @Override
        public void onRoomVideoQosChanged(String roomId, int level, int reason) {
            getEventListener().onRoomVideoQosChanged(roomId, level, reason);
        }

        /**
         * These overrides and the mix-transcoding ones below only call super. Face points, texture
         * hooks, connect-other-room and mix-config results are therefore not relayed to the
         * dispatcher, even though it has onConnectOtherRoom, onDisconnectOtherRoom,
         * onSetMixTranscodingConfig and onClearMixTranscodingConfig.
         */
        @Override
        public void onDetectFacePoints(float[] facePoints) {
            super.onDetectFacePoints(facePoints);
        }

        @Override
        public int onTextureCustomProcess(int textureId, int width, int height) {
            return super.onTextureCustomProcess(textureId, width, height);
        }

        @Override
        public void onTextureDestoryed() {
            super.onTextureDestoryed();
        }

        @Override
        public void onConnectOtherRoom(long userId, int errCode, String errMsg) {
            super.onConnectOtherRoom(userId, errCode, errMsg);
        }

        @Override
        public void onDisconnectOtherRoom(int errCode, String errMsg) {
            super.onDisconnectOtherRoom(errCode, errMsg);
        }

        @Override
        public void onRecvMessage(String roomId, long userId, byte[] message) {
            getEventListener().onRecvMessage(roomId, userId, message);
        }

        @Override
        public void onRecvStreamMessage(String roomId, long userId, int cmdID, byte[] message) {
            getEventListener().onRecvStreamMessage(roomId, userId, cmdID, message);
        }

        @Override
        public void onStreamMessageError(String roomId, long userId, int error, int cmdID, int seq) {
            getEventListener().onStreamMessageError(roomId, userId,  error,  cmdID,  seq);
        }

        @Override
        public void onSetMixTranscodingConfig(int errCode, String errMsg) {
            super.onSetMixTranscodingConfig(errCode, errMsg);
        }

        @Override
        public void onStartPublishCDNStream(int retCode, String errMsg) {
            // The base handler runs first, then the result is forwarded. The stop-publish callback
            // below follows the same pattern.
            super.onStartPublishCDNStream(retCode, errMsg);
            getEventListener().onStartPublishCDNStream(retCode, errMsg);
        }

        @Override
        public void onStopPublishCDNStream(int retCode, String errMsg) {
            super.onStopPublishCDNStream(retCode, errMsg);
            getEventListener().onStopPublishCDNStream(retCode, errMsg);
        }

        @Override
        public void onClearMixTranscodingConfig(int errCode, String errMsg) {
            super.onClearMixTranscodingConfig(errCode, errMsg);
        }
    }


    /**
     * 房间事件回调
     */
    public class RoomEventDispatcher implements RoomEventListener {
        /**
         * Bound to the main looper and used only by the five callbacks that post. All others run
         * on whichever thread the SDK calls from.
         */
        public final Handler mainHandler;
        /**
         * May be null; every forward checks it. Posted runnables check it again when they run,
         * because setRoomMemberEventListener may have replaced or cleared it after the post.
         */
        public RoomEventListener target;

        public RoomEventDispatcher(RoomEventListener listener) {
            this.target = listener;
            // Looper.getMainLooper works from any thread, so the dispatcher can be built off the
            // main thread.
            mainHandler = new Handler(Looper.getMainLooper());  //确保回调在主线程
        }

        /**
         * Passing null silences forwarding. Runnables already queued on mainHandler use whatever
         * target is set when they run, not the one set when they were posted.
         */
        public void setRoomMemberEventListener(RoomEventListener listener) {
            this.target = listener;
        }

        @Override
        public void onStartPublishCDNStream(final int errCode, final String errMsg) {
            if (target != null) {
                target.onStartPublishCDNStream(errCode, errMsg);
            }
        }

        @Override
        public void onStopPublishCDNStream(final int errCode, final String errMsg) {
            if (target != null) {
                target.onStopPublishCDNStream(errCode, errMsg);
            }
        }

        @Override
        public void onClearMixTranscodingConfig(final int errCode, final String errMsg) {
            if (target != null) {
                target.onClearMixTranscodingConfig(errCode, errMsg);
            }
        }

        @Override
        public void onSetMixTranscodingConfig(int errCode, String errMsg) {
            if (target != null) {
                target.onSetMixTranscodingConfig(errCode, errMsg);
            }
        }


        @Override
        public void onRoomEntered(String roomId, int errCode, String errMsg) {
            // logFormatted goes through onDebugLog, which always posts. So for the same event,
            // target.onRoomEntered runs before the matching debug-log line, even when this is
            // called on the main thread.
            logFormatted("[OneSec] onRoomEntered, roomId {%s} errCode {%d} errMsg {%s}", roomId, errCode, errMsg);
            if (target != null) {
                target.onRoomEntered(roomId, errCode, errMsg);
            }
        }

        @Override
        public void onRoomQuited(String roomId, int errCode, String errMsg) {
            logFormatted("[OneSec] onRoomQuited, roomId {%s} errCode {%d} errMsg {%s}", roomId, errCode, errMsg);
            if (target != null) {
                target.onRoomQuited(roomId, errCode, errMsg);
            }
        }

        @Override
        public void onKickOut(final String roomId, final long userId) {
            // Unlike the other logged callbacks, the room and user ids are left out of this log
            // line.
            logFormatted("[OneSec] onKickedOut");
            if (target != null) {
                // The outer null check avoids posting when no listener is set. The inner check
                // covers a listener that was cleared before the runnable ran.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onKickOut(roomId, userId);
                        }
                    }
                });
            }
        }

        @Override
        public void onRoomRoleChanged(String roomId, int oldRole, int newRole) {
            if (target != null) {
                target.onRoomRoleChanged(roomId, oldRole, newRole);
            }
        }

        /**
         * No callback in RoomAdapterDelegate calls onRoomClosed or onNoVideo, so these run only
         * when other code calls the dispatcher directly.
         */
        @Override
        public void onRoomClosed(final String roomId) {
            logFormatted("[OneSec] onRoomClosed, RoomId {%s}", roomId);
            if (target != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onRoomClosed(roomId);
                        }
                    }
                });
            }
        }

        @Override
        public void onMemberIn(String roomId, long userId) {
            // %d accepts the long userId, so a user id of 42 in room "r1" logs "[OneSec]
            // onMemberIn, roomId {r1} userId {42}".
            logFormatted("[OneSec] onMemberIn, roomId {%s} userId {%d}", roomId, userId);
            if (target != null) {
                target.onMemberIn(roomId, userId);
            }
        }

        @Override
        public void onMemberOut(String roomId, long userId) {
            logFormatted("[OneSec] onMemberOut, roomId {%s} userId {%d}", roomId, userId);
            if (target != null) {
                target.onMemberOut(roomId, userId);
            }
        }

        @Override
        public void onHasVideo(String roomId, long userId, int playtype) {
            logFormatted("[OneSec] onHasVideo, roomId {%s} userId {%d} type {%d}", roomId, userId, playtype);
            if (target != null) {
                target.onHasVideo(roomId, userId, playtype);
            }
        }

        @Override
        public void onNoVideo(String roomId, long userId, int playtype) {
            logFormatted("[OneSec] onNoVideo, roomId {%s} userId {%d} type {%d}", roomId, userId, playtype);
            if (target != null) {
                target.onNoVideo(roomId, userId, playtype);
            }
        }

        /**
         * Runs on the SDK's thread, unlike warnings and errors.
         */
        @Override
        public void onStartPlay(final String roomId, final long userId, int playType) {
            logFormatted("[OneSec] onStartPlay, roomId {%s} userId {%d} type {%d}", roomId, userId, playType);
            if (target != null) {
                target.onStartPlay(roomId, userId, playType);
            }
        }

        @Override
        public void onRoomVideoMuted(String roomId, long userId, boolean muted) {
            if (target != null) {
                target.onRoomVideoMuted(roomId, userId, muted);
            }
        }

        @Override
        public void onRoomAudioMuted(String roomId, long userId, boolean muted) {
            if (target != null) {
                target.onRoomAudioMuted(roomId, userId, muted);
            }
        }

        @Override
        public void onRoomVideoQosChanged(String roomId, int level, int reason) {
            if (target != null) {
                target.onRoomVideoQosChanged(roomId, level, reason);
            }
        }

        @Override
        public void onWarning(final long userId, final int warningCode, final String warningMsg) {
            if (target != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onWarning(userId, warningCode, warningMsg);
                        }
                    }
                });
            }
        }

        /**
         * Errors are always delivered on the main thread, after any work already queued there.
         */
        @Override
        public void onError(final int errorCode, final String errMsg) {
            if (target != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onError(errorCode, errMsg);
                        }
                    }
                });
            }
        }

        /**
         * The status list is passed through as received. The listener gets the SDK's own list
         * instance.
         */
        @Override
        public void onStatus(String roomId, ArrayList<TXILiveRoomDefine.TXILiveRoomStatus> list) {
            if (target != null) {
                target.onStatus(roomId, list);
            }
        }

        @Override
        public void onEvent(long userId, int evtID, String param) {
            if (target != null) {
                target.onEvent(userId, evtID, param);
            }
        }

        @Override
        public void onRecvMessage(String roomId, long userId, byte[] message) {
            if (target != null) {
                target.onRecvMessage(roomId, userId, message);
            }
        }

        @Override
        public void onRecvStreamMessage(String roomId, long userId, int cmdID, byte[] message)
        {
            if (target != null) {
                target.onRecvStreamMessage(roomId, userId, cmdID, message);
            }
        }

        @Override
        public void onStreamMessageError(String roomId, long userId, int error, int cmdID, int seq) {
            if (target != null) {
                target.onStreamMessageError(roomId, userId, error,  cmdID,  seq);
            }
        }

        @Override
        public void onConnectOtherRoom(long userId, int errCode, String errMsg) {
            if (target != null) {
                target.onConnectOtherRoom(userId, errCode, errMsg);
            }
        }

        @Override
        public void onDisconnectOtherRoom(int errCode, String errMsg) {
            if (target != null) {
                target.onDisconnectOtherRoom(errCode, errMsg);
            }
        }

        /**
         * Every debug line, including those built by logFormatted, is delivered asynchronously on
         * the main thread.
         */
        @Override
        public void onDebugLog(final String log) {
            if (target != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onDebugLog(log);
                        }
                    }
                });
            }
        }

        /**
         * The braces in the formats are literal text around each value. String.format throws
         * IllegalFormatException if a specifier does not match its argument, for example %d given
         * a String.
         */
        public void logFormatted(String format, Object... params) {
            onDebugLog(String.format(format, params));
        }
    }
    /**
     * Tag for the android.util.Log calls in this class.
     */
    private static final String TAG = "OneSec1";

    /**
     * Callback代理
     */
    public RoomAdapterDelegate delegate = new RoomAdapterDelegate();
    /**
     * 事件通知分发
     * 1. 业务层可以设置全局的一个请求回调，这里的做个转发到给业务层
     */
    public RoomEventDispatcher eventDispatcher;
    /**
     * 上下文
     */
    public Context context;
    /**
     * 视频合流片列表
     */
    public ArrayList<TXILiveRoomDefine.TXILiveRoomMixUser> mixUsers;
    public TXILiveRoomDefine.TXILiveRoomTranscodingConfig transcodingConfig;
    /**
     * SDK适配层
     */
    public OneSecAdapter sdkAdapter;
    /**
     * 是否已进入房间
     */
    public boolean roomJoined;
    /**
     * Filled by onRoomHasVideo, which removes duplicates, and by enterSdkRoom with autoFocus,
     * which does not check for them.
     */
    public ArrayList<Long> remoteVideoUsers = new ArrayList<>();

    /**
     * 创建类实例
     */
    public OneSecRoom(Context context, long appId, long userId) {
        // getDir returns an app-private directory and creates it if missing. The library path is
        // that directory plus "/quick_chat_video".
        String sourcePath = context.getApplicationContext().getDir("mm_source", Context.MODE_PRIVATE).getAbsolutePath();
        String libPath = sourcePath + "/quick_chat_video";
        Log.i(TAG, "OneSec:"+libPath);
        // Runs before OneSecAdapter.create at the end of the constructor, so the path is already
        // set when the adapter is built.
        TXLiveBase.setLibraryPath(libPath);
        this.context = context;
        // The dispatcher starts with no target, so events that arrive before setLiveRoomListener
        // are logged by the delegate but reach no listener.
        this.eventDispatcher = new RoomEventDispatcher(null);

        mixUsers = new ArrayList<>();
        this.transcodingConfig = new TXILiveRoomDefine.TXILiveRoomTranscodingConfig();
        // Default audio mix settings: 2 channels, 44100 sample rate and bitrate 64.
        this.transcodingConfig.audioChannels = 2;
        this.transcodingConfig.audioSampleRate = 44100;
        this.transcodingConfig.audioBitrate = 64;
        // Holds the same list object as mixUsers, so entries added through getmMixUsers appear in
        // the config returned by getTranscondingConfig.
        this.transcodingConfig.mixUsers  = this.mixUsers;

        // The field has no initializer, so it is always null here and the adapter is always
        // created in the constructor, using appId as the config's app id.
        if (sdkAdapter == null) {
            // 初始化实例
            TXILiveRoomDefine.TXILiveConfig config = new TXILiveRoomDefine.TXILiveConfig(appId, userId);
            sdkAdapter = OneSecAdapter.create(context, config, delegate);
        }
    }

    public void changeAVRole(boolean enableLinkMic) {
        Log.i(TAG, "changeAVRole->enable: " + enableLinkMic);
        if (sdkAdapter == null)
            return;
        // true switches to role 1, false to role 2.
        if (enableLinkMic)
            sdkAdapter.switchRole(1);
        else
            sdkAdapter.switchRole(2);
    }

    public void clearLocalMixConfig() {
        if (sdkAdapter != null) {
            sdkAdapter.clearLocalMixConfig();
        }
    }

    public void clearMixTranscodingConfig() {
        if (sdkAdapter != null) {
            sdkAdapter.clearMixTranscodingConfig();
        }
    }

    public void connectOtherRoom(String roomId, long userId) {
        if (sdkAdapter != null) {
            sdkAdapter.connectOtherRoom(roomId, userId);
        }
    }

    /**
     * Clearing the field makes every later forwarder a no-op until enterSdkRoom recreates the
     * adapter. A second call does nothing. roomJoined and remoteVideoUsers are not reset.
     */
    public void destory() {
        if (sdkAdapter != null) {
            sdkAdapter.destroy();
            sdkAdapter = null;
        }
    }

    public void disconnectOtherRoom() {
        if (sdkAdapter != null) {
            sdkAdapter.disconnectOtherRoom();
        }
    }

    public void enableAudio(boolean enable) {
        if (sdkAdapter != null) {
            // The flag is inverted for the SDK: enableAudio(true) calls muteLocalAudio(false).
            // enableVideo below does the same for video.
            sdkAdapter.muteLocalAudio(!enable);
        }
    }

    public void enableAudioMessage(boolean enable) {
        if (sdkAdapter != null) {
            this.sdkAdapter.enableAudioMessage(enable);
        }
    }

    public int enableEncSmallVideoStream(boolean enable, TXILiveRoomDefine.TXILiveSize resolution, int definition, int kbps) {
        // Returns -1 when there is no adapter, otherwise the adapter's result.
        return this.sdkAdapter != null ? this.sdkAdapter.enableEncSmallVideoStream(enable, resolution, definition, kbps) : -1;
    }

    public void enableVideo(boolean enable) {
        if (sdkAdapter != null) {
            sdkAdapter.muteLocalVideo(!enable);
        }
    }

    /**
     * 发起进房请求
     *
     * @param roomId        进房房间号
     */
    public void enterSdkRoom(long sdkAppId, long userId, String roomId, int privateMap, byte[] privateMapKey, int role, boolean autoFocus, int customBitrate, String userSig, int audioQuality, int videoFps, int cdnVideoCodecType) {
        // Builds join parameters from the arguments, with a fixed scenario of 1. The roomId string
        // becomes roomName.
        Log.i(TAG, "enterSdkRoom->sdkAppId: "+sdkAppId+", userId: "+userId+", roomId: "+roomId);
        OneSecAdapterParams params = new OneSecAdapterParams();
        params.roomName = roomId;
        params.privateMap = privateMap;
        params.privateMapKey = privateMapKey;
        params.roomRole = role;
        params.roomScenario = 1;
        params.appId = 0;         // 云服务应用ID
        params.bizId = 0;         // 云服务业务ID
        params.sdkAppId = sdkAppId;
        params.userId = userId;
        params.userSig = userSig;
        // Recreates the adapter after destory. Unlike the constructor, it keys the config with
        // sdkAppId rather than the constructor's appId.
        if (sdkAdapter == null) {
            TXILiveRoomDefine.TXILiveConfig config = new TXILiveRoomDefine.TXILiveConfig(sdkAppId, userId);
            sdkAdapter = OneSecAdapter.create(context, config, delegate);
        }
        TXILiveRoomDefine.TXILiveRoomConfig liveRoomConfig = new TXILiveRoomDefine.TXILiveRoomConfig();
        liveRoomConfig.customModeType = 2;
        liveRoomConfig.autoSampleBufferSize = true;
        // Integer division by 1000: a customBitrate of 1500000 becomes 1500, and anything under
        // 1000 becomes 0. setCustomVideoParam divides the same way.
        liveRoomConfig.videoBitrate = customBitrate/1000;
        // Both branches use resolution 11. Only autoFocus adds the local userId to
        // remoteVideoUsers, with no duplicate check, so entering twice with autoFocus lists it
        // twice.
        if(autoFocus){
            liveRoomConfig.videoResolution = 11;
            remoteVideoUsers.add(userId);
        }else{
            liveRoomConfig.videoResolution = 11;
        }
        liveRoomConfig.audioEncQuality = audioQuality;
        liveRoomConfig.videoFps = videoFps;
        liveRoomConfig.cdnVideoCodecType = cdnVideoCodecType;

        // The adapter was created above if missing, so this is skipped only if create returned
        // null.
        if (sdkAdapter != null) {
            sdkAdapter.joinRoom(params, liveRoomConfig);
        }
        // Requests volume reports with interval 1000 right after the join request, before the join
        // result arrives through onJoinRoomSuccess or onJoinRoomFailed.
        setAudioVolumeIndication(1000);
    }

    /**
     * Returns null when there is no adapter, so callers must check.
     */
    public TXILiveRoomDefine.TXILiveRoomAVStatistic getAVStatistic() {
        if (sdkAdapter != null) {
            return sdkAdapter.getAVStatistic();
        }
        return null;
    }

    public static Bitmap bitdrawTextureToBitmap(int width, int height, int textureId) {
        return null;
    }

    public long getMusicDuration() {
        // Returns 0 without an adapter. getMusicPos below does the same.
        return sdkAdapter != null ? this.sdkAdapter.getMusicDuration() : 0L;
    }

    public long getMusicPos() {
        return sdkAdapter != null ? sdkAdapter.getMusicCurrentPosition() : 0L;
    }

    /**
     * Static on the adapter class, so this works even after destory.
     */
    public String getSDKVersionStr() {
        return OneSecAdapter.getSDKVersionStr();
    }

    /**
     * Returns the config built in the constructor, not a copy. Changes made by the caller affect
     * later reads.
     */
    public TXILiveRoomDefine.TXILiveRoomTranscodingConfig getTranscondingConfig() {
        return transcodingConfig;
    }

    public void muteAllRemoteAudio(boolean mute) {
        if (sdkAdapter != null) {
            sdkAdapter.muteAllRemoteAudio(mute);
        }

    }

    public void muteAllRemoteVideoStream(boolean mute) {
        if (sdkAdapter != null) {
            sdkAdapter.muteAllRemoteVideo(mute);
        }

    }

    public void muteLocalAudio(boolean mute) {
        if (sdkAdapter != null) {
            sdkAdapter.muteLocalAudio(mute);
        }
    }

    public void muteLocalVideo(boolean mute) {
        if (sdkAdapter != null) {
            sdkAdapter.muteLocalVideo(mute);
        }
    }

    public void muteRemoteAudio(long userId, boolean mute) {
        if (sdkAdapter != null) {
            sdkAdapter.muteRemoteAudio(userId, mute);
        }
    }

    public void muteRemoteVideo(long userId, boolean mute) {
        if (sdkAdapter != null) {
            sdkAdapter.muteRemoteVideo(userId, mute);
        }
    }

    public void pauseBGM() {
        if (sdkAdapter != null) {
            sdkAdapter.pauseMusic();
        }
    }

    public void playEffectWithId(int effectId, String path, boolean publish, boolean loopback) {
        if (sdkAdapter != null) {
            sdkAdapter.playEffectWithId(effectId, path, publish, loopback);
        }
    }

    public void playMusicWithUrl(String url, boolean loopback, int repeatCount) {
        if (sdkAdapter != null) {
            sdkAdapter.playMusicWithUrl(url, loopback, repeatCount);
        }
    }

    public void quitRoom() {
        if (sdkAdapter != null) {
            sdkAdapter.quitRoom();
        }
    }

    public void resumeBGM() {
        if (sdkAdapter != null) {
            sdkAdapter.resumeMusic();
        }

    }

    /**
     * Sends the message as a stream message with command 1. getBytes uses the platform default
     * charset, and the message must be non-null, unlike sendMessageEx, which skips null.
     */
    public void sendConferenceDate(String message) {
        if (sdkAdapter != null) {
            sdkAdapter.sendStreamMessage(1, message.getBytes(), true, true);
        }

    }

    public void sendCustomVideoTexture(int textureId, int width, int height, int timestamp, Object userData) {
        if (sdkAdapter != null) {
            // Passes a fixed 0 and true around the caller's values. Only a nonzero result is
            // logged, and it is not returned.
            int result = this.sdkAdapter.sendCustomVideoTexture(textureId, 0, width, height, timestamp, true, userData);
            if (result != 0) {
                Log.i(TAG, "sendCustomVideoTexture: ret " + result);
            }
        }

    }

    public void sendMessageEx(String message) {
        if (sdkAdapter != null && message != null) {
            sdkAdapter.sendMessageEx(message.getBytes());
        }

    }

    public void setAudioDelegate(TXILiveRoomAudioDelegateAdapter audioDelegate) {
        if (sdkAdapter != null) {
            sdkAdapter.setAudioDelegate(audioDelegate);
        }

    }

    public void setAudioExpandBlockThreshold(int threshold) {
        if (sdkAdapter != null) {
            sdkAdapter.setAudioExpandBlockThreshold(threshold);
        }

    }

    public void setAudioExpandCountPerBlock(int count) {
        if (this.sdkAdapter != null) {
            this.sdkAdapter.setAudioExpandCountPerBlock(count);
        }

    }

    public void setAudioMode(int mode) {
        if (sdkAdapter != null) {
            sdkAdapter.setAudioMode(mode);
        }

    }

    public void setAudioVolumeIndication(int interval) {
        if (sdkAdapter != null) {
            sdkAdapter.setAudioVolumeIndication(interval);
        }

    }

    public void setAutoMix(boolean enable) {
    }

    public void setCustomVideoParam(TXILiveRoomDefine.TXILiveSize size, int bitrate) {
        if (sdkAdapter != null) {
            sdkAdapter.setCustomVideoParam(size,bitrate/1000);
        }
    }

    public int setEffectsVolume(double volume) {
        // Without an adapter this returns 0, not the -1 used by the stream-type setters.
        // setVolumeOfEffect does the same.
        return sdkAdapter != null ? sdkAdapter.setEffectsVolume(volume) : 0;
    }

    public void setLiveRoomListener(RoomEventListener listener) {
        // Can be called before or after joining. The dispatcher forwards only the events that
        // arrive after this call.
        eventDispatcher.setRoomMemberEventListener(listener);
    }

    public void setLocalMixConfig(TXILiveRoomDefine.TXILiveRoomLocalMixConfig mixConfig) {
        if (sdkAdapter != null) {
            sdkAdapter.setLocalMixConfig(mixConfig);
        }

    }

    public void setLogPath(String path) {
        if (sdkAdapter != null) {
            sdkAdapter.setLogPath(path);
        }

    }

    /**
     * The master level maps to microphone volume. setSlaveAudioLevel maps to music volume.
     */
    public void setMasterAudioLevel(float level) {
        if (sdkAdapter != null) {
            sdkAdapter.setMicVolume(level);
        }

    }

    public void setMixTranscodingConfig(TXILiveRoomDefine.TXILiveRoomTranscodingConfig config) {
        // A null config is ignored without logging. Otherwise the whole config's toString is
        // logged at error level before it is applied.
        if (sdkAdapter != null && config != null) {
            Log.e(TAG, "setMixTranscodingConfig: "+ config.toString());
            sdkAdapter.setMixTranscodingConfig(config);
        }
    }

    public void setMusicPitch(int pitch) {
        if (sdkAdapter != null) {
            sdkAdapter.setMusicPitch(pitch);
        }

    }

    /**
     * Same effect as muteLocalAudio. Note that the flag is not inverted as it is in enableAudio.
     */
    public void setMute(boolean mute) {
        if (sdkAdapter != null) {
            sdkAdapter.muteLocalAudio(mute);
        }

    }

    public void setPlaybackVolume(float volume) {
        if (sdkAdapter != null) {
            sdkAdapter.setPlaybackVolume(volume);
        }

    }

    public int setPriorRemoteVideoStreamType(int streamType) {
        // Returns -1 when there is no adapter. setRemoteVideoStreamType below does the same.
        return sdkAdapter != null ? sdkAdapter.setPriorRemoteVideoStreamType(streamType) : -1;
    }

    public int setRemoteVideoStreamType(String user, int streamType) {
        return sdkAdapter != null ? sdkAdapter.setRemoteVideoStreamType(user, streamType) : -1;
    }

    public void setSlaveAudioLevel(float level) {
        if (sdkAdapter != null) {
            sdkAdapter.setMusicVolume(level);
        }

    }

    public void setSurfaceSize(long userId, int width, int height) {
        if (sdkAdapter != null) {
            sdkAdapter.setSurfaceSize(userId, width, height);
        }
    }

    public void setVideoBitrate(final int videoWidth, final int videoHeight) {
    }

    public void setVideoRenderDelegate(long userId, TXILiveRoomVideoRenderDelegate renderDelegate) {
        if (sdkAdapter != null) {
            sdkAdapter.setVideoRenderDelegate(userId, renderDelegate);
        }

    }

    public int setVolumeOfEffect(int effectId, double volume) {
        return sdkAdapter != null ? sdkAdapter.setVolumeOfEffect(effectId, volume) : 0;
    }

    public void setVolumeType(int type) {
        if (sdkAdapter != null) {
            sdkAdapter.setVolumeType(type);
        }

    }

    public void startPublishCDNStream(String url) {
        if (sdkAdapter != null) {

            sdkAdapter.startPublishCDNStream(url);
            // The URL is logged after the request is handed to the adapter. The outcome arrives
            // later through onStartPublishCDNStream.
            Log.e(TAG, "startPublishCDNStream, url:" + url);
        }
    }

    public void startRemoteRender(long userId, SurfaceView view) {
        if (sdkAdapter != null) {
            sdkAdapter.startRemoteRender(userId, view);
        }

    }

    public void stopAllEffect() {
        if (sdkAdapter != null) {
            sdkAdapter.stopAllEffect();
        }

    }

    public void stopEffectWithId(int effectId) {
        if (sdkAdapter != null) {
            sdkAdapter.stopEffectWithId(effectId);
        }
    }

    public void stopMusic() {
        if (sdkAdapter != null) {
            sdkAdapter.stopMusic();
        }
    }

    public void stopPublishCDNStream() {
        if (sdkAdapter != null) {
            sdkAdapter.stopPublishCDNStream();
        }
    }

    /**
     * Stops rendering for a user that startRemoteRender attached to a SurfaceView.
     */
    public void stopRemoteView(long userId) {
        if (sdkAdapter != null) {
            sdkAdapter.stopRemoteRender(userId);
        }

    }

    /**
     * Backgrounding pauses the adapter and switchToForeground resumes it; both are no-ops without
     * an adapter.
     */
    public void switchToBackground() {
        if (sdkAdapter != null) {
            sdkAdapter.pause();
        }

    }

    public void switchToForeground() {
        if (sdkAdapter != null) {
            sdkAdapter.resume();
        }

    }

    /**
     * Returns the live list shared with transcodingConfig.mixUsers.
     */
    public ArrayList<TXILiveRoomDefine.TXILiveRoomMixUser> getmMixUsers() {
        return mixUsers;
    }

    private ArrayList<Long> getRemoteVideoUsers() {
        return remoteVideoUsers;
    }

    /**
     * Returns the dispatcher set in the constructor. The delegate uses this for every callback.
     */
    private RoomEventDispatcher getEventListener() {
        return eventDispatcher;
    }

    /**
     * Written only by the delegate's join and quit callbacks.
     */
    private void setJoined(boolean joined) {
        this.roomJoined = joined;
    }
}
