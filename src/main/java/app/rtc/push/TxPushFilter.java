/*
 * Connects the media pipeline's codec filter to a live-room SDK instance reached through
 * RoomManager.instance().getOneSec(). It joins a room, sends the renderer's textures as custom
 * video, passes room, status and audio callbacks on to registered handlers, and fills accStatus
 * for watch reports. startRecord sets up the instance, registers this object as room listener,
 * calls enterRoom and installs the audio delegate; onRoomEntered then starts push or pull, the mix
 * layout and the SEI timer. SEI strings guarded by lockObject feed setJsonForPostion, which
 * rebuilds the transcoding mix layout. stopRecord tears everything down through release and clears
 * the uid-keyed member maps.
 */
package app.rtc.push;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

import com.talvetra.baseutil.DebugLog;
import com.talvetra.baseutil.SavedFrames;
import com.talvetra.mediabase.AudioResampleUtils;
import com.talvetra.mediacore.audio.AudioVolumeWeight;
import com.talvetra.mediacore.audio.pcmDataAvailableCallback;
import com.talvetra.mediacore.coninf.MRtcAudioHandler;
import com.talvetra.mediacore.coninf.MRtcAudioHandlerEx;
import com.talvetra.mediacore.coninf.MRtcChannelHandler;
import com.talvetra.mediacore.coninf.MRtcClientRoleChangedHandler;
import com.talvetra.mediacore.coninf.MRtcConnectHandler;
import com.talvetra.mediacore.coninf.MRtcEventHandler;
import com.talvetra.mediacore.coninf.MRtcPusherHandler;
import com.talvetra.mediacore.coninf.MRtcQualityHandler;
import com.talvetra.mediacore.coninf.MRtcRealLayoutNotifyHander;
import com.talvetra.mediacore.coninf.MRtcReceiveSeiHandler;
import com.talvetra.mediacore.coninf.MRtcTokenWillExpireHander;
import com.talvetra.mediacore.sink.CongressUtil;
import com.dorviria.pipline.MomoInterface.MomoCodec;
import com.dorviria.pipline.codec.MediaBaseCodecFilter;
import com.dorviria.pipline.meidautil.PipelineConcurrentHashMap;
import com.tencent.iliveroom.TXIAudioVolumeInfo;
import com.tencent.iliveroom.TXILiveRoomAudioDelegateAdapter;
import com.tencent.iliveroom.TXILiveRoomDefine;
import com.tencent.iliveroom.TXILiveRoomVideoRenderDelegate;

import app.graphics.core.listener.VideoChannelListener;
import media.factory.MixingStatusHandler;
import media.factory.pipeline.audio.AudioChannelUtil;
import media.factory.pipeline.audio.AudioRecorder;
import media.player.events.GlRenderer;
import media.player.events.MediaEventHandler;
import media.player.events.Render;
import app.codec.stub.CodecSamples;
import audio.playback.AudioPlayerApi;
import audio.playback.AudioRecordController;
import app.push.stream.StreamMonitor;
import app.push.stream.StreamStats;
import app.push.stats.Logger;
import app.media.muxer.SurroundMixer;
import camera.config.CodecConfig;
import media.pipeline.listener.SurroundMusicStatusListener;
import rtc.pipeline.AnchorEventListener;
import app.live.rtc.AudioStatsListener;
import rtc.pipeline.RtcStats;
import rtc.pipeline.RtcStatsData;
import rtc.pipeline.RtcStatsDetailListener;
import rtc.pipeline.RtcStatsListener;
import rtc.pipeline.TxAuxMonitor;
import rtc.pipeline.VideoChannelCallback;
import app.live.rtc.VideoChannelListenerEx;
import app.rtc.config.PushSettings;
import live.room.onesec.OneSecRoom;
import live.room.onesec.RoomEventListener;
import live.room.onesec.RoomManager;
import app.media.config.CpuThermalMonitor;
import app.media.config.DeviceIdProvider;
import app.media.config.MediaConfig;
import app.media.config.MediaStatistics;
import app.media.config.StreamState;
import lib.gl.image.output.TextureOutput;

import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TxPushFilter extends MediaBaseCodecFilter implements RoomEventListener, AudioRecordController, StreamStats, GlRenderer.FpsRateListener {


    private static final String TAG = "TxPushFilter";

    /**
     * Plain SEI payload. The master's once-a-second timer resends it, and setJsonForPostion
     * refuses to build a layout while it is null or empty. The setSei overloads write it under
     * lockObject.
     */
    public String sei;
    /**
     * Merge SEI payload. When it is non-empty, setSei uses it instead of sei as the layout source;
     * clearSei resets it under lockObject.
     */
    public String mergeSei;
    /**
     * Filled lazily from glRenderer in rendFrameBufferToCodec, resetCodec and startRecord, and
     * passed with every texture to sendCustomVideoTexture.
     */
    public EGLContext eglContext;
    public Render glRenderer;
    public MRtcAudioHandler audioHandler;
    public SurroundMixer surroundQueue;
    public MRtcAudioHandlerEx audioHandlerEx;
    public MRtcEventHandler eventHandler;
    public MRtcChannelHandler channelHandler;
    public MRtcTokenWillExpireHander tokenExpireHandler;
    public RtcStatsListener statsHandler;
    public RtcStatsDetailListener remoteStatsHandler;
    public MRtcQualityHandler qualityHandler;
    public MRtcConnectHandler connectHandler;
    public MRtcClientRoleChangedHandler clientRoleHandler;
    public SoftCodecThread softCodecThread;
    public pcmDataAvailableCallback pcmCallback;
    public AudioRecordController.FrameCallback frameAvailableCallback;
    public MediaEventHandler.PostEventSink eventCallback;
    public RtcHandlerAdapter rtcHandlerAdapter;
    public PushSettings params;
    public MixingStatusHandler mixingStatusHandler;
    public MRtcPusherHandler pusherHandler;
    /**
     * Selects which freeze counter getVideoFreezeCount reports; release and stopRecord set it back
     * to false.
     */
    public volatile boolean localVideoMode = false;
    /**
     * Read by enterRoom for non-audience roles to decide whether the small stream is encoded
     * alongside the main one.
     */
    public boolean dualStreamEnabled = false;
    public boolean videoEnabled = true;
    public String jsonForPosition = null;
    public long videoEncoderBytes = 0L;
    public long audioEncoderBytes = 0L;
    /**
     * Per-member statistics keyed by uid. onMemberIn adds a fresh entry, replacing any earlier one
     * for the same uid; onStatus updates remote entries, onMemberOut removes them and
     * buildMemberListJson serializes them.
     */
    public PipelineConcurrentHashMap<Long, MediaStatistics> memberStats = new PipelineConcurrentHashMap<>();
    /**
     * Per-member render state keyed by uid. onHasVideo uses it to emit the first-video render
     * event once per member, and onMemberOut uses it for the matching stop event.
     */
    public PipelineConcurrentHashMap<Long, StreamState> streamStateMap = new PipelineConcurrentHashMap<>();
    /**
     * SurfaceViews that onMemberIn creates for remote members and hands to the SDK for remote
     * rendering; onHasVideo passes them on to videoChannelListener.
     */
    public PipelineConcurrentHashMap<Long, SurfaceView> surfaceViewMap = new PipelineConcurrentHashMap<>();
    public int localFreezeCount = 0;
    public int remoteFreezeCount = 0;
    /**
     * 1 while a session started by startRecord is active, 0 after stopRecord. startRecord returns
     * early while it is 1, so a second call without stopRecord does nothing.
     */
    public volatile int recordState = 0;
    public String roomId = null;
    /**
     * Numeric form of the roomId given to the first constructor. It stays 0 when that string is
     * not a number or the second constructor is used, and it is passed to RoomManager.init and
     * enterSdkRoom.
     */
    public long sdkAppId = 0L;
    public VideoChannelListener videoChannelListener = null;
    public VideoChannelListenerEx videoChannelListenerEx = null;
    public VideoChannelCallback videoTextureListener = null;
    public boolean audioRecording = false;
    public boolean pkActive = false;
    public String pkRoomName = "";
    public long pkUserId = 0L;
    /**
     * Holds 1.3 times the level last given to setMasterAudioLevel (1.0 until then); onRoomEntered
     * sends this stored value to the SDK.
     */
    public float masterAudioLevel = 1.0F;
    /**
     * Holds 0.8 times the level last given to setSlaveAudioLevel; the record callback passes it to
     * the external audio recorder on every frame.
     */
    public float slaveAudioLevel = 1.0F;
    /**
     * Target rate for playback PCM handed to the surround queue, and the rate stamped on outgoing
     * record frames. A playback frame at another rate triggers resampling.
     */
    public int audioSampleRate = 44100;
    /**
     * Count of record callbacks. It drives the log line on every 200th callback and
     * getAudioFrameCapture, which multiplies it by 1024.
     */
    public int recordCount = 0;
    public int renderToDisplayCost = 0;
    public int renderToCodecCost = 0;
    /**
     * 2 by default. enterRoom sets it to 3 when the media-headset flag is on and to 2 otherwise,
     * just before joining.
     */
    public int audioProfile = 2;
    public int roomType = -1;
    public String channelKey = null;
    /**
     * Role 2 takes the audience branches (enterRoom, changeRole, stereo playback); any other value
     * takes the publishing branches. sendMessageEx only sends when the role is exactly 1.
     */
    public int role = 1;
    /**
     * Guards sei and mergeSei together with the SDK calls that send textures, rebuild the mix
     * layout or tear down the instance, so release cannot run in the middle of a texture send or a
     * layout update.
     */
    public Object lockObject = new Object();
    public MRtcReceiveSeiHandler seiReceiveHandler = null;
    public boolean ignoreSei = false;
    public boolean audioOnly = false;
    public boolean pushStarted = false;
    /**
     * Raw-typed map consulted by onMemberOut. An entry there, or the local uid, routes the removal
     * to videoChannelListenerEx or videoTextureListener.
     */
    public PipelineConcurrentHashMap remoteUserMap = new PipelineConcurrentHashMap<>();
    public volatile boolean isMusic = false;
    public int roomMode = 0;
    /**
     * Mixer bitrate that enterRoom passes to applySei; defaults to 750.
     */
    public int mixerBitrate = 750;
    public boolean confLogEnabled = false;
    public String confLogPath = null;
    public long frameCount = 0L;
    /**
     * Delayed task from pauseRecording. It is kept so that a later pauseRecording, resumeRecording
     * or stopRecord can cancel it before its 30 s delay runs out.
     */
    public Runnable pauseRunnable = null;
    /**
     * onStatus puts per-callback deltas into statsCurrent and keeps running totals in
     * statsPrevious to derive the next delta; statsHandler receives statsCurrent.
     */
    public RtcStats statsCurrent = new RtcStats();
    public RtcStats statsPrevious = new RtcStats();
    /**
     * Set together with ignoreSei by setAttachedMode. It decides which listener gets
     * channel-removal callbacks in onMemberOut, and isCameraCodec reports it.
     */
    public boolean attachedMode = false;
    public boolean speakerphoneOn = true;
    public boolean singerMuted = false;
    /**
     * Mix entry for the local user, created in onRoomEntered for the master. setJsonForPostion
     * does nothing until it exists and resizes it on every layout rebuild.
     */
    public TXILiveRoomDefine.TXILiveRoomMixUser localMixUser = null;
    public int videoBitrate = 0;
    public int videoCacheDuration = 0;
    public int audioCacheDuration = 0;
    public int audioPacketCache = 0;
    public long txBytes = 0L;
    public long rxBytes = 0L;
    public long receiveSize = 0L;
    public long vReceiveSize = 0L;
    public long aReceiveSize = 0L;
    public MRtcRealLayoutNotifyHander realLayoutHandler = null;
    /**
     * Created on the first playback frame whose rate or channel count differs from the target,
     * using that frame's format; later frames reuse it.
     */
    public AudioResampleUtils resampler = null;
    /**
     * Master-only timer started in onRoomEntered to resend sei every second. stopRecord cancels
     * and clears it so the next room entry can create a new one.
     */
    public Timer timer = null;
    /**
     * Last URL handed to startPublishCDNStream, so repeated applySei calls with the same URL don't
     * restart CDN publishing; stopRecord resets it to empty.
     */
    public String lastPushUrl = "";
    /**
     * Time of the first connection-lost warning in the current outage, or 0 when no outage is
     * being timed; see onWarning and event 13001 in onEvent.
     */
    public long connectionLostStart = 0L;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean videoMuted = false;
    /**
     * Shared guard for pushStart and pullStart. Whichever runs first sets it, and the other
     * returns early until pushStop or pullStop clears it.
     */
    public volatile boolean pulling = false;
    /**
     * Collects playback PCM across callbacks so it can be cut into 2048-byte blocks; a partial
     * block stays at the front for the next frame. ensureBufferCapacity may replace it with a
     * larger buffer.
     */
    public ByteBuffer audioBuffer = ByteBuffer.allocate(8192);
    /**
     * Set by release and cleared by startRecord; the audio delegate's frame callbacks return
     * immediately while it is true.
     */
    public volatile boolean released = false;
    /**
     * Makes rendFrameBufferToCodec post event 4104 at most once per session; startRecord resets
     * it.
     */
    public boolean rtmpPublishedNotified = false;
    /**
     * Wall-clock time of the first frame that passed the 30-frame (or ignoreSei) gate in
     * rendFrameBufferToCodec; it starts the 5 s fallback for the published event.
     */
    public long firstFrameTime = 0L;
    public int audioFrameCount = 0;

    /**
     * Parses roomId into sdkAppId; a non-numeric string leaves sdkAppId at 0 and only prints the
     * stack trace. initSession casts config to PushSettings, so any other CodecConfig type fails
     * there with ClassCastException. codecParameters is assigned after initSession, which does not
     * read it.
     */
    public TxPushFilter(Context context, Render glRenderer, MediaEventHandler.PostEventSink eventCallback, CodecConfig config, String roomId) {
        super(context);
        new TxAuxMonitor();
        new RtcStatsData();
        this.roomId = roomId;
        try {
            this.sdkAppId = Long.parseLong(roomId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        initSession(glRenderer, eventCallback, config);
        this.codecParameters = config;
    }

    /**
     * Same setup without a room id: roomId stays null and sdkAppId stays 0, and those are the
     * values RoomManager.init and enterSdkRoom later receive.
     */
    public TxPushFilter(Context context, Render glRenderer, MediaEventHandler.PostEventSink eventCallback, CodecConfig config) {
        super(context);
        new TxAuxMonitor();
        new RtcStatsData();
        new CongressUtil();
        initSession(glRenderer, eventCallback, config);
        this.codecParameters = config;
    }

    /**
     * Starts CDN publishing for rtmpUrl unless the SDK instance is missing, the URL is null or
     * empty, or it equals lastPushUrl. For example, two calls with the same URL publish once,
     * while a call after stopRecord (which empties lastPushUrl) publishes again.
     */
    public final void startCdnPublish(String rtmpUrl) {
        DebugLog.pf(TAG, "" + rtmpUrl);
        if (RoomManager.instance().getOneSec() == null || rtmpUrl == null || rtmpUrl.isEmpty()) {

            Log.e(TAG, "configLiveTransCoding Error, tx instance:" + RoomManager.instance().getOneSec() + " rtmppath:" + rtmpUrl);
            return;
        }
        if (!rtmpUrl.equals(lastPushUrl)) {
            RoomManager.instance().getOneSec().startPublishCDNStream(rtmpUrl);
            lastPushUrl = rtmpUrl;
        }

    }

    /**
     * Only the master publishes to the CDN. A null URL becomes empty and startCdnPublish then
     * rejects it. When a sei is stored, it is re-applied through setSei(mergeSei, sei), which
     * rebuilds the layout and broadcasts it.
     */
    public final void applySei(boolean isMaster, int width, int height, int videoBitrate, int videoFrameRate, String rtmpUrl) {

        DebugLog.pf(TAG, isMaster + "/" + rtmpUrl);
        if (rtmpUrl == null) {
            rtmpUrl = "";
        }
        if (!isMaster) {
            return;
        }
        startCdnPublish(rtmpUrl);
        if (sei != null && !sei.isEmpty()) {
            setSei(mergeSei, sei);
        }
    }


    /**
     * Joins each member's getInfo text with commas inside brackets. With two members the result is
     * "[a,b]"; with none it is "[(0)]". Both watch reports store the string in
     * accStatus.memberInfo.
     */
    public final String buildMemberListJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if (dualStreamEnabled) {
            int smallVideoWidth = codecParameters.smallVideoWidth;
            int smallVideoHeight = codecParameters.smallVideoHeight;
            int smallVideoBitrate = codecParameters.smallVideoBitrate;
        }
        int i = 0;
        for (Map.Entry<Long, MediaStatistics> entry : memberStats.entrySet()) {

            MediaStatistics stats = entry.getValue();

            if (i != 0) {
                sb.append(",");
            }
            sb.append(stats.getInfo());
            i++;
        }

        if (i == 0) {
            sb.append("(0)");
        }
        sb.append("]");

        return sb.toString();
    }

    /**
     * Grows audioBuffer to exactly the stored bytes plus newBytesCount when its remaining space is
     * too small, and keeps the stored prefix. Example: capacity 8192, position 6000 and 4096 new
     * bytes leave 2192 remaining, so a 10096-byte buffer is allocated, the 6000 bytes are copied,
     * and its position is 6000, ready for the caller's put.
     */
    public void ensureBufferCapacity(int newBytesCount) {
        boolean rememberingIncompleteAudioBlock = audioBuffer.position() > 0;

        int storedBytesCount = audioBuffer.position();

        int requiredCapacity = storedBytesCount + newBytesCount;
        // Nothing happens when the new bytes fit, so the buffer never shrinks here.
        if (newBytesCount <= audioBuffer.remaining()) {
            return;
        }
        ByteBuffer newBuffer = ByteBuffer.allocate(requiredCapacity);
        newBuffer.clear();

        if (rememberingIncompleteAudioBlock) {
            // remembering incomplete block from previous call:
            newBuffer.put(audioBuffer.array(), 0, storedBytesCount);
        }
        audioBuffer.clear();

        audioBuffer = newBuffer;
    }

    // 1 when no video is being sent
    public final int videoSendFlag() {
        int push = 1;
        // audioOnly comes from setAudioOnly and videoMuted from muteLocalVideoStream;
        // reportPushWatch stores the result as accStatus.videoSendFlag.
        if (audioOnly || videoMuted) {
            push = 1;
        } else {
            push = 0;
        }
        return push;
    }

    /**
     * Stores the renderer, settings and event sink, and tags accStatus with this instance's
     * identity. CpuThermalMonitor is initialized here, started in startRecord and stopped in
     * stopRecord.
     */
    public final void initSession(Render glRenderer, MediaEventHandler.PostEventSink eventCallback, CodecConfig config) {


        this.glRenderer = glRenderer;
        params = (PushSettings) config;
        this.eventCallback = eventCallback;
        accStatus.sdkType = 259L;
        accStatus.instanceId = String.valueOf(this.hashCode());
        accStatus.instanceFlag = 1L;
        CpuThermalMonitor.getInstance().init(getContext());

        DebugLog.pf(TAG, "2");

    }

    /**
     * Runs inside startRecord's lock, right after RoomManager.init. The video bitrate is recorded
     * in kbps first (800000 gives 800), even if the join is then skipped because no channel key is
     * set, so setChannelkey has to be called before startRecord.
     */
    public final void enterRoom(String roomId, int uid, String userSig) {
        DebugLog.pf(TAG, roomId + "/" + uid);

        this.userSig = userSig;
        videoBitrate = params.videoBitrate;
        accStatus.videoBitrate = videoBitrate / 1000;
        if (channelKey == null) {
            return;
        }

        int srcId = params.roomSrcType;
        // 0 means no source type was configured, and 15 is used instead.
        if (srcId == 0) {
            srcId = 15;
        }

        // The SEI/CDN step uses the merge canvas size when one is configured, otherwise the
        // encoder size.
        if (params.mergeCanvasWidth > 0) {
            applySei(params.isMaster, params.mergeCanvasWidth, params.mergeCanvasHeight, mixerBitrate, 15, params.pushUrl);
        } else {
            applySei(params.isMaster, params.encodeWidth, params.encodeHeight, mixerBitrate, 15, params.pushUrl);
        }
        int encodeMode;
        // Codec mode for the join is 2 with HEVC enabled and 1 otherwise; startRecord's
        // config.videoCodecType follows the same rule.
        if (codecParameters.hevcEnabled) {
            encodeMode = 2;
        } else {
            encodeMode = 1;
        }
        boolean enable_tx_audio_media_headset = MediaConfig.getInstance().getEnable_tx_audio_media_headset();
        // This overrides any value set through setAudioProfile. With the headset flag on, the
        // volume type is also set to 1 before joining.
        audioProfile = enable_tx_audio_media_headset ? 3 : 2;

        if (enable_tx_audio_media_headset) {
            RoomManager.instance().getOneSec().setVolumeType(1);
        }
        mediaLogs2.mediaLogs2("tx enableHighQuality", audioProfile);
        // The audience joins with role argument 2 after setting the preferred remote stream type
        // to 0. Other roles configure the small stream from dualStreamEnabled and join with role
        // argument 1.
        if (role == 2) {
            RoomManager.instance().getOneSec().setPriorRemoteVideoStreamType(0);
            RoomManager.instance().getOneSec()
                    .enterSdkRoom(sdkAppId, params.uid, roomId, -1, channelKey.getBytes(), 2, params.isMaster, params.videoBitrate, this.userSig, audioProfile, srcId, encodeMode);
        } else {

            TXILiveRoomDefine.TXILiveSize txLiveSize = new TXILiveRoomDefine.TXILiveSize(params.smallVideoWidth, params.smallVideoHeight);
            RoomManager.instance().getOneSec().enableEncSmallVideoStream(dualStreamEnabled, txLiveSize, params.codecFps, params.smallVideoBitrate);
            RoomManager.instance().getOneSec()
                    .enterSdkRoom(sdkAppId, params.uid, roomId, -1, channelKey.getBytes(), 1, params.isMaster, params.videoBitrate, this.userSig, audioProfile, srcId, encodeMode);

        }

    }

    /**
     * Posts event 8196 once per session, using accStatus.publishingTime as the already-posted
     * marker. rendFrameBufferToCodec calls it after 30 frames (or at once with ignoreSei), and
     * onRoomEntered calls it for audio-only rooms with a non-zero room mode.
     */
    public final void postPublishing() {
        if (accStatus.publishingTime == 0L) {
            Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "TX_PUBLISHING");
            eventCallback.postEventFromNative(8196, 0, 0, this);
            accStatus.publishingTime = System.currentTimeMillis();
        }
    }

    /**
     * Delivers the layout JSON and SEI bytes on the main thread. uid is captured when the task is
     * posted, while realLayoutHandler is read again when the task runs.
     */
    public final void notifyRealLayout(byte[] json, byte[] extra) {
        final long uid = params.uid;
        if (realLayoutHandler != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    realLayoutHandler.OnRealLayoutChange(json, extra, 3, uid);
                }
            });
        }
    }

    /**
     * Refreshes the member list before the pull report so it reflects the current memberStats.
     */
    public void reportPullWatch() {
        accStatus.memberInfo = buildMemberListJson();
        mediaLogs2.pullWatch_v3();
    }

    /**
     * Copies the push-side values into accStatus just before pushWatch_v3 sends them;
     * pushOrpullWatch calls this when accStatus.role is 1.
     */
    public void reportPushWatch() {
        accStatus.videoWidth = getVideoWidth();
        accStatus.videoHeight = getVideoHight();
        accStatus.captureWidth = getParameters().captureWidth;
        accStatus.captureHeight = getParameters().captureHeight;
        accStatus.frameCount = frameCount;
        accStatus.memberInfo = buildMemberListJson();
        accStatus.videoSendFlag = videoSendFlag();
        accStatus.isHost = getIsHost();
        accStatus.audioCaptureBytes = getAudioFrameCapture();
        accStatus.videoCodec = codecParameters.hevcEnabled ? 2L : 0L;


        mediaLogs2.pushWatch_v3();

    }

    /**
     * Forwards music status to the recorder's surround listener; the cast relies on addExtAudio
     * having accepted only AudioRecorder instances. The callers shown pass 1 when music starts and
     * 2 when it finishes.
     */
    public final void notifySurroundMusicStatus(Object extend, int musicStatus, int musicProgress) {
        AudioPlayerApi audioPlayer = extAudio;
        if (audioPlayer == null) {
            return;
        }
        SurroundMusicStatusListener listener = ((AudioRecorder) audioPlayer).getOnSurroundMusicStatusListener();
        if (null != listener) {
            listener.OnSurroundMusicStatus(extend, musicStatus, musicProgress);
        }

    }

    /**
     * Besides logging, applies params.videoBitrate to the SDK through setCustomVideoParam unless
     * the session is audio-only; resetCodec calls it after replacing params.
     */
    public final void logVideoProfile() {
        if (params == null) {
            return;
        }

        DebugLog.pf(TAG, "setVideoProfileEx1 bitrate:" + params.encodeWidth + "<>" + params.encodeHeight + "<>" + params.videoBitrate + "<mergecanvasWidth>" + params.mergeCanvasWidth);
        if (!audioOnly) {
            if (RoomManager.instance().getOneSec() != null) {
                RoomManager.instance().getOneSec().setCustomVideoParam(null, params.videoBitrate);
            }
        }
    }

    public void addEventHandler(MRtcEventHandler handler) {
        this.eventHandler = handler;
    }

    /**
     * Only AudioRecorder instances are accepted; anything else throws, but only after
     * super.addExtAudio has already run. For an accepted recorder, the surround state is cleared,
     * a listener reporting streamer type 3 is installed, and the channel count is set to 2 with
     * the media-headset flag on and 1 otherwise.
     */
    @Override
    public void addExtAudio(AudioPlayerApi audioPlayapi) {
        super.addExtAudio(audioPlayapi);

        if (audioPlayapi instanceof AudioRecorder) {
            if (extAudio != null) {
                ((AudioRecorder) extAudio).surroundClear();
                ((AudioRecorder) extAudio)
                        .setAudioWrapperListener(new AudioRecorder.SurroundAudioWrapperListener() {
                            @Override
                            public void setHeadSet(boolean isHeadset) {

                            }

                            @Override
                            public void OnStartSurroundMusic(String localPath) {

                            }

                            @Override
                            public void OnStopSurroundMusic() {

                            }

                            @Override
                            public int getStreamerType() {

                                return 3;
                            }

                        });

                ((AudioRecorder) extAudio).setChannelNum(MediaConfig.getInstance().getEnable_tx_audio_media_headset() ? 2 : 1);
            }
        } else {
            throw new InvalidParameterException("ISurroundMusic must implement by ExtAudioWrapper");
        }

    }

    public void addMRtcAudioHandler(MRtcAudioHandler handler) {
        this.audioHandler = handler;
    }

    public void addMRtcAudioHandlerEx(MRtcAudioHandlerEx handler) {
        this.audioHandlerEx = handler;
    }

    public void addMRtcChannelHandler(MRtcChannelHandler handler) {
        this.channelHandler = handler;
    }

    public void addMRtcConnectHandler(MRtcConnectHandler handle) {
        this.connectHandler = handle;
    }

    public void addMRtcLRemoteStatsUpdataHandle(RtcStatsDetailListener handle) {
        this.remoteStatsHandler = handle;
    }

    public void addMRtcMRtcClientRoleChangedHandler(MRtcClientRoleChangedHandler handle) {
        this.clientRoleHandler = handle;
    }

    public void addMRtcMixingStatusHandle(MixingStatusHandler handle) {
        this.mixingStatusHandler = handle;
    }

    public void addMRtcPusherHandler(MRtcPusherHandler handle) {
        this.pusherHandler = handle;
    }

    public void addMRtcQualityHandler(MRtcQualityHandler handler) {
        this.qualityHandler = handler;
    }

    public void addMRtcRealLayloutHandler(MRtcRealLayoutNotifyHander handle) {
        realLayoutHandler = handle;
    }

    public void addMRtcReceiveSeiHandler(MRtcReceiveSeiHandler handler) {
        seiReceiveHandler = handler;
    }

    public void addMRtcStatsUpdataHandle(RtcStatsListener handle) {
        this.statsHandler = handle;
    }

    public void addMRtcTokenWillExpireHander(MRtcTokenWillExpireHander hander) {
        tokenExpireHandler = hander;
    }

    /**
     * Maps the 0–100 input to a playback factor: 50 gives 0.5 and 150 is clamped to 1.0. Only the
     * upper end is clamped.
     */
    public void adjustPlaybackSignalVolume(int volume) {// 0-100 100=max

        if (RoomManager.instance().getOneSec() != null) {
            float volum = (volume * 1.0f / 100.0f);
            if (volum > 1.0) {
                volum = 1.0f;
            }
            RoomManager.instance().getOneSec().setPlaybackVolume(volum);
        }
    }

    /**
     * Returns -1 without changes when role_id equals the current role or no SDK instance exists,
     * else 0. Switching to 2 stops pushing and sets the SDK to the non-anchor role; any other
     * value stops pulling and sets the anchor role. The matching push or pull starts later in
     * onRoomRoleChanged.
     */
    public int changeRole(int role_id) {
        mediaLogs2.mediaLogs2("changeRole", role_id);
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "call changeRole:" + role_id);
        if (role_id == role || RoomManager.instance().getOneSec() == null) {
            return -1;
        }


        role = role_id;
        accStatus.role = role_id;
        if (role == 2) {
            pushStop();
            accStatus.roleName = "TencentAudience";
            RoomManager.instance().getOneSec().changeAVRole(false);
        } else {
            pullStop();
            accStatus.roleName = "M".equals(getIsHost()) ? "TencentMaster" : "TencentSlaver";
            RoomManager.instance().getOneSec().changeAVRole(true);

        }
        return 0;

    }

    public void changeVideoEncodeSize() {
        DebugLog.pf(TAG, "");

    }

    @Override
    public void clearSei() {

        synchronized (lockObject) {
            this.mergeSei = null;
        }

    }

    /**
     * The PK target is recorded even when the room is not yet joined. onRoomEntered replays
     * connectOtherRoom while pkActive is set, so a call before entry still connects. The log line
     * prints the previous target because the fields are updated afterwards.
     */
    public void connectOtherRoom(String roomid, long uid) {
        mediaLogs2.mediaLogs2("connectOtherRoom", roomid, uid);
        if (RoomManager.instance().getOneSec() != null) {

            if (accStatus.connected) {
                Log.e(TAG, "=========== 业务层调用 connectOtherRoom  onRoomEntered: mPKRoomName:" + pkRoomName
                        + ", mPKUserId:" + pkUserId);

                RoomManager.instance().getOneSec().connectOtherRoom(roomid, uid);

            }
        }
        pkActive = true;
        pkRoomName = roomid;
        pkUserId = uid;
    }

    /**
     * Clears the PK state, so later layouts give remote mix users the local room id instead of
     * pkRoomName.
     */
    public void disconnectOtherRoom() {
        mediaLogs2.mediaLogs2("disconnectOtherRoom");
        Log.e(TAG, "========= 1 disconnectOtherRoom: ");
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().disconnectOtherRoom();
            Log.e(TAG, "========= 2 disconnectOtherRoom: ");
        }

        pkActive = false;
        pkRoomName = "";
        pkUserId = 0;
    }

    public void enableAudio(boolean uesphone) {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().enableAudio(uesphone);

        }
    }

    /**
     * Only interval reaches the SDK. Results arrive in the audio delegate's
     * onReportAudioVolumeIndicationOfSpeakers.
     */
    @Override
    public void enableAudioVolumeIndication(int interval, int smooth) {

        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().setAudioVolumeIndication(interval);
        }

    }

    public void enableCommMode(boolean enble) {
        DebugLog.pf(TAG, "" + enble);
    }

    /**
     * Stores the setting even when the SDK instance does not exist yet; startRecord applies it
     * again after RoomManager.init.
     */
    public void enableConfLog(boolean open, String path) {

        confLogEnabled = open;
        confLogPath = path;
        DebugLog.pf(TAG, open + "/" + path);
        if (confLogEnabled) {
            if (RoomManager.instance().getOneSec() != null) {
                RoomManager.instance().getOneSec().setLogPath(confLogPath);
            }
        }

    }

    /**
     * Takes effect at the next enterRoom, which reads the flag for non-audience roles.
     */
    public void enableDualStreamMode(boolean open) {

        DebugLog.pf(TAG, "" + open);
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "call enableDualStreamMode:" + open);
        dualStreamEnabled = open;
    }

    public void enableMulPusherInRoom(boolean enble) {
        DebugLog.pf(TAG, "" + enble);
    }

    public void enableVideo(boolean enble) {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().enableVideo(enble);

        }
    }

    /**
     * Returns early while pulling is set, whether by pullStart or pushStart. Otherwise it resets
     * accStatus.startTime, which later feeds the session duration and the first-audio time.
     */
    @Override
    public void pullStart() {
        mediaLogs2.mediaLogs2("pullStart_v3");
        if (pulling) {
            return;
        }
        pulling = true;
        accStatus.startTime = System.currentTimeMillis();

        super.pullStart();

    }

    /**
     * With enable set, builds an audio-only local mix of the listed uids. A null list leaves the
     * current config untouched, while an empty list sets a mix with no users. With enable false,
     * the local mix is cleared.
     */
    public void forwardDownlinkAudio(ArrayList<Long> uidLists, boolean enable) {
        if (enable) {
            TXILiveRoomDefine.TXILiveRoomLocalMixConfig config = new TXILiveRoomDefine.TXILiveRoomLocalMixConfig();
            if (uidLists != null) {
                for (Long uid : uidLists) {
                    TXILiveRoomDefine.TXILiveRoomLocalMixUser mixUser = new TXILiveRoomDefine.TXILiveRoomLocalMixUser();
                    mixUser.userId = uid;
                    config.mixUsers.add(mixUser);
                }
                config.onlyMixAudio = true;
                RoomManager.instance().getOneSec().setLocalMixConfig(config);
            }
        } else {
            RoomManager.instance().getOneSec().clearLocalMixConfig();
        }
    }

    /**
     * Clears the shared guard. Duration is measured from the last push or pull start and is
     * recorded only once the room was entered.
     */
    @Override
    public void pullStop() {

        mediaLogs2.mediaLogs2("pullStop_v3");
        pulling = false;
        if (accStatus.connected) {
            accStatus.duration = System.currentTimeMillis() - accStatus.startTime;
        }
        super.pullStop();


    }

    @Override
    public int getAReceiveSize() {
        return (int) aReceiveSize;
    }

    public TXILiveRoomDefine.TXILiveRoomAVStatistic getAVStatistic() {
        OneSecRoom instance = RoomManager.instance().getOneSec();
        if (instance != null) {
            return instance.getAVStatistic();
        }
        return null;
    }

    @Override
    public int getAudioBitRate() {
        return (int) accStatus.audioBitrate;
    }

    @Override
    public long getAudioEncoderSize() {
        return audioEncoderBytes;
    }

    /**
     * Derived from the callback count rather than the frames' actual lengths; 200 record callbacks
     * give 204800.
     */
    @Override
    public long getAudioFrameCapture() {
        return recordCount * 1024;
    }

    @Override
    public long getAudioPacketCache() {
        return audioPacketCache;
    }

    @Override
    public int getAvFlag() {
        return (int) accStatus.avFlag;
    }

    /**
     * Sum of the last video bitrate (set by enterRoom, then by onStatus for the local user) and
     * the last audio bitrate from onStatus.
     */
    @Override
    public long getAverageSendBitRateB() {
        long ret = videoBitrate + accStatus.audioBitrate;
        return ret;
    }

    /**
     * "M" when params is null or the settings mark this side as master, "S" otherwise. Role names
     * and StreamState user roles are derived from it.
     */
    @Override
    public String getIsHost() {
        PushSettings params = this.params;
        return params != null && !params.isMaster ? "S" : "M";

    }

    public boolean getIsMusic() {
        return isMusic;
    }

    @Override
    public boolean getIsStart() {
        return audioRecording;
    }

    public String getJsonForPos() {
        return jsonForPosition;
    }

    public int getLocalVideoFreezeCount() {
        return localFreezeCount;
    }

    public float getMasterAudioLevel() {
        return masterAudioLevel;
    }

    @Override
    public int getMergeCanvasHight() {
        // Falls back to the encoder height when no merge canvas width is configured (0 or
        // negative).
        if (params.mergeCanvasWidth > 0) {
            return params.mergeCanvasHeight;
        }
        return params.encodeHeight;
    }

    @Override
    public int getMergeCanvasWidth() {

        // Same fallback rule as getMergeCanvasHight: the merge canvas width when positive,
        // otherwise the encoder width.
        if (params.mergeCanvasWidth > 0) {

            return params.mergeCanvasWidth;
        }
        return params.encodeWidth;
    }

    @Override
    public long getPacketCacheDuration() {
        return videoCacheDuration + audioCacheDuration;
    }

    @Override
    public MomoCodec.MomoCodecState getPlayState() {
        return playState;
    }

    @Override
    public String getPushPath() {
        String url = accStatus.pushPath;
        if (url != null) {
            return url;

        } else {
            return "";
        }
    }

    @Override
    public int getReConnectTimes() {
        return reConnectTimes;
    }

    @Override
    public int getReceiveSize() {
        return (int) receiveSize;
    }

    public int getRemoteVideoFreezeCount() {

        return remoteFreezeCount;
    }

    @Override
    public int getRenderToCodecSurfaceCost() {
        return renderToCodecCost;
    }

    @Override
    public int getRenderToDisplayCost() {
        return renderToDisplayCost;
    }

    @Override
    public int getRoomType() {
        return roomType;
    }

    @Override
    public long getRxbytes() {
        return rxBytes;
    }

    public float getSlaveAudioLevel() {
        return slaveAudioLevel;
    }

    public long getSurroundMusicDuration() {
        if (RoomManager.instance().getOneSec() != null) {

            return RoomManager.instance().getOneSec().getMusicDuration();
        }
        return 0;
    }

    public long getSurroundMusicPos() {
        DebugLog.pf(TAG, "");
        if (RoomManager.instance().getOneSec() != null) {

            return RoomManager.instance().getOneSec().getMusicPos();
        }
        return 0;

    }

    @Override
    public long getTxbytes() {
        return txBytes;
    }

    public long getUserID() {
        return params.userId;
    }

    @Override
    public int getVReceiveSize() {
        return (int) vReceiveSize;
    }

    @Override
    public int getVideoBitRate() {
        return (int) accStatus.videoBitrate;
    }

    @Override
    public long getVideoCacheDuration() {
        return videoCacheDuration;
    }

    @Override
    public long getVideoEncoderSize() {
        return videoEncoderBytes;
    }

    @Override
    public long getVideoFrameCapture() {
        return DeviceIdProvider.getInstance().getCaptureFrame();
    }

    /**
     * localVideoMode picks the local counter. release and stopRecord reset it, so the remote
     * counter is reported afterwards.
     */
    @Override
    public int getVideoFreezeCount() {
        if (localVideoMode) {
            return getLocalVideoFreezeCount();
        } else {
            return getRemoteVideoFreezeCount();
        }
    }

    @Override
    public int getVideoHight() {
        // Audio-only and ignoreSei sessions report 0, so watch reports and pushStart record no
        // video size; setAttachedMode turns ignoreSei on.
        if (audioOnly || ignoreSei) {
            return 0;
        }
        return codecParameters.encodeHeight;

    }

    @Override
    public int getVideoWidth() {
        if (audioOnly || ignoreSei) {
            return 0;
        }
        return codecParameters.encodeWidth;
    }

    @Override
    public long getWriteByte() {
        return txBytes;
    }

    /**
     * Shares the pulling guard with pullStart, so it does nothing while a pull or push is already
     * marked active. Sizes and codec are copied into accStatus before super.pushStart runs.
     */
    @Override
    public void pushStart() {

        mediaLogs2.mediaLogs2("pushStart_v3");
        if (pulling) {
            return;
        }
        pulling = true;
        accStatus.startTime = System.currentTimeMillis();
        accStatus.videoWidth = getVideoWidth();
        accStatus.videoHeight = getVideoHight();
        accStatus.mergeCanvasWidth = getMergeCanvasWidth();
        accStatus.mergeCanvasHeight = getMergeCanvasHight();
        accStatus.videoCodec = codecParameters.hevcEnabled ? 2L : 0L;

        super.pushStart();

    }

    /**
     * Clears the shared guard so either start method can run again; the duration is recorded only
     * when the room was entered.
     */
    @Override
    public void pushStop() {

        mediaLogs2.mediaLogs2("pushStop_v3");
        pulling = false;
        if (accStatus.connected) {
            accStatus.duration = System.currentTimeMillis() - accStatus.startTime;
        }
        super.pushStop();


    }

    /**
     * ignoreSei also acts as a video-off switch elsewhere: video sizes report 0, the 30-frame gate
     * is skipped, and onMemberIn treats members as audio-only.
     */
    @Override
    public void ignoreWriterSEI(boolean isOpen) {
        ignoreSei = isOpen;

    }

    @Override
    public boolean isCameraCodec() {
        return attachedMode;
    }

    /**
     * The listed codes only add a PK log line. Every code then updates errorCode, posts event 8448
     * with the code, calls onPusherError, and on the main thread reports onError and onUserOffline
     * for the local user. Failed room entries and the pause timeout (code 201) also come through
     * here.
     */
    public final void reportError(int error) {
        switch (error) {
            case -102048:
            case -102046:
            case -102044:
            case -102034:
            case -102033: {
                Log.e(TAG, "=========== NotifyError, PK ERROR:" + error);

            }
            break;
            default:
                break;
        }
        accStatus.errorCode = error;
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", this.getClass().getSimpleName() + "TX_ERROR_SYSTEM" + error);

        if (eventCallback != null) {
            eventCallback.postEventFromNative(8448, error, 0, this);
        }
        onPusherError(8448, error);
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventHandler != null) {
                        eventHandler.onError(error);
                        eventHandler.onUserOffline(getUserID(), error);
                    }
                }
            });

        }
    }

    public void linkOtherAnchor(long weiwangId, long linkType) {
        DebugLog.pf(TAG, "");
    }

    public void muteAllRemoteAudioStream(boolean mute) {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().muteAllRemoteAudio(mute);
        }
    }

    public void muteAllRemoteVideoStream(boolean mute) {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().muteAllRemoteVideoStream(mute);
        }
    }

    public void muteLocalAudioStream(boolean isMuted) {
        accStatus.audioMuted = isMuted ? 1L : 0L;
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().muteLocalAudio(isMuted);
        }
    }

    /**
     * Both mute variants record the state in accStatus.audioMuted. muteLocalAudioStream calls
     * muteLocalAudio, while this one calls setMute.
     */
    public void muteLocalAudioStreamForEx(boolean isMuted) {
        accStatus.audioMuted = isMuted ? 1L : 0L;
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().setMute(isMuted);
        }
    }

    /**
     * videoMuted also stops rendFrameBufferToCodec from sending textures and makes videoSendFlag
     * report 1.
     */
    public void muteLocalVideoStream(boolean mute) {
        videoMuted = mute;
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().muteLocalVideo(mute);
        }
    }

    public void muteRemoteAudioStream(long uid, boolean mute) {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().muteRemoteAudio(uid, mute);
        }
    }

    public void muteRemoteVideoStream(long uid, boolean mute) {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().muteRemoteVideo(uid, mute);
        }
    }

    /**
     * Only the flag changes here. onRecordAudioFrame reads it and forwards a zero-filled copy
     * while it is set.
     */
    public void muteSingerAudioStream(boolean mute) {
        DebugLog.e("dev", "--ktv,muteSingerAudioStream:" + this.singerMuted + "-->" + mute);
        this.singerMuted = mute;
    }

    /**
     * Stores the incoming texture id and sends it immediately through rendFrameBufferToCodec.
     */
    @Override
    public void newTextureReady(int texture_in, TextureOutput source, boolean newData) {
        DebugLog.e("dev", "newTextureReady");
        this.texture_in = texture_in;
        rendFrameBufferToCodec();
    }

    @Override
    public void onClearMixTranscodingConfig(int i, String s) {

        Log.e(TAG, "onClearMixTranscodingConfig: err:" + i + "msg:" + s);
    }

    @Override
    public void onConnectOtherRoom(long userId, int errCode, String s) {
        Log.e(TAG, "onConnectOtherRoom: userId:" + userId + ", errCode:" + errCode + ", errMsg:" + s);
    }

    @Override
    public void onDisconnectOtherRoom(int errCode, String s) {
        Log.e(TAG, "onDisconnectOtherRoom, errCode:" + errCode + ", errMsg:" + s);
    }

    /**
     * Code 0 is ignored; any other code is logged and routed through reportError.
     */
    @Override
    public void onError(int errCode, String errorMsg) {
        if (errCode == 0) {

            return;
        }

        mediaLogs2.mediaLogs2("onError", errCode, errorMsg);

        DebugLog.pf(TAG, "====== onError:" + errCode + ", errorMessage" + errorMsg);
        reportError(errCode);
    }

    /**
     * Event 13011 records the first-audio delay relative to startTime while firstAudioTime is
     * still 0, then starts push or pull by role. Event 13013 stores msg as the server address.
     * Event 13001 resets connectionLostStart, so a later connection-lost warning starts a new 10 s
     * window. Other events are only logged.
     */
    @Override
    public void onEvent(long uid, int event, String msg) {
        DebugLog.pf(TAG, "id " + uid + " " + event + " [" + msg + "]");

        switch (event) {

            case 13011: {
                mediaLogs2.mediaLogs2("StartPlayAudioFrame", uid, msg);
                if (accStatus.firstAudioTime == 0L) {
                    accStatus.firstAudioTime = System.currentTimeMillis() - accStatus.startTime;
                }
                // pushStart and pullStart return early when already active, so repeated events do
                // not restart them.
                if (accStatus.role == 1L) {
                    pushStart();

                } else {
                    pullStart();
                }

            }
            break;
            case 13013: {
                if (msg != null) {
                    accStatus.serverAddress = msg;

                }

            }
            break;

            case 13001: {
                connectionLostStart = 0;
                Log.e(TAG, "onEvent: 连接恢复，计时清零");
                break;
            }
            default:
                break;

        }
    }

    /**
     * Only the two cost values are kept; getRenderToDisplayCost and getRenderToCodecSurfaceCost
     * report them.
     */
    @Override
    public void onFpsInfoChange(Render render, int fps, int displayCost, int codecCost, int frames) {
        renderToDisplayCost = displayCost;
        renderToCodecCost = codecCost;
    }

    /**
     * The first call for a member flips its StreamState to first-video-received and, for role 1,
     * logs the render start; members marked audio-only in onMemberIn skip this branch. The width
     * and height passed on are fields inherited from the base filter, not values from this
     * callback. The uid is narrowed to int for the channel listener.
     */
    @Override
    public void onHasVideo(String roomId, long uid, int isHasVideo) {
        DebugLog.pf(TAG, "");
        if (getContext() == null) {
            return;
        }

        StreamState streamState = streamStateMap.get(uid);
        if (streamState != null && !streamState.isAlreadyGetFirstVideoData()) {
            DebugLog.d(TAG, "txlive get first idr");
            streamState.setFirstVideoData(true);
            if (accStatus.role == 1L) {
                mediaLogs2.confRenderStart(true, streamState.getUserRole(), uid);

            }
        }
        if (eventHandler != null) {

            eventHandler.onFirstRemoteVideoDecoded(uid, width, height, 0);
        }

        if (surfaceViewMap != null && videoChannelListener != null) {

            SurfaceView surfaceView = surfaceViewMap.get(uid);
            if (surfaceView != null) {
                videoChannelListener.onVideoChannelAdded((int) uid, surfaceView, width, height);
            }
        }

    }

    public void onKickOut() {
        DebugLog.pf(TAG, "");
    }

    /**
     * Registers a member: a StreamState with user role 1 when this side is not master and 2
     * otherwise, a fresh MediaStatistics, and a render delegate that returns textures unchanged.
     * For a uid other than params.userId, a SurfaceView is created, handed to the SDK for remote
     * rendering and stored for onHasVideo.
     */
    @Override
    public void onMemberIn(String roomId, long uid) {
        mediaLogs2.mediaLogs2("onMemberIn", roomId, uid);
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "onMemberIn bitrate:" + params.encodeWidth + "<>" + params.encodeHeight + "<>" + params.videoBitrate + "<mergecanvasWidth>" + params.mergeCanvasWidth);
        StreamState streamState = new StreamState(uid, "S".equals(getIsHost()) ? 1 : 2);

        streamStateMap.put(uid, streamState);

        long currentRole = accStatus.role;

        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", this.getClass().getSimpleName() + " onUserJoined:uid:" + uid + ",elapsed:" + 0);
        if (params.userId != uid) {

            SurfaceView surfaceView = new SurfaceView(getContext());
            if (RoomManager.instance().getOneSec() != null) {

                RoomManager.instance().getOneSec().startRemoteRender(uid, surfaceView);
            }
            surfaceViewMap.put(uid, surfaceView);
            // With no video expected, the member is marked as having received first video at once.
            // onHasVideo therefore skips its first-video branch, and the render start is logged
            // here instead.
            if (audioOnly || ignoreSei) {
                streamState.setAudioOnly(true);
                streamState.setFirstVideoData(true);
                if (accStatus.role == 1L) {
                    mediaLogs2.confRenderStart(true, streamState.getUserRole(), uid);

                }
            }
        }
        memberStats.put(uid, new MediaStatistics(uid));

        if (eventHandler != null) {
            eventHandler.onJoinChannelSuccess("", uid, 0);
        }

        if (RoomManager.instance().getOneSec() != null) {


            RoomManager.instance().getOneSec().setVideoRenderDelegate(uid, new TXILiveRoomVideoRenderDelegate() {
                @Override
                public int onPreRenderTextureFrame(int texture, int width, int height) {
                    return texture;
                }

                @Override
                public void onRenderStart(javax.microedition.khronos.egl.EGLContext eglContext) {
                }

                @Override
                public void onRenderStop() {
                }
            });
        }


    }

    /**
     * Undoes onMemberIn for the uid. A render stop is logged when the member had a StreamState and
     * this side has role 1; the StreamState entry stays until stopRecord clears the map.
     */
    @Override
    public void onMemberOut(String roomId, long uid) {

        mediaLogs2.mediaLogs2("onMemberOut", roomId, uid);
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "onUserOffline:uid:" + uid + ",reason:" + 0);
        if (memberStats != null && memberStats.containsKey(uid)) {
            MediaStatistics info = memberStats.get(uid);
            if (info != null) {
                long totalBytes = info.totalBytes;

            }
            memberStats.remove(Long.valueOf(uid));
        }
        if (streamStateMap != null && streamStateMap.containsKey(uid)) {
            DebugLog.d(TAG, "onMemberExit userid " + uid + " reason " + 0);
            if (accStatus.role == 1L) {

                mediaLogs2.confRenderStop(true, streamStateMap.get(uid).getUserRole(), uid, 0);
            }
        }
        if (surfaceViewMap != null && surfaceViewMap.containsKey(uid)) {
            surfaceViewMap.remove(Long.valueOf(uid));
        }


        // Skipped only when attachedMode is on while both audioOnly and ignoreSei are off.
        if (videoChannelListener != null) {
            if (!attachedMode || audioOnly || ignoreSei) {
                Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", this.getClass().getSimpleName() + "----onVideoChannelRemove userID=" + uid);
                videoChannelListener.onVideoChannelRemove(uid, 0);
            }
        }

        if (eventHandler != null) {
            eventHandler.onUserOffline(uid, 0);
        }


        // The local uid also enters this branch but is not removed from remoteUserMap.
        // attachedMode picks the extended listener, otherwise the texture listener.
        if (remoteUserMap != null && (remoteUserMap.containsKey(uid) || uid == params.uid)) {

            if (uid != params.uid) {
                remoteUserMap.remove(Long.valueOf(uid));

            }
            if (attachedMode) {
                if (videoChannelListenerEx != null) {
                    Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", this.getClass().getSimpleName() + "----onVideoChannelRemoveExt userID=" + uid);
                    videoChannelListenerEx.onVideoChannelRemove(uid, 0);
                }
            } else {
                if (videoTextureListener != null) {
                    videoTextureListener.onVideoChannelRemove(uid, 0);
                }
            }
        }

    }

    @Override
    public void onNoVideo(String roomid, long uid, int width) {

        DebugLog.pf(TAG, "");
    }

    /**
     * Decodes the bytes with the platform default charset and routes them by content. JSON
     * containing "canvas" goes to the SEI handler as raw bytes; other JSON goes to channelHandler
     * with the sender and room id narrowed to int. Non-JSON payloads and non-numeric room ids are
     * dropped without notice.
     */
    @Override
    public void onRecvMessage(String roomId, long senderId, byte[] data) {

        String content = new String(data);
        try {
            JSONObject jsonObj = new JSONObject(content);

            if (jsonObj.has("canvas")) {
                if (seiReceiveHandler != null) {
                    seiReceiveHandler.OnReceiveH264Sei(data, senderId, roomId);

                }
            } else {
                if (channelHandler != null) {
                    try {
                        int remoteId = (int) senderId;
                        int localId = (int) Long.parseLong(roomId);
                        channelHandler.onStreamMessage(remoteId, localId, data);

                    } catch (NumberFormatException e) {

                    }

                }
            }

        } catch (JSONException e) {
        }

    }

    /**
     * Unlike onRecvMessage, this passes the stream id as the second argument instead of the room
     * id.
     */
    @Override
    public void onRecvStreamMessage(String roomId, long senderId, int streamId, byte[] data) {
        DebugLog.pf(TAG, "");
        if (channelHandler != null) {

            channelHandler.onStreamMessage((int) senderId, streamId, data);
        }

    }

    /**
     * Updates the member's statistics if the uid is known, then notifies eventHandler with the uid
     * narrowed to int; onRoomVideoMuted does the same for video.
     */
    @Override
    public void onRoomAudioMuted(String roomId, long uid, boolean mute) {

        MediaStatistics stats = memberStats.get(uid);
        if (null != stats) {
            stats.onUserMuteAudio(mute);

        }
        if (eventHandler != null) {
            eventHandler.onUserMuteAudio((int) uid, mute);
        }
    }

    @Override
    public void onRoomClosed(String roomId) {
        DebugLog.pf(TAG, "");
    }

    /**
     * A non-zero errCode goes to reportError and nothing else runs. On success the session is
     * marked started and connected, and the entry cost is measured from startTime. The master
     * resets the SDK's mix users to one local entry at full encoder size with zOrder 1 and keeps
     * it as localMixUser, which setJsonForPostion needs before it builds any layout.
     */
    @Override
    public void onRoomEntered(String roomId, int errCode, String errMsg) {
        DebugLog.pf(TAG, " roomid " + roomId);
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "onRoomEntered bitrate:" + params.encodeWidth + "<>" + params.encodeHeight + "<>" + params.videoBitrate + "<mergecanvasWidth>" + params.mergeCanvasWidth);
        mediaLogs2.mediaLogs2("onRoomEntered", roomId, errCode, errMsg);
        if (errCode != 0) {
            reportError(errCode);
            return;
        }
        playState = MomoCodec.MomoCodecState.START;
        accStatus.connected = true;
        accStatus.enterRoomCost = System.currentTimeMillis() - accStatus.startTime;
        if (params.isMaster) {

            if (RoomManager.instance().getOneSec() == null) {
                return;
            }

            TXILiveRoomDefine.TXILiveRoomTranscodingConfig config = RoomManager.instance().getOneSec().getTranscondingConfig();
            ArrayList<TXILiveRoomDefine.TXILiveRoomMixUser> mixusers = RoomManager.instance().getOneSec().getmMixUsers();
            mixusers.clear();
            TXILiveRoomDefine.TXILiveRoomMixUser mixUser = new TXILiveRoomDefine.TXILiveRoomMixUser();

            mixUser.x = 0;
            mixUser.y = 0;
            mixUser.width = params.encodeWidth;
            mixUser.height = params.encodeHeight;
            mixUser.zOrder = 1;
            mixUser.userId = params.uid;
            mixUser.roomId = params.roomId;
            localMixUser = mixUser;

            mixusers.add(mixUser);
            config.mixUsers = mixusers;
            // Created once per session. It resends sei 100 ms after entry and then every second
            // while sei is non-empty, through sendMessageEx, which sends only for role 1.
            // stopRecord cancels it.
            if (timer == null) {
                timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {

                        if (!TextUtils.isEmpty(sei)) {
                            sendMessageEx(sei);
                        }
                    }
                };
                timer.schedule(timerTask, 100L, 1000L);
            }
        }
        // A PK requested before entry is connected now, and a stored SEI is re-applied so the
        // layout can include the PK room.
        if (pkActive && RoomManager.instance().getOneSec() != null) {

            Log.e(TAG, "=========== onRoomEntered  onRoomEntered: mPKRoomName:" + pkRoomName
                    + ", mPKUserId:" + pkUserId);
            RoomManager.instance().getOneSec().connectOtherRoom(pkRoomName, pkUserId);

            if (sei != null && !sei.isEmpty()) {
                setSei(mergeSei, sei);
            }

        }
        // Sends the stored masterAudioLevel, which is 1.0 by default and 1.3 times the requested
        // level after setMasterAudioLevel (0.5 requested gives 0.65).
        RoomManager.instance().getOneSec().setMasterAudioLevel(masterAudioLevel);

        // Sessions that post no video frames may never reach the 30-frame gate in
        // rendFrameBufferToCodec, so for those rooms the publishing event is posted here when the
        // room mode is non-zero.
        if ((audioOnly || ignoreSei) && (roomMode != 0)) {
            postPublishing();
        }
        if (eventHandler != null) {
            eventHandler.onJoinChannelSuccess(roomId, params.uid, 0);
        }

        eventCallback.postEventFromNative(8192, 0, 0, this);
        // Only role 1 starts pushing here; the audience starts pulling on event 13011 or on a role
        // change.
        if (accStatus.role == 1L) {
            pushStart();
        }
        startWatch();
    }

    @Override
    public void onRoomQuited(String roomid, int ret, String description) {
        Log.e(TAG, "onRoomQuited: roomId:" + roomid + ", errCode:" + ret + ", errMsg" + description);
    }

    /**
     * Once connected, starts push or pull according to accStatus.role, which startRecord sets and
     * changeRole updates.
     */
    @Override
    public void onRoomRoleChanged(String roomid, int oldRole, int newRole) {
        mediaLogs2.mediaLogs2("onClientRoleChanged", oldRole, newRole);
        if (accStatus.connected) {
            if (accStatus.role == 1L) {
                pushStart();

            } else {
                pullStart();
            }
        }

        if (clientRoleHandler != null) {

            clientRoleHandler.onClientRoleChanged(oldRole, newRole);
        }
    }

    @Override
    public void onRoomVideoMuted(String roomId, long uid, boolean mute) {

        MediaStatistics stats = memberStats.get(uid);
        if (null != stats) {
            stats.onUserMuteVideo(mute);

        }
        if (eventHandler != null) {
            eventHandler.onUserMuteVideo((int) uid, mute);
        }
    }

    @Override
    public void onSetMixTranscodingConfig(int i, String s) {
        Log.e(TAG, "onSetMixTranscodingConfig: err:" + i + "msg:" + s);
    }

    @Override
    public void onStartPlay(String roomId, long id, int avmask) {
        DebugLog.pf(TAG, "");
    }

    /**
     * Success posts event 4104, the same event rendFrameBufferToCodec posts once per session after
     * enough frames; failures are only logged.
     */
    @Override
    public void onStartPublishCDNStream(int errorCode, String s) {

        mediaLogs2.mediaLogs2("onStartPublishCDNStream", errorCode, s);
        if (errorCode == 0) {
            eventCallback.postEventFromNative(4104, errorCode, 0, this);
        }
    }

    /**
     * The local user's entry updates the send-side totals and sets statsCurrent.sendBytes to the
     * change since the previous callback: totals of 150000 after 100000 give 50000. Remote entries
     * are summed, copied into their MediaStatistics and checked for audio block counts.
     * statsHandler receives statsCurrent on every callback, even without remote entries.
     */
    @Override
    public void onStatus(String roomId, ArrayList<TXILiveRoomDefine.TXILiveRoomStatus> liveRoomStatuses) {

        long totalVideoBytes = 0, totalAudioBytes = 0;

        boolean isValidate = false;
        boolean has_cache = true;
        for (TXILiveRoomDefine.TXILiveRoomStatus txiLiveRoomStatus : liveRoomStatuses) {

            DebugLog.pf(TAG, "roomid " + roomId + " Parameters.mUid " + params.uid + " " + txiLiveRoomStatus.userId);
            long userId = txiLiveRoomStatus.userId;
            if (userId == params.uid) {
                videoBitrate = txiLiveRoomStatus.videoBitrate;
                audioCacheDuration = txiLiveRoomStatus.audioCacheDuration;
                videoCacheDuration = txiLiveRoomStatus.videoCacheDuration;
                long audioTotalBytes = txiLiveRoomStatus.audioTotalBytes;
                accStatus.audioTotalBytes = audioTotalBytes;
                long videoTotalBytes = txiLiveRoomStatus.videoTotalBytes;
                accStatus.videoTotalBytes = videoTotalBytes;
                txBytes = videoTotalBytes + audioTotalBytes;
                accStatus.totalBytes = txBytes;
                accStatus.videoGop = txiLiveRoomStatus.videoGop;
                accStatus.audioBitrate = txiLiveRoomStatus.audioBitrate;
                accStatus.videoBitrate = videoBitrate;
                accStatus.videoFps = txiLiveRoomStatus.videoFps;
                accStatus.audioCaptureBytes = txiLiveRoomStatus.audioCaptureBytes;
                accStatus.audioEncodeBytes = txiLiveRoomStatus.audioEncodeBytes;
                accStatus.videoEncodeBytes = txiLiveRoomStatus.videoEncodeBytes;
                accStatus.appCpu = txiLiveRoomStatus.appCpu;
                accStatus.sysCpu = txiLiveRoomStatus.sysCpu;
                statsCurrent.sendBytes = (int) (videoTotalBytes + audioTotalBytes - statsPrevious.sendBytes);
                statsPrevious.sendBytes = (int) (videoTotalBytes + audioTotalBytes);
                DebugLog.pf(TAG, "1 videoTotalBytes " + txiLiveRoomStatus.videoTotalBytes + " audioTotalBytes " + txiLiveRoomStatus.audioTotalBytes);
            } else {
                // remote users
                long videoTotalBytes = txiLiveRoomStatus.videoTotalBytes;
                long audioTotalBytes = txiLiveRoomStatus.audioTotalBytes;
                // Remote totals are already cumulative, so vReceiveSize, aReceiveSize and rxBytes
                // hold the sum of the remote users' totals in this callback.
                totalVideoBytes += videoTotalBytes;
                totalAudioBytes += audioTotalBytes;
                vReceiveSize = totalVideoBytes;
                aReceiveSize = totalAudioBytes;
                rxBytes = totalVideoBytes + totalAudioBytes;
                receiveSize = rxBytes;


                MediaStatistics stats = memberStats.get(userId);
                if (null != stats) {
                    stats.audioBitrate = txiLiveRoomStatus.audioBitrate;
                    stats.videoBitrate = txiLiveRoomStatus.videoBitrate;
                    stats.videoFps = txiLiveRoomStatus.videoFps;
                    stats.videoTotalBytes = txiLiveRoomStatus.videoTotalBytes;
                    stats.audioTotalBytes = txiLiveRoomStatus.audioTotalBytes;
                    stats.totalBytes = stats.audioTotalBytes + stats.videoTotalBytes;
                    stats.videoWidth = txiLiveRoomStatus.videoWidth;
                    stats.videoHeight = txiLiveRoomStatus.videoHeight;
                    stats.audioCacheDuration = txiLiveRoomStatus.audioCacheDuration;
                    stats.videoCacheDuration = txiLiveRoomStatus.videoCacheDuration;
                    // audioBlockTotal accumulates across callbacks, while audioBlockCount keeps
                    // only the latest value.
                    stats.audioBlockTotal += txiLiveRoomStatus.audioBlockCount;
                    stats.upLossRate = txiLiveRoomStatus.upLossRate;
                    stats.audioBlockCount = txiLiveRoomStatus.audioBlockCount;
                    stats.audioExpandBlockCnt = txiLiveRoomStatus.audioExpandBlockCnt;
                }

                // One remote entry with zero audio blocks is enough to keep this callback from
                // counting as a valid receive.
                if (txiLiveRoomStatus.audioBlockCount == 0) {
                    has_cache = false;
                }
                DebugLog.pf(TAG, "2 videoTotalBytes " + txiLiveRoomStatus.videoTotalBytes + " audioTotalBytes " + txiLiveRoomStatus.audioTotalBytes);

                isValidate = true;
            }
        }
        // Computed from the sum after the loop, so it holds the delta summed over all remote
        // users.
        if (isValidate) {
            statsCurrent.receiveBytes = (int) (totalVideoBytes + totalAudioBytes) - statsPrevious.receiveBytes;
            statsPrevious.receiveBytes = (int) (totalVideoBytes + totalAudioBytes);
        }
        if (statsHandler != null) {
            statsHandler.onRtcStats(statsCurrent);
        }


        // receiveValidCount grows only when at least one remote entry was present and every remote
        // entry reported a non-zero audio block count. The receive totals below are written even
        // when there were no remote entries, which sets them to 0.
        if (isValidate && has_cache) {
            accStatus.receiveValidCount += 1L;
        }
        accStatus.recvVideoBytes = totalVideoBytes;
        accStatus.recvAudioBytes = totalAudioBytes;
        accStatus.recvTotalBytes = totalAudioBytes + totalVideoBytes;
    }

    @Override
    public void onStopPublishCDNStream(int i, String s) {
        Log.e(TAG, "onStopPublishCDNStream: err:" + i + "msg:" + s);
    }

    @Override
    public void onStreamMessageError(String roomId, long senderId, int errCode, int msgType, int seq) {

        DebugLog.pf(TAG, "");
        if (channelHandler != null) {
            channelHandler.onStreamMessageError((int) senderId, errCode, msgType, seq, 0);

        }
    }

    /**
     * Only warning 12001 is handled. The first one records the outage start. A later one arriving
     * 10 s or more after that posts event 8449 with code 10, calls onReconnectTimeout, sets
     * errorCode to 10 and resets the timer. The check runs only when a warning arrives: warnings
     * at 0 s, 4 s and 11 s report at 11 s, unless event 13001 in between restarts the count.
     */
    @Override
    public void onWarning(long uid, int warningCode, String msg) {
        DebugLog.pf(TAG, "");
        if (warningCode == 12001) {
            Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "onConnectionLost");
            Log.e(TAG, "onWarning: \u8fde\u63a5\u4e22\u5931 onConnectionLost");
            if (connectionLostStart <= 0L) {
                mediaLogs2.mediaLogs2("onConnectionLost", "startTimer", uid);
                connectionLostStart = System.currentTimeMillis();
                Log.e(TAG, "onWarning: \u8fde\u63a5\u4e22\u5931\uff0c\u5f00\u59cb\u8ba1\u65f6");
            } else if (System.currentTimeMillis() - connectionLostStart >= 10000L) {
                mediaLogs2.mediaLogs2("onConnectionLost", "stopTimer", uid, "err=10");
                Log.e(TAG,
                        "onWarning: \u8fde\u63a5\u4e22\u5931\uff0c\u5df2\u7ecf\u8d85\u8fc710\u79d2\uff0c\u5411\u4e1a\u52a1\u5c42\u62a5\u544a\u9519\u8bef");
                eventCallback.postEventFromNative(8449, 10, 0, this);
                if (connectHandler != null) {
                    connectHandler.onReconnectTimeout();
                }
                accStatus.errorCode = 10L;
                onPusherError(8449, 10);
                connectionLostStart = 0L;
            }
        }
    }

    /**
     * Mutes local and remote audio immediately and schedules a task for 30 s later. For the
     * master, that task quits the room and reports code 201 (event 8449, then reportError);
     * otherwise it reports the local user offline. A repeated call replaces the pending task, and
     * resumeRecording or stopRecord cancel it.
     */
    public void pauseRecording() {
        DebugLog.pf(TAG, "");
        mediaLogs2.mediaLogs2("pauseRecording");

        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "pauseRecording");
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().muteAllRemoteAudio(true);
            RoomManager.instance().getOneSec().muteLocalAudio(true);
        }

        if (pauseRunnable != null) {
            mainHandler.removeCallbacks(pauseRunnable);
        }
        pauseRunnable = new Runnable() {
            @Override
            public void run() {
                if (params.isMaster) {
                    if (RoomManager.instance().getOneSec() != null) {
                        RoomManager.instance().getOneSec().quitRoom();
                    }
                    eventCallback.postEventFromNative(8449, 201, 0, TxPushFilter.this);
                    reportError(201);
                } else if (eventHandler != null) {

                    eventHandler.onUserOffline(getUserID(), 0);
                }
            }
        };
        mainHandler.postDelayed(pauseRunnable, 30000L);
    }

    public void pauseSurroundMusic() {
        DebugLog.pf(TAG, "");
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().pauseBGM();
        }
    }

    /**
     * publish is inverted into the SDK's flag, and a loopCount of -1 requests looping. pitch, pan
     * and gain are not forwarded, and the result is true whether or not an instance exists.
     */
    public boolean playEffect(int soundId, String filePath, int loopCount, double pitch, double pan, boolean publish, double gain) {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().playEffectWithId(soundId, filePath, !publish, loopCount == -1);
        }
        return true;
    }

    @Override
    public void pushOrpullWatch() {

        if (accStatus.role == 1L) {
            reportPushWatch();
        } else {
            reportPullWatch();
        }
    }

    /**
     * Sets released first so the audio callbacks stop processing. Then, under lockObject so that
     * no texture send or layout update is in progress, it clears transcoding, stops CDN
     * publishing, detaches the delegate and listener, quits the room, and calls destory on the
     * instance and destroy on RoomManager. stopRecord calls this, and the next startRecord calls
     * RoomManager.init again.
     */
    public final void release() {
        DebugLog.pf(TAG, "");
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "TXPushFilter release");
        mediaLogs2.mediaLogs2("release");
        released = true;
        localVideoMode = false;
        synchronized (lockObject) {
            if (RoomManager.instance().getOneSec() != null) {
                RoomManager.instance().getOneSec().clearMixTranscodingConfig();
                RoomManager.instance().getOneSec().stopPublishCDNStream();
                RoomManager.instance().getOneSec().setAudioDelegate(null);
                RoomManager.instance().getOneSec().setLiveRoomListener(null);
                RoomManager.instance().getOneSec().quitRoom();
                RoomManager.instance().getOneSec().destory();
                RoomManager.instance().destroy();
            }
        }
    }

    /**
     * Sends the current texture to the SDK and tracks the publishing milestones. Nothing is sent
     * or counted while no texture has arrived or video is muted.
     */
    @Override
    public void rendFrameBufferToCodec() {

        if (eglContext == null && glRenderer != null) {
            eglContext = glRenderer.getEGLContext();
        }
        if (texture_in == 0 || videoMuted) {

            return;
        }

        synchronized (lockObject) {
            if (RoomManager.instance().getOneSec() != null) {
                // A rotated stream on a UDP link swaps width and height, matching the swap in
                // setJsonForPostion.
                if (params.rotated && (params.isUdpLink() == 1)) {
                    RoomManager.instance().getOneSec().sendCustomVideoTexture(texture_in, params.encodeHeight, params.encodeWidth, 180, eglContext);
                } else {
                    RoomManager.instance().getOneSec().sendCustomVideoTexture(texture_in, params.encodeWidth, params.encodeHeight, 180, eglContext);
                }

            }

        }
        // From the 30th frame on (or the first frame with ignoreSei), postPublishing runs, posting
        // only once, and firstFrameTime records the first such frame.
        if (++frameCount >= 30 || ignoreSei) {
            postPublishing();
            if (firstFrameTime <= 0)
                firstFrameTime = System.currentTimeMillis();
        }

        // Event 4104 is posted at most once per session: either after 120 frames once pushStarted
        // is set, or 5 s after firstFrameTime. At 30 fps, for example, the 30th frame arrives near
        // 1 s, and the fallback fires on the first frame after about 6 s.
        if (!rtmpPublishedNotified) {
            if (pushStarted && frameCount >= 120) {
                Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "TX 推流成功 TX_RTMP_PUBLISHED");
                rtmpPublishedNotified = true;
                eventCallback.postEventFromNative(4104, 0, 0, this);
            }
        }

        if (!rtmpPublishedNotified && firstFrameTime > 0 && System.currentTimeMillis() - firstFrameTime > 5000) {
            rtmpPublishedNotified = true;
            eventCallback.postEventFromNative(4104, 0, 0, this);
        }

    }

    /**
     * Converts the uid to its decimal string for the SDK call.
     */
    public void requestExpectStream(int uid, int streamType) {
        DebugLog.pf(TAG, "");
        RoomManager.instance().getOneSec().setRemoteVideoStreamType(String.valueOf(uid), streamType);

    }

    /**
     * Applies new settings after the base reset. params is replaced (a non-PushSettings value
     * throws ClassCastException), the video bitrate is pushed again through logVideoProfile, and
     * eglContext is refreshed from the new renderer. With null parameters only the renderer
     * changes.
     */
    @Override
    public void resetCodec(Render glRenderer, CodecConfig parameters) {

        DebugLog.pf(TAG, "");
        super.resetCodec(glRenderer, parameters);
        this.glRenderer = glRenderer;
        if (parameters == null) {
            return;
        }
        this.params = (PushSettings) parameters;
        logVideoProfile();
        if (this.glRenderer != null) {
            this.eglContext = this.glRenderer.getEGLContext();
        }

        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "videoWidth:" + codecParameters.videoWidth +
                ",videoHeight:" + codecParameters.videoHeight + ",visualWidth:" + codecParameters.visualWidth + ",visualHeight:" + codecParameters.visualHeight + ",encodeWidth:" + codecParameters.encodeWidth + ",encodeHeight:" + codecParameters.encodeHeight + ",videoBitrate:" + codecParameters.videoBitrate + ",audioBitrate:" + codecParameters.audioBitrate + ",videoFPS:" + codecParameters.videoFps + ",codecFPS:" + codecParameters.codecFps + ",mergeCanvasWidth:" + ((PushSettings) codecParameters).mergeCanvasWidth + ",mergeCanvasHeight:" + ((PushSettings) codecParameters).mergeCanvasHeight + ",codecFPS:" + codecParameters.codecFps + ",isHard:" + codecParameters.isHard);

    }

    /**
     * Reverses pauseRecording's mutes and cancels its pending 30 s task, if there is one.
     */
    public void resumeRecording() {

        DebugLog.pf(TAG, "");
        mediaLogs2.mediaLogs2("resumeRecording");

        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "resumeRecording");
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().muteAllRemoteAudio(false);
            RoomManager.instance().getOneSec().muteLocalAudio(false);
        }
        if (mainHandler != null)
            mainHandler.removeCallbacks(pauseRunnable);
    }

    public void resumeSurroundMusic() {
        DebugLog.pf(TAG, "");
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().resumeBGM();
        }

    }

    /**
     * Unlike sendMessageEx, this sends regardless of role.
     */
    public void sendCommenMessage(String mess) {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().sendMessageEx(mess);
        }
    }

    public void sendConferenceDate(String data) {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().sendConferenceDate(data);
        }
    }

    /**
     * Only role 1 sends. The SEI timer and the setSei(mergeSei, sei) overload both go through
     * here.
     */
    @Override
    public void sendMessageEx(String mess) {

        if ((role == 1) && (RoomManager.instance().getOneSec() != null)) {

            RoomManager.instance().getOneSec().sendMessageEx(mess);
        }

    }

    /**
     * Attached mode and ignoreSei are switched together, so attached sessions also report zero
     * video size, skip the 30-frame publishing gate and treat new members as audio-only.
     */
    public void setAttachedMode(boolean flag) {
        if (flag) {
            Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "set double push");

        }
        attachedMode = flag;

        ignoreSei = flag;
    }

    public void setAudioExpandBlockThreshold(int threshold) {
        OneSecRoom instance = RoomManager.instance().getOneSec();
        if (null != instance) {
            instance.setAudioExpandBlockThreshold(threshold);
        }

    }

    public void setAudioExpandCountPerBlock(int count) {
        OneSecRoom instance = RoomManager.instance().getOneSec();
        if (null != instance) {
            instance.setAudioExpandCountPerBlock(count);
        }

    }

    public void setAudioMixingPitch(int pitch) {

        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().setMusicPitch(pitch);
        }
        DebugLog.pf(TAG, pitch + "");
    }

    /**
     * Turning audio-only on also sets videoEnabled to false, which startRecord passes to
     * enableVideo; turning it off does not set videoEnabled back.
     */
    public void setAudioOnly(boolean audioOnly) {
        DebugLog.pf(TAG, "" + audioOnly);
        this.audioOnly = audioOnly;
        if (audioOnly) {
            videoEnabled = false;
        }
    }

    /**
     * Values outside 1–3 are ignored. enterRoom recomputes audioProfile from the headset flag, so
     * a value set here is replaced at join time.
     */
    public void setAudioProfile(int profile, int scenario) {
        if (profile > 0 && profile <= 3) {
            audioProfile = profile;
        }
    }

    public void setAudioSampleRate(int ratate) {
        audioSampleRate = ratate;
    }

    public void setAvFlag(int flag) {
        accStatus.avFlag = flag;
    }

    public void setBusinessType(int type) {


        mediaLogs2.mediaLogs2("setBusinessType", type);

        accStatus.businessType = type;
    }

    public void setChannelkey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setEffectsVolume(double volume) {
        if (RoomManager.instance().getOneSec() != null) {

            RoomManager.instance().getOneSec().setEffectsVolume(volume);

        }
    }

    /**
     * Sets audio mode 0 with the speaker on and 1 with it off. The choice is kept in
     * speakerphoneOn so startRecord can apply it again after RoomManager.init. Returns 1 in every
     * case.
     */
    public int setEnableSpeakerphone(boolean enableSpeaker) {
        speakerphoneOn = enableSpeaker;
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().setAudioMode(!speakerphoneOn ? 1 : 0);
        }

        return 1;
    }

    /**
     * force is not consulted. The volume type is 0 with enableSpeaker and 1 otherwise; 1 is also
     * what enterRoom sets when the headset flag is on.
     */
    public void setForceChangeAudioRouter(boolean force, boolean enableSpeaker) {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().setVolumeType(enableSpeaker ? 0 : 1);
        }
    }

    /**
     * Rebuilds the CDN transcoding layout from a layout JSON and pushes it to the SDK. It does
     * nothing until the master has entered the room (localMixUser set, instance connected) and a
     * non-empty sei exists; sei becomes the mix extra info. Positions in the JSON are fractions of
     * the canvas.
     */
    public void setJsonForPostion(String views) {
        String json = views;
        if (this.params == null || views == null || codecParameters == null || localMixUser == null) {

            return;
        }

        if (RoomManager.instance().getOneSec() == null || !accStatus.connected) {
            return;
        }
        if (sei == null || sei.isEmpty()) {
            return;
        }
        TXILiveRoomDefine.TXILiveRoomTranscodingConfig config = RoomManager.instance().getOneSec().getTranscondingConfig();
        // The canvas is the merge canvas (swapped for rotated UDP streams) when one is configured,
        // otherwise the capture video size.
        if (params.mergeCanvasWidth > 0) {
            config.videoWidth = params.mergeCanvasWidth;
            config.videoHeight = params.mergeCanvasHeight;
            if ((params.rotated) && (params.isUdpLink() == 1)) {
                config.videoWidth = params.mergeCanvasHeight;
                config.videoHeight = params.mergeCanvasWidth;
            }
        } else {
            config.videoWidth = params.videoWidth;
            config.videoHeight = params.videoHeight;
        }

        config.mixExtraInfo = sei;
        // The SDK's mix list is rebuilt from scratch, with the resized local user first. An early
        // return below leaves it holding only that entry.
        ArrayList<TXILiveRoomDefine.TXILiveRoomMixUser> mixusers = RoomManager.instance().getOneSec().getmMixUsers();
        mixusers.clear();


        if ((params.rotated) && (params.isUdpLink() == 1)) {
            localMixUser.width = params.encodeHeight;
            localMixUser.height = params.encodeWidth;
        } else {
            localMixUser.width = params.encodeWidth;
            localMixUser.height = params.encodeHeight;
        }

        mixusers.add(localMixUser);

        JSONObject jsonObj;
        try {
            // "ts" is replaced with the network anchor time. If views is not valid JSON, the raw
            // string is parsed again below, which fails and returns.
            jsonObj = new JSONObject(views);
            if (jsonObj.has("ts")) {
                jsonObj.remove("ts");
            }
            jsonObj.put("ts", getNetAnchorTime());
        } catch (JSONException e) {
            jsonObj = null;
        }
        String strCanvas;
        try {
            String json1 = jsonObj != null ? jsonObj.toString() : json;
            JSONObject root = new JSONObject(json1);
            // A missing or empty "mid" aborts. The entry list comes from "conf", else from "has";
            // with neither, nothing is applied.
            if (TextUtils.isEmpty(root.has("mid") ? root.getString("mid") : "")) {
                return;
            }


            JSONArray list;
            if (!root.has("conf")) {
                if (root.has("has")) {
                    list = root.getJSONArray("has");
                } else {
                    return;
                }
            } else {
                list = root.getJSONArray("conf");
            }
            String canvas;
            if (list != null && list.length() > 0) {
                canvas = "{ \"canvas\":{ \"w\":" + config.videoWidth + ",\"h\":" + config.videoHeight + ",\"conf\":[";
                //ZOrder 从2开始，1为本地
                int ZOrder = 2;

                // Fractions become pixels: x and y are truncated, while w and h are rounded. On a
                // 720×1280 canvas, x 0.5 gives 360, and w 0.333 gives (int)(239.76 + 0.5) = 240.
                for (int index = 0; index < list.length(); index++) {
                    JSONObject jsonConf = (JSONObject) list.get(index);
                    TXILiveRoomDefine.TXILiveRoomMixUser mixUser = new TXILiveRoomDefine.TXILiveRoomMixUser();

                    if (jsonConf != null && jsonConf.has("id")) {
                        jsonConf.getString("id");
                        mixUser.userId = jsonConf.getLong("id");
                    }
                    if (jsonConf != null && jsonConf.has("x")) {
                        mixUser.x = (int) (jsonConf.getDouble("x") * config.videoWidth);
                    }
                    if (jsonConf != null && jsonConf.has("y")) {
                        mixUser.y = (int) (jsonConf.getDouble("y") * config.videoHeight);
                    }
                    if (jsonConf != null && jsonConf.has("w")) {
                        mixUser.width = (int) (jsonConf.getDouble("w") * config.videoWidth + 0.5);
                    }
                    if (jsonConf != null && jsonConf.has("h")) {
                        mixUser.height = (int) (jsonConf.getDouble("h") * config.videoHeight + 0.5);
                    }
                    if (jsonConf != null) {
                        jsonConf.has("z");
                    }
                    if (jsonConf != null && jsonConf.has("alpha")) {
                        jsonConf.getDouble("alpha");
                    }

                    if (jsonConf != null && jsonConf.has("renderMode")) {

                        jsonConf.getString("renderMode");

                    }

                    // A pkmu value of 2 mutes that user's audio in the mix; any other value leaves
                    // it audible.
                    if (jsonConf != null && jsonConf.has("pkmu")) {
                        mixUser.isMuteAudio = (jsonConf.getInt("pkmu") == 2);
                    }

                    // Remote entries get increasing zOrder values and, while a PK is active, the
                    // PK room id. An entry for the local user replaces localMixUser in the list,
                    // while the localMixUser field keeps its object and size.
                    if (mixUser.userId != localMixUser.userId) {
                        if (pkActive) {
                            mixUser.roomId = pkRoomName;
                        } else {
                            mixUser.roomId = localMixUser.roomId;
                        }
                        mixUser.zOrder = ZOrder++;
                        mixusers.add(mixUser);
                    } else {
                        //主播本人
                        mixusers.remove(localMixUser);
                        mixUser.zOrder = 1;
                        mixUser.userId = localMixUser.userId;
                        mixUser.roomId = localMixUser.roomId;
                        mixusers.add(mixUser);
                    }

                    // Each user adds an entry, separated from the previous one by a comma.
                    canvas = canvas + (index > 0 ? "," : "") + "{" + "\"id\":" + mixUser.userId + "," + "\"x\":" + mixUser.x + "," + "\"y\":" + mixUser.y + "," + "\"width\":" + mixUser.width + "," + "\"height\":" + mixUser.height + "}";

                }
            } else {
                // An empty list yields no canvas text, so no layout notification is sent, but the
                // transcoding config holding only the local user is still applied.
                canvas = null;
            }

            strCanvas = canvas != null ? canvas + "]}}" : null;
            config.mixUsers = mixusers;
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The layout string reaches realLayoutHandler (posted to the main thread) before the
        // config is handed to the SDK.
        if (RoomManager.instance().getOneSec() != null && config.mixUsers != null && accStatus.connected) {
            if (strCanvas != null) {
                notifyRealLayout(strCanvas.getBytes(), config.mixExtraInfo.getBytes());

            }
            RoomManager.instance().getOneSec().setMixTranscodingConfig(config);

        }

        CodecConfig videoEncodeParams = codecParameters;
        if (videoEncodeParams != null) {
            int codecW = videoEncodeParams.mergeCanvasWidth;
            int codecH = videoEncodeParams.mergeCanvasHeight;
            int enc_width = videoEncodeParams.videoWidth;
            int enc_height = videoEncodeParams.videoHeight;
        }
    }

    /**
     * Negative levels become 0. The SDK receives the given level, while masterAudioLevel and
     * accStatus keep 1.3 times it: 0.5 sends 0.5 and stores 0.65.
     */
    public void setMasterAudioLevel(float level) {
        if (level <= 0) {
            level = 0;
        }
        masterAudioLevel = level * 1.3f;
        accStatus.masterAudioLevel = masterAudioLevel;
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().setMasterAudioLevel(level);
        }
    }

    /**
     * Stores the merge SEI and rebuilds the layout from it; unlike the two-argument setSei, it
     * broadcasts nothing.
     */
    @Override
    public void setMergeSei(String sei) {
        DebugLog.e("dev", "setMergeSei");
        synchronized (lockObject) {
            this.mergeSei = sei;

            setJsonForPostion(sei);
        }

    }

    @Override
    public void setOnFrameAvailabelCallback(AudioRecordController.FrameCallback callback) {

        frameAvailableCallback = callback;
    }

    /**
     * After the base call, params is re-read from codecParameters and cast to PushSettings.
     */
    @Override
    public void setParameters(CodecConfig parameters) {

        super.setParameters(parameters);

        this.params = (PushSettings) codecParameters;

    }

    public void setRecordPcmDataCallback(pcmDataAvailableCallback callback) {
        this.pcmCallback = callback;
    }

    public void setRole(int role) {

        DebugLog.pf(TAG, "" + role);
        mediaLogs2.mediaLogs2("setRole", role);
        this.role = role;

    }

    public void setRoomMode(int mode, boolean enable) {
        roomMode = mode;
    }

    public void setRoomType(int type) {
        this.roomType = type;
    }

    public void setRtcHandlerAdapter(RtcHandlerAdapter adapter) {
        rtcHandlerAdapter = adapter;
    }

    /**
     * Stores the plain SEI but builds the layout from mergeSei whenever one is set, so a merge SEI
     * keeps precedence until clearSei.
     */
    @Override
    public void setSei(String sei) {
        DebugLog.e("dev", "setSei" + this.mergeSei);
        synchronized (lockObject) {
            this.sei = sei;
            if (TextUtils.isEmpty(this.mergeSei)) {
                setJsonForPostion(sei);
            } else {
                setJsonForPostion(this.mergeSei);
            }
        }

    }

    /**
     * Negative levels become 0. Both the stored value and the SDK get 0.8 times the level, so 1.0
     * gives 0.8.
     */
    public void setSlaveAudioLevel(float level) {
        if (level <= 0) {
            level = 0;
        }
        slaveAudioLevel = level * 0.8f;
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().setSlaveAudioLevel(slaveAudioLevel);
        }
    }

    public void setStreamReplaceMode(boolean open) {
        if (open) {
            Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "set Stream ReplaceMode");

        }

    }

    public void setSurroundMusicPos(int time) {
        DebugLog.pf(TAG, "" + time);
    }

    public void setVideoChannellistener(VideoChannelListener listener) {
        videoChannelListener = listener;
    }

    public void setVideoChannellistenerEx(VideoChannelListenerEx listener) {

        videoChannelListenerEx = listener;
    }

    /**
     * The background URL goes into the SDK's transcoding config at once but is sent only while
     * connected. Otherwise it takes effect with the next setMixTranscodingConfig call from
     * setJsonForPostion.
     */
    public void setVideoMixerBackgroundImgUrl(String backgroundPicUrl) {
        DebugLog.pf(TAG, "setVideoMixerBackgroundImgUrl:" + backgroundPicUrl);
        if (RoomManager.instance().getOneSec() != null) {
            TXILiveRoomDefine.TXILiveRoomTranscodingConfig config = RoomManager.instance().getOneSec().getTranscondingConfig();
            config.backgroundPicUrl = backgroundPicUrl;
            if (accStatus.connected) {
                RoomManager.instance().getOneSec().setMixTranscodingConfig(config);
            }
        }
    }

    public void setVideoMixerBitrate(int mixerWidth, int mixerHeight, int videoBitrate, int videoFrameRate) {
        mixerBitrate = mixerWidth / 1000;
    }

    public void setVideoTexturelistener(VideoChannelCallback listener) {
        videoTextureListener = listener;
    }

    public void setVolumeOfEffects(int soundId, double volume) {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().setVolumeOfEffect(soundId, volume);
        }

    }

    @Override
    public void setWatcher(StreamMonitor watcher) {

        this.watcher = watcher;
    }

    @Override
    public void startAudioRecord() {
        audioRecording = true;
    }

    /**
     * Starts a session; it is ignored when parameters is null or a session is already active
     * (recordState 1). Order matters: RoomManager is initialized and the transcoding config set,
     * then this object becomes the room listener before enterRoom so that onRoomEntered reaches
     * it, and the audio delegate is installed after the join call.
     */
    @Override
    public void startRecord(CodecConfig parameters, EGLContext glContext) {


        if (parameters == null) {
            return;

        }

        if (recordState == 1) return;

        DebugLog.pf(TAG, "");
        super.startRecord(parameters, glContext);
        this.codecParameters = parameters;
        // A fake-frame thread is started only for video sessions that request it, and only if none
        // is running.
        if (parameters.fakeFrameEnabled && !videoMuted && !audioOnly) {
            if (softCodecThread == null) {

                softCodecThread = new SoftCodecThread("live-media-aFFrame");
                softCodecThread.start();

            }
        }
        if (!(this.codecParameters instanceof PushSettings)) {
            throw new InvalidParameterException("Parameters error");
        }

        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "videoWidth:" + codecParameters.videoWidth +
                ",videoHeight:" + codecParameters.videoHeight + ",visualWidth:" + codecParameters.visualWidth + ",visualHeight:" + codecParameters.visualHeight + ",encodeWidth:" + codecParameters.encodeWidth + ",encodeHeight:" + codecParameters.encodeHeight + ",videoBitrate:" + codecParameters.videoBitrate + ",audioBitrate:" + codecParameters.audioBitrate + ",videoFPS:" + codecParameters.videoFps + ",codecFPS:" + codecParameters.codecFps + ",mergeCanvasWidth:" + ((PushSettings) codecParameters).mergeCanvasWidth + ",mergeCanvasHeight:" + ((PushSettings) codecParameters).mergeCanvasHeight + ",codecFPS:" + codecParameters.codecFps + ",isHard:" + codecParameters.isHard);

        params = (PushSettings) this.codecParameters;

        CpuThermalMonitor.getInstance().start();

        accStatus.pushPath = this.codecParameters.pushUrl;
        int pushVideoBitrate = this.codecParameters.videoBitrate;
        accStatus.userId = params.uid;
        accStatus.roomId = params.roomId;
        accStatus.pushVideoBitrate = params.videoBitrate;
        accStatus.pushAudioBitrate = 64000L;
        accStatus.startTime = System.currentTimeMillis();
        accStatus.udpLink = codecParameters.isUdpLink();
        accStatus.fakeFrameEnabled = this.codecParameters.fakeFrameEnabled ? 1L : 0L;
        accStatus.role = role;
        if (role == 1) {
            accStatus.roleName = "M".equals(getIsHost()) ? "TencentMaster" : "TencentSlaver";
        } else {
            accStatus.roleName = "TencentAudience";
        }
        surroundQueue = new SurroundMixer();

        if (glRenderer != null) {
            eglContext = glRenderer.getEGLContext();
        }
        // These per-session flags are reset so the audio callbacks run again and the publishing
        // events can fire once more.
        released = false;
        pushStarted = false;
        rtmpPublishedNotified = false;
        if (1 == MediaConfig.getInstance().getEnableAudioHighQuality()) {

            setAudioHighQualityParameters(true);

        }
        synchronized (lockObject) {
            videoBitrate = params.videoBitrate;
            // Initializes RoomManager with sdkAppId and the uid. The speakerphone, video-enable
            // and conf-log settings stored earlier are applied again after it.
            RoomManager.instance().init(getContext(), sdkAppId, params.uid);
            setEnableSpeakerphone(speakerphoneOn);
            if (RoomManager.instance().getOneSec() != null) {


                TXILiveRoomDefine.TXILiveRoomTranscodingConfig config = RoomManager.instance().getOneSec().getTranscondingConfig();
                config.videoWidth = codecParameters.mergeCanvasWidth;
                config.videoHeight = codecParameters.mergeCanvasHeight;
                config.videoFramerate = codecParameters.videoFps;
                config.videoGOP = 1;
                // The transcoding bitrate is in kbps, so 1200000 gives 1200. A non-zero audio
                // override from MediaConfig replaces the audio bitrate, and pushAudioBitrate is
                // reported as that value times 1000.
                config.videoBitrate = codecParameters.videoBitrate / 1000;
                int tanscodeAudioBitrate = MediaConfig.getInstance().getTanscodeAudioBitrate();
                if (tanscodeAudioBitrate != 0) {
                    config.audioBitrate = tanscodeAudioBitrate;
                    accStatus.pushAudioBitrate = tanscodeAudioBitrate * 1000;
                }
                config.videoCodecType = codecParameters.hevcEnabled ? 2 : 1;
                config.enableBFrame = false;


                mediaLogs2.mediaLogs2("tanscode_aBitrate", tanscodeAudioBitrate);
            }


            enableVideo(videoEnabled);

            if (confLogEnabled) {
                enableConfLog(confLogEnabled, confLogPath);
            }
            // Registered before enterRoom so that the room-entry callback arrives here.
            RoomManager.instance().getOneSec().setLiveRoomListener(this);
            accStatus.startTime = System.currentTimeMillis();

            enterRoom(params.roomId, params.uid, params.userSig);
            RoomManager.instance().getOneSec().setAudioDelegate(new TXILiveRoomAudioDelegateAdapter() {
                @Override
                public void onMusicPlayBegin() {

                    if (mixingStatusHandler != null) {
                        mixingStatusHandler.onAudioMixingBegin();
                    }
                }

                @Override
                public void onMusicPlayError(int error) {

                    if (mixingStatusHandler != null) {
                        mixingStatusHandler.onAudioMixingError();
                    }
                }

                @Override
                public void onMusicPlayFinish() {
                    notifySurroundMusicStatus(null, 2, 0);
                    if (eventHandler != null) {
                        eventHandler.onAudioMixingFinished();

                    }

                    if (mixingStatusHandler != null) {
                        mixingStatusHandler.onAudioMixingFinished();
                    }

                }

                @Override
                public boolean onPlaybackAudioFrame(TXILiveRoomDefine.TXILiveRoomAudioFrame txiLiveRoomAudioFrame) {
                    if (released) return true;
                    byte[] samples = txiLiveRoomAudioFrame.audioData;
                    // Samples per channel for 16-bit PCM are bytes / channels / 2; 3840 stereo
                    // bytes give 960.
                    int numOfSamples = samples.length / txiLiveRoomAudioFrame.audioChannels / 2;
                    // Audience output is stereo and other roles are mono; a frame with another
                    // rate or channel count needs resampling.
                    int targetChannels = role == 2 ? 2 : 1;
                    boolean needResample = false;


                    if (txiLiveRoomAudioFrame.audioSampleRate != audioSampleRate || txiLiveRoomAudioFrame.audioChannels != targetChannels) {
                        needResample = true;
                    }
                    // Created once, from the first mismatching frame's format. Buffered bytes are
                    // dropped so old data and resampled data don't mix, and a failed init is only
                    // logged.
                    if (resampler == null && needResample) {

                        resampler = new AudioResampleUtils();
                        int err = resampler.initResampleInfo(txiLiveRoomAudioFrame.audioSampleRate, txiLiveRoomAudioFrame.audioChannels, 16, audioSampleRate, targetChannels, 16);
                        audioBuffer.clear();
                        if (err < 0) {
                            Log.e(TAG, "onPlaybackAudioFrame: 创建重采样模块失败！！");
                        }
                    }
                    // Buffering happens only while both the surround queue and the frame callback
                    // exist; otherwise the frame goes no further.
                    if (surroundQueue != null && frameAvailableCallback != null) {
                        if (resampler != null && needResample) {
                            ByteBuffer resultBuffer = resampler.resamplePcmData(samples, numOfSamples);
                            if (resultBuffer != null) {
                                ensureBufferCapacity(resultBuffer.capacity());
                                audioBuffer.put(resultBuffer.array(), 0, resultBuffer.capacity());
                            }
                        } else {
                            ensureBufferCapacity(samples.length);
                            audioBuffer.put(samples, 0, samples.length);
                        }

                        int index = 0;
                        int totalLen = audioBuffer.position();
                        int offset;
                        int leftSize;

                        // split into 2048-byte blocks for the surround queue
                        while (true) {
                            // Example: 5000 buffered bytes give blocks at offsets 0 and 2048 and
                            // leave 904 bytes, which move to the start of audioBuffer for the next
                            // callback.
                            offset = index * 2048;
                            leftSize = totalLen - offset;
                            if (leftSize < 2048) {
                                break;
                            }
                            ByteBuffer resultPreGOPBuffer = ByteBuffer.allocate(2048);
                            resultPreGOPBuffer.put(audioBuffer.array(), offset, 2048);
                            resultPreGOPBuffer.flip();
                            if (surroundQueue != null) {
                                surroundQueue.putSurroundData(new SavedFrames(resultPreGOPBuffer, System.currentTimeMillis(), targetChannels));
                            }
                            index++;

                        }
                        // After the loop exits, offset still points at the first unconsumed byte.
                        if (leftSize > 0) {
                            ByteBuffer remainingByteBuffer = ByteBuffer.allocate(leftSize);
                            remainingByteBuffer.put(audioBuffer.array(), offset, leftSize);
                            remainingByteBuffer.flip();
                            audioBuffer.clear();
                            audioBuffer.put(remainingByteBuffer);
                            return true;
                        }
                        if (leftSize == 0) {
                            audioBuffer.clear();
                        }
                        return true;

                    }


                    return true;
                }

                // For each captured frame: copies the PCM (left zero-filled while singerMuted,
                // since a new byte array starts zeroed), hands it to pcmCallback, mixes it with
                // the external audio and, while recording, sends a frame to
                // frameAvailableCallback.
                @Override
                public boolean onRecordAudioFrame(TXILiveRoomDefine.TXILiveRoomAudioFrame audioFrame) {

                    if (released) return true;

                    byte[] samples = audioFrame.audioData;

                    if (recordCount % 200 == 0) {
                        Logger.getInstance().v("Pipeline_Normal_pip->PIPLINE->TX", "onRecordFrame samples.len" + samples.length + " numOfSamples:");
                    }
                    recordCount++;
                    int length = samples.length;
                    byte[] bytes = new byte[length];
                    if (!singerMuted) {
                        System.arraycopy(samples, 0, bytes, 0, samples.length);
                    }
                    if (pcmCallback != null) {
                        // The rate passed to pcmCallback is fixed at 44100 whatever the frame's
                        // rate is.
                        pcmCallback.onPcmDateCallback(getUserID(), bytes, 44100, false);
                    }
                    SavedFrames savedFrame = null;
                    SavedFrames mixFrames;
                    if (extAudio != null) {
                        ((AudioRecorder) extAudio).setSlaveAudioLevel(slaveAudioLevel);
                        ((AudioRecorder) extAudio).setAudioRecorderBuffSize(2048, params.audioSampleRate, audioFrame.audioChannels, "TX");
                        mixFrames = ((AudioRecorder) extAudio).onAudioFrameAvailable(new SavedFrames(bytes, audioSampleRate, audioFrame.audioChannels));
                        if (mixFrames != null && mixFrames.frameByteBuffer != null) {
                            // The external recorder's mix result is written back into the SDK
                            // frame's own sample array.
                            mixFrames.frameByteBuffer.get(samples, 0, samples.length);
                        }
                    } else {
                        mixFrames = null;
                    }
                    // With external audio, a 2048-byte playback block from the surround queue is
                    // mixed into the mixed frame, or into bytes when there is none. Without a
                    // queued block, the unmixed copy in bytes is sent.
                    if (frameAvailableCallback != null && audioRecording) {
                        if (extAudio != null) {
                            if (surroundQueue != null) {
                                surroundQueue.setMasterAudioLevel(1.0F);
                                savedFrame = surroundQueue.getSurroundData();
                            }
                            if (savedFrame != null) {
                                ByteBuffer buff;
                                if (mixFrames != null) {
                                    buff = surroundQueue.normalize_mix(mixFrames.getFrameBytesData(), savedFrame.getFrameBytesData(), savedFrame.getframeSize());
                                } else {
                                    buff = surroundQueue.normalize_mix(bytes, savedFrame.getFrameBytesData(), savedFrame.getframeSize());

                                }
                                if (buff != null) {
                                    savedFrame = new SavedFrames(buff.array(), savedFrame.getTimeStamp(), audioFrame.audioChannels);
                                }
                            }
                        }
                        if (savedFrame != null) {
                            // Mono output is widened to stereo unless the media-headset flag is
                            // on; this branch labels the frame as 2 channels in both cases.
                            byte[] finalBytes = !MediaConfig.getInstance().getEnable_tx_audio_media_headset()
                                    ? AudioChannelUtil.monoToStereo(savedFrame.getFrameBytesData(), savedFrame.getframeSize())
                                    : savedFrame.getFrameBytesData();
                            SavedFrames outFrame = new SavedFrames(finalBytes, audioSampleRate, 2);
                            outFrame.setAudioWrapper(false);
                            if (frameAvailableCallback != null) {
                                frameAvailableCallback.onAudioFrameAvailable(outFrame);
                                if (audioFrameCount++ % 50 == 0)
                                    Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "=====replace======:TX send pcm to IJK ");
                            }
                        } else {
                            byte[] finalBytes = !MediaConfig.getInstance().getEnable_tx_audio_media_headset()
                                    ? AudioChannelUtil.monoToStereo(bytes, length) : bytes;
                            SavedFrames outFrame = new SavedFrames(finalBytes, audioSampleRate,
                                    !MediaConfig.getInstance().getEnable_tx_audio_media_headset() ? 2 : audioFrame.audioChannels);
                            outFrame.setAudioWrapper(false);

                            if (frameAvailableCallback != null) {

                                frameAvailableCallback.onAudioFrameAvailable(outFrame);
                                if (audioFrameCount++ % 50 == 0)
                                    Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "=====replace======:TX send pcm to IJK ");
                            }
                        }
                    }
                    return true;
                }

                // Builds one AudioVolumeWeight per reported speaker, with uids narrowed to int. An
                // empty report becomes a single silent entry for the local uid, so both handlers
                // always receive at least one entry.
                @Override
                public void onReportAudioVolumeIndicationOfSpeakers(List<TXIAudioVolumeInfo> list) {
                    AudioVolumeWeight[] audioVolumeWeight = null;
                    int size = list.size();
                    if (size > 0) {
                        audioVolumeWeight = new AudioVolumeWeight[size];

                        int index = 0;
                        for (TXIAudioVolumeInfo info : list) {
                            AudioVolumeWeight volume = new AudioVolumeWeight();
                            volume.uid = (int) (info.userId);
                            volume.volume = info.volume;
                            audioVolumeWeight[index++] = volume;

                        }
                    } else {


                        audioVolumeWeight = new AudioVolumeWeight[1];
                        AudioVolumeWeight volume = new AudioVolumeWeight();
                        volume.uid = params.uid;
                        volume.volume = 0.0F;
                        audioVolumeWeight[0] = volume;


                        size = 1;

                    }



                    if (audioHandler != null) {
                        audioHandler.onAudioVolumeIndication(
                                audioVolumeWeight, size);
                    }
                    if (audioHandlerEx != null) {
                        audioHandlerEx.onAudioVolumeIndication(
                                audioVolumeWeight, size);
                    }
                }

                @Override
                public boolean onPlayPcmData(long l, TXILiveRoomDefine.TXILiveRoomAudioFrame txiLiveRoomAudioFrame) {
                    return true;
                }
            });
        }
        // stopRecord sets this back to 0, which lets the next startRecord run.
        recordState = 1;
        accStatus.sdkVersion = RoomManager.instance().getOneSec().getSDKVersionStr();
        mediaLogs2.mediaLogs2("startRecord");

        // Mirrors the ANS-disable setting into MediaConfig as 1 or 0.
        MediaConfig.getInstance().setIgoreSaine(MediaConfig.getInstance().isDisableAnsTx() ? 1 : 0);
        mediaLogs2.mediaLogs2("mrCoreParameters", MediaConfig.getInstance().isDisableAnsTx());
    }

    /**
     * Status 1 goes to the surround listener before playback is requested; completion arrives
     * through the audio delegate's onMusicPlayFinish.
     */
    public void startSurroundMusic(String path) {
        DebugLog.pf(TAG, "" + path);
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "startSurroundMusic");
        if (isMusic) {
            return;
        }
        notifySurroundMusicStatus(null, 1, 0);
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().playMusicWithUrl(path, false, 1);
        }


    }

    /**
     * Same as startSurroundMusic, but with a caller-chosen local flag and play count.
     */
    public void startSurroundMusicEx(String path, boolean local, boolean publish, int count) {
        if (isMusic) {
            return;
        }
        notifySurroundMusicStatus(null, 1, 0);
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().playMusicWithUrl(path, local, count);
        }
    }

    public void stopAllEffects() {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().stopAllEffect();
        }
    }

    @Override
    public void stopAudioRecord() {
        audioRecording = false;
    }

    /**
     * Stops only the base recording; none of the room teardown in stopRecord runs.
     */
    @Override
    public void stopCodec() {
        super.stopRecord();
    }

    /**
     * Full teardown, the same as stopRecord.
     */
    @Override
    public void stopConf() {

        DebugLog.pf(TAG, "");

        stopRecord();
    }

    public void stopEffect(int soundId) {
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().stopEffectWithId(soundId);
        }
    }

    /**
     * Tears a session down in order: cancels the SEI timer, marks the session inactive so
     * startRecord can run again, stops push or pull by role, joins the fake-frame thread, stops
     * music and cancels any pause task. It then releases the SDK instance before clearing the
     * member maps, the surround queue and the external recorder. It ends with state STOP, event
     * 8193 and an empty lastPushUrl, so the next CDN publish is not skipped.
     */
    @Override
    public void stopRecord() {

        DebugLog.pf(TAG, "");
        mediaLogs2.mediaLogs2("stopRecord");

        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "TXPushFilter stopRecord");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        localVideoMode = false;
        recordState = 0;
        super.stopRecord();
        if (accStatus.role == 1L) {
            pushStop();
        } else {
            pullStop();
        }
        if (softCodecThread != null) {

            softCodecThread.quit();
            softCodecThread = null;
        }


        stopSurroundMusic();


        if (mainHandler != null && pauseRunnable != null) {
            mainHandler.removeCallbacks(pauseRunnable);

        }

        release();
        super.releaseFilter();
        CpuThermalMonitor.getInstance().stop();

        if (streamStateMap != null && !streamStateMap.isEmpty()) {
            DebugLog.d(TAG, "stopRecord memberInfoMap " + streamStateMap.size());
            streamStateMap.clear();
        }
        if (surfaceViewMap != null && !surfaceViewMap.isEmpty()) {

            surfaceViewMap.clear();
        }
        if (memberStats != null && !memberStats.isEmpty()) {

            memberStats.clear();
        }
        if (surroundQueue != null) {
            surroundQueue.clearSurroundFrames();
            surroundQueue = null;
        }
        // The external recorder's buffer size is set back and its listeners detached before the
        // reference is dropped, so the next session needs a new addExtAudio call.
        if (extAudio != null) {
            ((AudioRecorder) extAudio).setAudioRecorderBuffSize(2048,
                    params.audioSampleRate, params.audioChannels, "Momo");
            extAudio.setOnSurroundMusicStatusListener(null);
            extAudio.setOnWiredHeadsetStatusListener(null);
            extAudio.setOnFrameAvailabelCallback(null);
            extAudio = null;
        }
        super.releaseFilter();
        CpuThermalMonitor.getInstance().stop();
        if (streamStateMap != null && !streamStateMap.isEmpty()) {
            DebugLog.d(TAG, "stopRecord memberInfoMap " + streamStateMap.size());
            streamStateMap.clear();
        }
        if (surfaceViewMap != null && !surfaceViewMap.isEmpty()) {

            surfaceViewMap.clear();
        }
        if (memberStats != null && !memberStats.isEmpty()) {

            memberStats.clear();
        }
        playState = MomoCodec.MomoCodecState.STOP;
        eventCallback.postEventFromNative(8193, 0, 0, this);

        lastPushUrl = "";
        Logger.getInstance().e(TAG, "stopRecordOK!!!!!!!!!!!!!!!!!!!!");
    }

    public void stopSurroundMusic() {
        DebugLog.pf(TAG, "");
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->TX", "stopSurroundMusic:");
        if (RoomManager.instance().getOneSec() != null) {
            RoomManager.instance().getOneSec().stopMusic();
        }
    }

    public void unlinkOtherAnchor(long weiwangId, long unlinkType) {
        DebugLog.pf(TAG, "");

    }

    /**
     * Only affects the next enterRoom; the current room is not joined again.
     */
    public void updateChannelkey(String channelKey) {
        this.channelKey = channelKey;
    }

    /**
     * Does nothing without a URL or an event sink. Otherwise it records the URL, tells
     * pusherHandler, logs the restart against the original push path and posts event 12308.
     */
    public void updateRtmpUrl(String url) {
        mediaLogs2.mediaLogs2("updateRtmpUrl", url);
        if (url != null) {
            if (eventCallback != null) {
                accStatus.updatedRtmpUrl = url;
                if (pusherHandler != null) {
                    pusherHandler.onPushChangeStreamUrl(url);
                }


                mediaLogs2.pushRestart(url, accStatus.pushPath);
                eventCallback.postEventFromNative(12308, 0, 0, this);
            }
        }

    }

    @Override
    public boolean writeFakeFrame(ByteBuffer buffer) {
        writeSoftEncodeData(buffer);
        return true;

    }

    @Override
    public void writeSoftEncodeData(ByteBuffer buffer) {
        System.currentTimeMillis();
    }

    @Override
    public void onKickOut(String roomId, long uid) {
        mediaLogs2.mediaLogs2("onKickOut", roomId, uid);
        if (rtcHandlerAdapter != null) {
            rtcHandlerAdapter.onKickOut(roomId, uid);
        }
    }

    public void setRoomMode(int mode) {
        roomMode = mode;
    }

    /**
     * Stores both payloads. Under lockObject it lays out and broadcasts mergeSei when that is
     * non-empty, otherwise sei; applySei and onRoomEntered call this to re-apply a stored SEI.
     */
    @Override
    public void setSei(String mergeSei, String sei) {

        synchronized (lockObject) {
            this.sei = sei;

            this.mergeSei = mergeSei;

            if (TextUtils.isEmpty(mergeSei)) {

                setJsonForPostion(this.sei);
                sendMessageEx(this.sei);
            } else {
                setJsonForPostion(this.mergeSei);
                sendMessageEx(this.mergeSei);
            }
        }
    }

    /**
     * Room joining here goes through startRecord and enterRoom, and leaving through stopRecord;
     * these interface methods do nothing.
     */
    @Override
    public void JoinRoom(String mstrUrl, int EnterRoom) {

    }

    @Override
    public void LeaveRoom() {

    }

    public void addMRtcAnchorStatusHandle(AnchorEventListener hander) {

    }

    public void addMRtcAudioStatsUpdataHandler(AudioStatsListener handler) {

    }

    public void adjustRemoteUserVolumeScale(long userId, float level) {

    }

    @Override
    public Surface codecSurface() {
        return null;
    }

    @Override
    public long getAVDiff() {
        return 0;
    }

    @Override
    public long getAcodecSendSize() {
        return 0;
    }

    @Override
    public long getAudioCacheSize() {

        return 0;
    }

    @Override
    public long getAudioFrameCache() {
        return 0;
    }

    public boolean getCodecSupport() {


        return true;

    }

    @Override
    public int getCodecType() {
        return 3;
    }

    @Override
    public long getConnectTime() {
        return 0;
    }

    @Override
    public MediaBaseCodecFilter getFilter() {
        return this;
    }

    @Override
    public long getFirstAuidoPacketTime() {

        return 0;
    }

    @Override
    public long getFirstSendPacketTime() {
        return 0;

    }

    @Override
    public long getFirstVideoPacketTime() {

        return 0;
    }

    @Override
    public long getIntValByOption(int option, int type, Object val) {
        return 0;
    }

    @Override
    public long getRtmpSendSize() {
        return 0;
    }

    @Override
    public String getServerIpAddr() {
        return "0.0.0.0";
    }

    @Override
    public String getStrValByOption(int option, int type, Object val) {
        return "";
    }

    @Override
    public long getVcodecSendSize() {
        return 0;
    }

    @Override
    public long getVideoCacheSize() {
        return 0;
    }

    @Override
    public long getVideoEncoderPackets() {
        return 0;
    }

    @Override
    public int getVideoFrameRate() {
        return 0;
    }

    @Override
    public long getVideoPacketCache() {
        return 0;
    }

    @Override
    public long getVideoPts() {
        return 0;
    }

    public void ignoreMonitor(boolean ignore) {

    }

    @Override
    public void onDebugLog(String logString) {
    }

    @Override
    public void onRoomVideoQosChanged(String roomid, int uid, int status) {


    }

    public void pauseEffect(int soundId) {


    }

    @Override
    public void prepareRecord(CodecConfig parameters) {

    }

    public void registerAudioFrameObserver(boolean bOpen) {

    }

    public void resumeEffect(int soundId) {
    }

    public void setAudioHighQualityParameters(boolean highQuality) {

    }

    public void setDefaultAudioRoutetoSpeakerphone(boolean enable) {

    }

    public void setEncryptionMode(String string) {

    }

    public void setEncryptionSecret(String secret) {

    }

    public void setEngineParameters(String string) {


    }

    public int setMomoParms(int hd, String key) {
        return 0;

    }

    public void setNsStatus(boolean isNsStatus, int level) {


    }

    public void setReconnectTimeoutSeconds(int time) {

    }

    public void setVoicebackwardsEnable(boolean isOpen) {

    }

    @Override
    public void startRecordWithNotJoinRoom(CodecConfig parameters, EGLContext eglContext) {

    }

    @Override
    public void stopRecordWithNotLeaveRoom() {

    }

    @Override
    public void writeAudioSample(SavedFrames savedFrames) {
    }

    @Override
    public void writeExternEncodeData(ByteBuffer buffer) {

    }

    // writes empty frames until quit() is called
    public class SoftCodecThread extends Thread {

        /**
         * run polls this between frames; quit sets it and then joins.
         */
        public boolean quitRequested = false;

        public SoftCodecThread(String name) {
            super(name);
        }

        /**
         * Blocks the caller until run has exited, which can take up to one sleep period plus one
         * write.
         */
        public void quit() {
            quitRequested = true;
            Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE", "SoftCodecThread quit");
            try {
                join();
            } catch (InterruptedException e) {
                interrupt();
            }
        }

        @Override
        public void run() {


            while (!Thread.interrupted() && !quitRequested) {


                try {
                    // The 66 ms sleep gives roughly 15 iterations per second.
                    Thread.sleep(66L);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
                // The static buffer is allocated once with width × height × 3 / 2 bytes, so
                // 720×1280 gives 1382400. It keeps that size even if the encode size changes
                // later.
                if (CodecSamples.pendingData == null) {

                    CodecSamples.pendingData = new byte[params.encodeWidth * params.encodeHeight * 3 / 2];
                }

                writeFakeFrame(ByteBuffer.wrap(CodecSamples.pendingData));


            }


        }
    }

}
