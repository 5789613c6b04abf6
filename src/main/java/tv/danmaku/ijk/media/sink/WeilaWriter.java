/*
 * Bridges a local capture-and-encode pipeline (mPipeL) to a conference SDK reached through
 * EnterConfApi, ExternalVideoModule, ExternalAudioModule and MyAudioApi. Outgoing data goes two
 * ways: encoded local video through writeVideoPacket, and microphone PCM through onRecordPCMData
 * after effects processing. Incoming remote video arrives in receiveVideoData and is fed to one
 * IjkConfMediaPlayer per remote user. The SDK drives the session through callbacks such as
 * onEnterRoom, onMemberEnter, onMemberExit and onExitRoom, which create and tear down the players,
 * helper surfaces, SPS/PPS caches and slot numbers held in the shared maps. startRecording enters
 * the room and needs non-zero session and user ids, and startCapture must run before any video
 * packet is forwarded. Status goes to the pipeline as numeric codes through mPipeL.notify, and to
 * the app through the MRtc handler objects, mostly posted to the main thread.
 */
package tv.danmaku.ijk.media.sink;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.collection.LongSparseArray;

import com.talvetra.baseutil.DebugLog;
import com.talvetra.baseutil.SavedFrames;
import com.talvetra.mediacore.audio.AudioProcess;
import com.talvetra.mediacore.audio.AudioVolumeWeight;
import com.talvetra.mediacore.coninf.MRtcAudioHandler;
import com.talvetra.mediacore.coninf.MRtcAudioHandlerEx;
import com.talvetra.mediacore.coninf.MRtcChannelHandler;
import com.talvetra.mediacore.coninf.MRtcEventHandler;
import com.talvetra.mediacore.sink.SinkBase;
import com.talvetra.mediacore.strinf.VideoQuality;
import com.bribetix.api.EnterConfApi;
import com.bribetix.api.EnterConfApiCallback;
import com.bribetix.api.ExternalAudioModule;
import com.bribetix.api.ExternalVideoModule;
import com.bribetix.api.ExternalVideoModuleCallback;
import com.bribetix.api.VideoSender;
import com.bribetix.audiocore.AudioFileMixCallback;
import com.bribetix.audiocore.ExternalAudioProcessCallback;
import com.bribetix.audiocore.MyAudioApi;

import h.f.a.g.a_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.microedition.khronos.egl.EGLContext;

import org.FensaNex.voiceengine.WebRtcAudioUtils;

import tv.danmaku.ijk.media.player.IjkConfMediaPlayer;
import tv.danmaku.ijk.media.streamer.StreamProducer;
import tv.danmaku.ijk.media.streamer.ijkMediaStreamer;
import tv.danmaku.ijk.media.util.helpSurface;

/**
 * The constructor registers this object as the conference, external-video and audio-process
 * callback, and startSurroundMusic registers it as the file-mix callback. Many methods below are
 * therefore entered from the SDK rather than from the pipeline, and they share the flags and maps
 * declared next.
 */
public class WeilaWriter extends SinkBase implements
        EnterConfApiCallback,
        AudioFileMixCallback,
        ExternalAudioProcessCallback,
        ExternalVideoModuleCallback {

    /**
     * Client role type broadcaster
     */
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    /**
     * Client role type audience
     */
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    private static final String LOG_TAG = "WeilaWriter";
    /**
     * mStartCapture gates writeVideoPacket and setMaxPacketDuration, and mStartPlay gates feeding
     * remote frames to players. startCapture, startPlay and resumeRecording set them, and
     * pauseRecording clears both.
     */
    private boolean mStartCapture = false;
    private boolean mStartPlay = false;

    private SinkBase.PcmDateCallback mPcmDateCallback;   //录制的数据回调
    private SinkBase.RecordDateCallback mRecordDateCallback;   //本地麦克风的数据回调
    /**
     * Once the room has been entered, any of these three being non-null keeps the SDK's play and
     * record mix running (see getPcmDateCallbackflag). Each setter re-evaluates that condition.
     */
    private SinkBase.PlaybackDateCallback mPlayBackDateCallback;

    private static final String CLASS_LABEL = "WeilaWriter";

    // device info
    private TelephonyManager telephony;

    /**
     * Average video send rate in bytes per second, seeded with 700 kbit/s in bytes: 700*1000/8 =
     * 87500. writeVideoPacket recomputes it about once per second. A zero mPreCacleBitRateTime
     * means no first sample has been taken yet.
     */
    private long mAverageSendBitRateB = 700 * 1000 / 8;
    private long mPreCacleBitRateTime = 0;
    private long mPreSendBitB = 0;

    /**
     * Sum of the size argument of every packet forwarded by writeVideoPacket. getEncodeDataSize
     * narrows it to int, so totals above Integer.MAX_VALUE wrap.
     */
    private long mSendTotalByte = 0;    // video encode total byte over net work
    private long mReceiveTotalByte = 0;
    // threshold packet duration to notify buffering start
    private long mMaxPacketDuration = 6000;
    // threshold packet duration to notify buffering stop
    private long mMinPacketDuration = 1000;
    /**
     * Hysteresis flags for the buffering notifications in writeVideoPacket. buffStop starts true,
     * so a duration below the minimum sends nothing until a start has first been sent. After the
     * first crossing, exactly one of the two flags is true.
     */
    private boolean buffStart = false;
    private boolean         buffStop = true; //runtime param   buffering start/stop status
    /**
     * Shared two-element array of width and height that getEncodeSize refreshes and returns.
     * Callers receive this same array instance, not a copy.
     */
    private int[]           encoderSize = new int[2];

    private Context mContext;
    private StreamProducer mPipeL;
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-remote-user state, keyed by boxed Long user id. mPlayerMap holds the player,
     * mHelpSurfaceMap the attached-mode surface, and mViewMap marks users whose view creation has
     * already been posted. mDeviceInfoMap is keyed instead by the device id string and maps it
     * back to the user id.
     */
    private ConcurrentHashMap mPlayerMap = new ConcurrentHashMap();
    private ConcurrentHashMap mHelpSurfaceMap = new ConcurrentHashMap();
    private ConcurrentHashMap mViewMap = new ConcurrentHashMap();
    private ConcurrentHashMap mDeviceInfoMap = new ConcurrentHashMap();      //devid /uid
    private Map mVideoPosRationMap = new HashMap();

    /**
     * Last SPS/PPS bytes received per user id. They are copied ahead of every I-frame handed to
     * that user's player, and onMemberExit removes the entry.
     */
    private ConcurrentHashMap mSpsPPSMap = new ConcurrentHashMap();
    private boolean mIsPublishing = false;

    // start config
    private boolean mIsAgnoreSET = false;
    // COMM
    private boolean  mEnterRoom = false;
    private boolean  mIsAttachedMode = false;

    /**
     * mPostTextureNub counts forwarded local packets and is reset by startRecording.
     * mDecoderTextureNub counts remote frames received for every device and is never reset in this
     * class.
     */
    private int mPostTextureNub = 0;                                // post texture to encode
    private int mDecoderTextureNub = 0;                             // received video frames
    //slot
    private int  mSlaveNum = 7;
    private boolean mSlot[] = new boolean[mSlaveNum+1]; //0-7 total 8个位置
    private ConcurrentHashMap mUserHashMap = new ConcurrentHashMap<Long,Long>(); //key: uuid value : slot
    //amplitude
    private ConcurrentHashMap mUserValumeMap = new ConcurrentHashMap<Long,Integer>(); //key: uuid value : amplitude [0~9]
    /**
     * Lock for compound updates of mUserValumeMap and for the snapshot that notifyVolumeIndication
     * builds from it. The array size and the iteration must see the same map contents.
     */
    private Object mSynUserValume = new Object();
    /**
     * True while the SDK's play and record mixes are running. It keeps startMix and stopMix from
     * starting or stopping the mix twice.
     */
    private boolean isMixed = false;
    private boolean mHeadsetStatus = false;
    //encoder
    private boolean mOnlyAudio = false;
    private OnePhoneStateListener mListener;
    /**
     * Set on ringing or off-hook. The call-idle branch of OnePhoneStateListener restores speaker
     * routing only when this is set, then clears it.
     */
    private boolean mPhoneOffHook = false;
    //delay log
    private long mLoopBeginReceive = 0;
    private long mLoopBeginWrite = 0;
    /**
     * Comma-separated packet sizes collected between the five-second log lines in
     * writeVideoPacket.
     */
    private String mLoopWriteSizeLog = "[";

    /**
     * Monitor for clearPlayer. It is held while players and surfaces are released, and notifyAll
     * wakes any thread waiting on it.
     */
    private Object mPlayersLock = new Object();

    //audio
    private MRtcChannelHandler mRtcChannelHandler;
    private MRtcAudioHandler mRtcAudioHandler= null;
    private MRtcAudioHandlerEx mRtcAudioHandlerEx= null;
    /**
     * Volume report interval passed to the SDK. Zero disables the muted-state reports. It is also
     * the delay, in milliseconds, before message 100 is handled by AudioIndicatorHandler.
     */
    private int AudioVolumeIndicationInterval=0;
    private HandlerThread mAudioIndicatorTh = null;
    private Handler mAudioIndicatorHT = null;

    // 30s内没有收到视频数据则通知用户离线
    private Handler mMonitorHandler = null;
    /**
     * Thread behind mMonitorHandler. Delayed work on it fires if no remote video arrives for 30 s,
     * or posts the audio-only publish notice from onEnterRoom.
     */
    private HandlerThread mMonitorTread = null;

    private MRtcEventHandler mRtcEventHandler= null;
    private a_2 mVideoChannellistener;
    private boolean mMuteLocalVideo = false;

    private float mMasterAudioLevel = 1.0f;
    private float mSlaveAudioLevel = 1.0f;
    private float mMasterGain = 1.0f;
    /**
     * The slave gain scales the level that setSlaveAudioLevel stores and applies to file-mix
     * volume. The master gain of 1.0 leaves the stored master level unchanged.
     */
    private float mSlaveGain = 0.7f;
    private AudioProcess mAudioProcess;
    public ijkMediaStreamer.OnSurroundMusicStatusListener mOnSurroundMusicStatusListener;
    /**
     * Surround-music duration and position, as reported by the file-mix callbacks. Declared
     * volatile because the getters may read them from another thread.
     */
    private volatile int mMuxFileLen = 0;
    private volatile int mMuxFilepos = 0;
    /**
     * mSecID is set by setChannelkey and passed as the first argument of enterRoom. mChannelKey
     * records the key last given to updateChannelkey.
     */
    private String mSecID = "";
    private String mChannelKey = "";
    /**
     * Sample rate used for both mixes. If set to 16000 before startRecording, the WebRTC default
     * rate is changed to match.
     */
    public int mSampleRate = 44100;

    private boolean mEnableVideo = true;
    private boolean mEnableAudio = true;

    private boolean mMuteAudio = false;
    private boolean mMuteVideo = false;
    /**
     * Runnable posted by pauseRecording that exits the room after 30 s in the background.
     * resumeRecording cancels whichever runnable this field holds at that moment.
     */
    public Runnable mPauseMonitorR = null;
    /**
     * mClientRole is broadcaster or audience. mUserRole is the value sent to the SDK: 1 for a
     * broadcasting host, 2 for another broadcaster, 3 for audience.
     */
    private int mClientRole = CLIENT_ROLE_BROADCASTER;
    private int mUserRole = 1;
    private int mRoomMode = 0;

    /**
     * Last non-zero send total. getTxbytes returns it when the modules report zero, and
     * stopRecording snapshots it before leaving the room.
     */
    private long mGetTxbytes = 0;

    /**
     * Restores the loudspeaker choice after a phone call ends: loudspeaker when no wired or
     * Bluetooth headset is active, earpiece path otherwise. Registering the listener with
     * TelephonyManager is left to callers, since nothing here does it.
     */
    public class OnePhoneStateListener extends PhoneStateListener{
        @Override
        public void onCallStateChanged(int state, String incomingNumber){
            DebugLog.e(LOG_TAG,"onCallStateChanged:电话号码:"+incomingNumber+";"+mPhoneOffHook);
            switch (state){
                case TelephonyManager.CALL_STATE_IDLE: //电话挂断
                    DebugLog.e(LOG_TAG,"onCallStateChanged:电话挂断:"+incomingNumber+";"+mPhoneOffHook);
                    // An idle state with no earlier ringing or off-hook state (for example, the
                    // first idle report) leaves routing untouched.
                    if(mPhoneOffHook){
                        AudioManager audioManager=(AudioManager)mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                        boolean isBluA2dp  = audioManager.isBluetoothA2dpOn();
                        boolean isBluSoc  = audioManager.isBluetoothScoOn();
                        boolean isEireedHead  = audioManager.isWiredHeadsetOn();
                        DebugLog.e(LOG_TAG,"onCallStateChanged:"+"isBluA2dp"+isBluA2dp+";isBluSoc:"+isBluSoc+";isEireedHead:"+isEireedHead);
                        // This is the same routing rule that onMemberEnter applies when a member
                        // joins.
                        if(!isBluA2dp&&!isBluSoc&&!isEireedHead){
                            DebugLog.e(LOG_TAG,"onCallStateChanged:"+"#####;"+mPhoneOffHook);
                            audioManager.setSpeakerphoneOn(true);
                        }else {
                            audioManager.setSpeakerphoneOn(false);
                        }
                        mPhoneOffHook = false;
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //等待接电话
                    mPhoneOffHook = true;
                    DebugLog.e(LOG_TAG,"onCallStateChanged:等待接电话:"+incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //通话中
                    mPhoneOffHook = true;
                    DebugLog.e(LOG_TAG,"onCallStateChanged:通话中:"+incomingNumber+";"+mPhoneOffHook);
                    break;
                default:
                    break;
            }
            // The base class is notified after local handling, for every state.
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * Sets up the SDK and registers this object as its callback before anything else uses
     * EnterConfApi. It also wires the external audio module to MyAudioApi as both callback and
     * sender, and starts the monitor and volume-indicator threads. onlyAudio fixes audio-only mode
     * for the object's lifetime.
     */
    public WeilaWriter(Context context, EGLContext eglContext,
                  StreamProducer pipeL,
                  boolean onlyAudio){
        mContext = context;
        mPipeL = pipeL;
        mPhoneOffHook = false;
        //sdk init
        EnterConfApi.getInstance().setup("momolive", mContext,0);
        EnterConfApi.getInstance().setEnterConfApiCallback(this);

        //video
        ExternalVideoModule.getInstance().setExternalVideoModuleCallback(this);
        //audio
        ExternalAudioModule.getInstance().setExternalAudioModuleCallback(MyAudioApi.getInstance(context));
        MyAudioApi.getInstance(context).setExternalAudioProcessCallback(this);

        MyAudioApi.getInstance(context).removeAudioSender(null);
        MyAudioApi.getInstance(context).addAudioSender(ExternalAudioModule.getInstance());
        // The null checks mean each thread is created once per object. release quits them, and the
        // constructor is the only place that starts them.
        if(mMonitorTread == null) {
            mMonitorTread = new HandlerThread("VMonitor");
            mMonitorTread.start();
            mMonitorHandler = new Handler(mMonitorTread.getLooper());
        }

        for(int i=0;i<=mSlaveNum;i++){
            mSlot[0] = false;
        }

        // Default encoder size of 352x640. getEncodeSize overwrites it whenever the pipeline
        // reports a video quality.
        encoderSize[0] = 352;
        encoderSize[1] = 640;
        mEnterRoom = false;
        mMuteAudio = false;
        mOnlyAudio = onlyAudio;

        mAudioProcess = new AudioProcess();
        // The effects processor is opened with fixed arguments, and its slave gain and both levels
        // start at 1.0. The per-instance level fields start at 1.0 as well.
        mAudioProcess.openSabineEf(44100,1,441);
        mAudioProcess.setSlaveAudioGain(1.0f);
        mAudioProcess.setSlaveAudioLevel(1.0f);
        mAudioProcess.setMasterAudioLevel(1.0f);
        registerListener(mContext);
        mLoopBeginReceive = System.currentTimeMillis();
        mLoopBeginWrite = System.currentTimeMillis();
        // Volume-indication messages run on their own thread, so the repeated muted-state reports
        // do not use the main looper.
        if(mAudioIndicatorTh == null){
            mAudioIndicatorTh = new HandlerThread("VolumeIndication");
            mAudioIndicatorTh.start();
            mAudioIndicatorHT = new AudioIndicatorHandler(this, mAudioIndicatorTh.getLooper());

        }
    }

    private void registerListener(Context context){
        DebugLog.e(LOG_TAG,"registerListener");

    }

    private void unregisterListener(){
        DebugLog.e(LOG_TAG,"unregisterListener");

    }

    /**
     * Builds one line per frame in the form class(file:line) and logs them under the given tag.
     */
    private void printStackTrace(String tag) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder();
        if (stackTrace != null) {
            for (StackTraceElement element : stackTrace) {
                builder.append(element.getClassName());
                builder.append("(");
                builder.append(element.getFileName());
                builder.append(":");
                builder.append(element.getLineNumber());
                builder.append(")");
                builder.append("\n");
            }
        }
        DebugLog.e(LOG_TAG, "----" + tag + ":" + builder);
    }

    @Override
    public void release() {
        DebugLog.e(LOG_TAG,"release:");
        unregisterListener();
        setPcmDataCallback(null);
        setRecordDateCallback(null);
        setPlaybackDateCallback(null);
        mRtcAudioHandler =null;
        mRtcAudioHandlerEx = null;
        MyAudioApi.getInstance(mContext).enableEarsBack(false);
        MyAudioApi.getInstance(mContext).removeAudioSender(null);
        // Leaving the room happens before the players are cleared, while the handlers already set
        // to null can no longer receive audio reports.
        EnterConfApi.getInstance().exitRoom();
        DeinitAudioTracks();

        try {
            if (mAudioIndicatorHT != null) {
                mAudioIndicatorHT.removeCallbacksAndMessages(null);
                mAudioIndicatorHT.removeCallbacks(null);
            }
            if(mAudioIndicatorTh != null)
                mAudioIndicatorTh.quit();
        } catch (Exception e) {
        }

        try {
            if(mMonitorHandler != null) {
                mMonitorHandler.removeCallbacksAndMessages(null);
                mMonitorTread.quit();
                mMonitorTread = null;
                mMonitorHandler = null;
            }
        } catch (Exception e) {
        }

        if(mAudioProcess != null){
            mAudioProcess.clear();
            mAudioProcess.release();
            mAudioProcess = null;
        }


        if(mUIHandler != null){
            mUIHandler.removeCallbacksAndMessages(null);
        }
        mIsPublishing = false;
        mEnterRoom = false;
        clearPlayer();
    }

    @Override
    public void ignoreWriterSEI(boolean b) {
        mIsAgnoreSET = b;
    }

    //1 生命周期

    @Override
    public void muteLocalVideoStream(boolean mute) {
        mMuteLocalVideo = mute;
        EnterConfApi.getInstance().muteLocalVideo(mute);
    }

    @Override
    public void initConfApi(String ip, int port, long userId, long sessionId,boolean isHost,
                            String channelKey,String strChannel) {
        super.initConfApi(ip,port,userId,sessionId,isHost,channelKey,strChannel);
        DebugLog.e(LOG_TAG,"initConfApi:ip:"+ip + ";port:"+port+";userId:"+(userId)+";sessionId:"+(sessionId)+";isHost:"+isHost+";rtmpUrl:"+channelKey+";secId:"+strChannel);
    }

    /**
     * Starts the SDK's play and record mix with the current mSampleRate. Called only from the
     * callback setters once mEnterRoom is true.
     */
    private void startMix(){
        if(!isMixed){
            MyAudioApi.getInstance(mContext).startPlayMix(2048, mSampleRate, 2);
            MyAudioApi.getInstance(mContext).startRecordMix(2048, mSampleRate, 2);
            isMixed = true;
        }
    }

    private void stopMix(){
        if(isMixed){
            MyAudioApi.getInstance(mContext).stopPlayMix();
            MyAudioApi.getInstance(mContext).stopRecordMix();
            isMixed = false;
        }
    }


    @Override
    public void changeEncParam(int videoBitRate, int videoFps) {

    }

    @Override
    public void changeDualEncParam(int videoBitRate, int videoFps) {

    }

    public void changeFps(int fps) {

    }

    public void changeBitrate(int bitrate) {

    }

    /**
     * Fixed 300000 bit/s cap for the dual stream. The main-stream cap and fps come from the base
     * class's configured values.
     */
    @Override
    public int dualMaxBitrate() {
        return 300 * 1000;
    }

    @Override
    public int maxBitrate() {
        return getVideoBitRate();
    }

    @Override
    public int getAudioBitRate() {
        return 32000;
    }

    @Override
    public int maxFps() {
        return getVideoFrameRate();
    }
    //3.视频吐出数据
    @Override
    public void writeVideo(long timestamp, ByteBuffer buffer, long size) {
    }

    /**
     * Forwards one encoded local video packet to ExternalVideoModule. Along the way it logs sizes
     * every five seconds, raises buffering notifications, updates byte and frame counters,
     * recomputes the average send rate and signals publishing after more than 20 packets. Nothing
     * after the logging runs until startCapture or resumeRecording has set mStartCapture.
     */
    @Override
    public void writeVideoPacket(long timestamp, ByteBuffer buffer, int size, int videoTag) {
        // 每5秒打印一次写入大小日志
        long now = System.currentTimeMillis();
        if (now - mLoopBeginWrite >= 5 * 1000) {
            mLoopBeginWrite = now;
            mLoopWriteSizeLog += "," + size + "]";
            DebugLog.e(LOG_TAG, "writeVideoPacket:" + size + ", LOOP size: " + mLoopWriteSizeLog);
            // The size that closed the window also starts the next list, marked "(repeat)" so it
            // is not mistaken for a new packet.
            mLoopWriteSizeLog = "[" + size + "(repeat)";
        } else {
            mLoopWriteSizeLog += "," + size;
        }
        if(!mStartCapture){
            DebugLog.e(LOG_TAG,"writeVideoPacket: mStartCapture"+mStartCapture);
            return;
        }

        // 缓冲时长超过/低于阈值时通知
        int duration = ExternalVideoModule.getInstance().getBufferDuration();
        long newDuration = duration;
        // Worked cases with the defaults 6000 and 1000: a duration of 7000 sends 103 once, 3000
        // sends nothing and keeps the current state, and 800 then sends 105 once. A later 7000
        // sends 103 again.
        if (newDuration > mMaxPacketDuration) {
            if (!buffStart) {
                mPipeL.notify(103, duration, 0, this);
                buffStart = true;
                buffStop = false;
            }
        } else if (newDuration < mMinPacketDuration) {
            if (!buffStop) {
                mPipeL.notify(105, duration, 0, this);
                buffStop = true;
                buffStart = false;
            }
        }

        // 去掉前4个字节后发送
        ArrayList<byte[]> ret = new ArrayList<>();
        // The copy reads the backing array from index 0 up to limit, skipping the first four
        // bytes. The buffer therefore must be array-backed, since array() throws for direct
        // buffers, and must hold at least four bytes. For example, a limit of 1004 yields a
        // 1000-byte payload.
        ByteBuffer videoBuffer = ByteBuffer.allocate(buffer.limit() - 4);
        videoBuffer.put(buffer.array(), 4, buffer.limit() - 4);
        ret.add(videoBuffer.array());
        // The counter adds the caller's size argument, not the copied length, so the encode totals
        // follow what the encoder reported.
        mSendTotalByte += size;
        mPostTextureNub++;
        ExternalVideoModuleCallback.VideoFrameType videoFrameType;
        // Tag 5 is sent as an I-frame, and every other tag as a P-frame.
        if (videoTag == 5) {
            videoFrameType = ExternalVideoModuleCallback.VideoFrameType.FRAMETYPE_I;
        } else {
            videoFrameType = ExternalVideoModuleCallback.VideoFrameType.FRAMETYPE_P;
        }

        // The first call only records the time and byte total. Later calls recompute once more
        // than a second has passed since the last sample.
        if (mPreCacleBitRateTime == 0) {
            mPreCacleBitRateTime = System.currentTimeMillis();
            mPreSendBitB = ExternalVideoModule.getInstance().getTotalSendBytes();
        } else {
            long passTime = System.currentTimeMillis() - mPreCacleBitRateTime;
            if (System.currentTimeMillis() - mPreCacleBitRateTime > 1000) {
                // Integer division runs before the multiply. For example, 150000 bytes over 1200
                // ms gives 150000/1200 = 125, times 1000, so 125000 bytes per second.
                mAverageSendBitRateB = (ExternalVideoModule.getInstance().getTotalSendBytes() - mPreSendBitB) / passTime * 1000;
                mPreCacleBitRateTime = System.currentTimeMillis();
                mPreSendBitB = ExternalVideoModule.getInstance().getTotalSendBytes();
            }
        }
        // After 21 packets, notifyPublished fires on every call, but its own flag limits the
        // notify to one per session.
        if (mPostTextureNub > 20) {
            notifyPublished();
        }
        // The resolution sent with each packet follows the attached or normal quality of the
        // pipeline. curVideoQuality must be non-null here, unlike in getEncodeSize.
        VideoQuality curVideoQuality;
        if (mIsAttachedMode) {
            curVideoQuality = mPipeL.getAttachVideoQuality();
        } else {
            curVideoQuality = mPipeL.getVideoQuality();
        }
        ExternalVideoModule.getInstance().pushEncodedVideoData(ret, videoFrameType, curVideoQuality.resX, curVideoQuality.resY);
    }

    /**
     * Sends code 102 to the pipeline at most once until mIsPublishing is cleared by startRecording
     * or release. Video sessions reach it from writeVideoPacket, audio-only sessions from the
     * delayed task in onEnterRoom.
     */
    private void notifyPublished() {
        if (!mIsPublishing) {
            DebugLog.e(LOG_TAG,"notifyPublished: "+102);
            mPipeL.notify(102, 0, 0, this);
            mIsPublishing = true;
        }
    }

    /**
     * Only sets the global play flag, whatever uuid is passed. Every remote user's frames are then
     * fed to players.
     */
    public boolean startPlay(long uuid) {
        mStartPlay = true;
        return true;
    }

    @Override
    public boolean startCapture() {

        DebugLog.e(LOG_TAG,"startCapture:mOnlyAudio="+mOnlyAudio+"; mIsAttachedMode="+mIsAttachedMode+"; "+mStartCapture);
        if(!mOnlyAudio) {
            if (!mIsAttachedMode) {
                mPipeL.startVideoRecording();
            } else {
                mPipeL.startAttachedVideoRecording();
            }
        }
        mStartCapture = true;
        return true;
    }

    @Override
    public boolean stopCapture() {
        DebugLog.e(LOG_TAG,"stopCapture");
        return true;
    }

    @Override
    public boolean startDualCapture() {
        DebugLog.e(LOG_TAG,"stopCapture");
        return  true;
    }

    @Override
    public boolean stopDualCapture() {
        DebugLog.e(LOG_TAG,"stopCapture");
        return  true;
    }

    @Override
    public int getEncodeDataSize() {
        return (int) mSendTotalByte;
    }

    @Override
    public int getEncodeFrameCount() {
        return mPostTextureNub;
    }

    @Override
    public int getDecodeFrameCount() {
        return mDecoderTextureNub;
    }

    /**
     * Per-user decoded count, read from that user's player. Returns 0 when the user has no player.
     */
    public int getDecodeFrameCount(long uid) {
        IjkConfMediaPlayer player = null;
        if(mPlayerMap != null) {
            player = (IjkConfMediaPlayer) mPlayerMap.get(uid);
        }
        if(player != null) {
            return (int)player.getDecodeFrameCount();
        }

        return 0;
    }

    @Override
    public int getRenderFrameCount() {
        return mDecoderTextureNub;
    }

    public int getRenderFrameCount(long uid) {
        IjkConfMediaPlayer player = null;
        if(mPlayerMap != null) {
            player = (IjkConfMediaPlayer) mPlayerMap.get(uid);
        }

        if(player != null) {
            return (int)player.getRenderFrameCount();
        }

        return 0;
    }

    @Override
    public int getCaptureFrameCount() {
        return mPostTextureNub;
    }

    /**
     * Both state queries always answer true, whatever the capture or play flags hold.
     */
    @Override
    public boolean isPlaying() {
        return true;
    }

    @Override
    public boolean isCapturing() {
        return true;
    }

    @Override
    public int getPublisherVideoWidth() {
        return mOnlyAudio?0:getEncodeSize()[0];
    }

    @Override
    public int getPublisherVideoHigh() {
        return mOnlyAudio?0:getEncodeSize()[1];
    }

    @Override
    public int getDefaultAecParam() {
        return 0;
    }

    /**
     * Audio-only sessions always report flag 2. Otherwise the base class decides.
     */
    @Override
    public int getAvFlag() {
        return mOnlyAudio?2:super.getAvFlag();
    }

    @Override
    public boolean getMuteStatus() {
        boolean notBroadcaster = mClientRole != CLIENT_ROLE_BROADCASTER;
        return super.getMuteStatus() | notBroadcaster;
    }

    @Override
    public int[] getEncodeSize() {
        VideoQuality curVideoQuality;
        if (mIsAttachedMode) {
            curVideoQuality = mPipeL.getAttachVideoQuality();
        } else {
            curVideoQuality = mPipeL.getVideoQuality();
        }
        if (null != curVideoQuality) {
            encoderSize[0] = curVideoQuality.resX;
            encoderSize[1] = curVideoQuality.resY;
        }
        return encoderSize;
    }

    @Override
    public long getRxbytes() {
        // Sum of the audio and video receive totals that the two SDK modules report.
        return  getAudioRxbytes()+getVideoRxbytes();
    }
    @Override
    public void writeVideoTexture(int textureId, EGLContext eglContext, int width, int height, long rtpTimeStamp) {
    }

    @Override
    public long getTxbytes() {
        long txbytes = getAudioTxbytes()+getVideoTxbytes();
        // 计数为0时返回上次记录的值
        if (txbytes == 0 && mGetTxbytes != 0) {
            return mGetTxbytes;
        }
        mGetTxbytes = txbytes;
        return txbytes;
    }
    @Override
    public long getAudioRxbytes() {
        return ExternalAudioModule.getInstance().getTotalRecvBytes();
    }
    @Override
    public long getAudioTxbytes() {
        return ExternalAudioModule.getInstance().getTotalSendBytes();
    }

    @Override
    public long getVideoRxbytes() {
        return ExternalVideoModule.getInstance().getTotalRecvBytes();
    }
    @Override
    public void pause() {

    }

    @Override

    public void resume() {

    }
    @Override
    public long getVideoTxbytes() {
        return ExternalVideoModule.getInstance().getTotalSendBytes();
    }

    @Override
    public long getWriteByte() {
        return getTxbytes();
    }

    @Override
    public long getRtmpSendSize() {
        return getVideoTxbytes();//仅仅本地视频上传字节数
    }

    @Override
    public long getSurroundMusicDuration() {
        return mMuxFileLen;
    }

    @Override
    public long getSurroundMusicPos() {
        return mMuxFilepos;
    }

    /**
     * Releases every player and helper surface and empties all three per-user maps, holding
     * mPlayersLock throughout. ConcurrentHashMap iterators tolerate the removals made inside the
     * loops, and the final clear() drops entries added meanwhile.
     */
    private void clearPlayer() {
        synchronized (mPlayersLock) {
            DebugLog.e(LOG_TAG,"clearPlayer");

            if(mPlayerMap != null) {
                Iterator iterator = mPlayerMap.entrySet().iterator();
                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    Long key = (Long) entry.getKey();
                    // The value is looked up again by key, so an entry removed concurrently yields
                    // null and is skipped without a release.
                    IjkConfMediaPlayer val = (IjkConfMediaPlayer) mPlayerMap.get(key);
                    if(val != null) {
                        DebugLog.e(LOG_TAG,"clearPlayer: release player--" + key);
                        val.release();
                    }

                    DebugLog.e(LOG_TAG,"clearPlayer: remove " + key);
                    mPlayerMap.remove(key);
                }
                mPlayerMap.clear();
            }

            if(mHelpSurfaceMap != null) {
                Iterator iterator = mHelpSurfaceMap.entrySet().iterator();
                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    Long key = (Long) entry.getKey();
                    helpSurface val = (helpSurface) mHelpSurfaceMap.get(key);
                    if(val != null) {
                        DebugLog.e(LOG_TAG,"clearPlayer: release helpSurface--" + key);
                        val.release();
                    }
                    mHelpSurfaceMap.remove(key);
                }
                mHelpSurfaceMap.clear();
            }

            if(mViewMap != null) {
                mViewMap.clear();
            }
            // Wakes any thread waiting on mPlayersLock once every player has been released.
            mPlayersLock.notifyAll();
        }
    }

    @Override
    public synchronized void startRecording() {
        super.getServerIP();
        super.getServerPort();
        long sessionId = super.getSessionID();
        long userId = super.getUserID();
        String rtmpPath = super.getRtmpPath();
        super.getSecId();
        boolean host = super.isHost();
        DebugLog.e(LOG_TAG,"startRecording:");
        if (mSampleRate == 16000) {
            WebRtcAudioUtils.setDefaultSampleRateHz(16000);
        }
        if (sessionId == 0) {
            throw new RuntimeException("startRecording sessionId ==0  exception");
        }
        if (userId == 0) {
            throw new RuntimeException("startRecording userId ==0  exception");
        }
        // Role mapping: a broadcaster who is host gets 1, any other broadcaster gets 2, and the
        // audience gets 3. changeRole applies the same rule.
        if (mClientRole == CLIENT_ROLE_BROADCASTER) {
            if (host) {
                mUserRole = 1;
            } else {
                mUserRole = 2;
            }
        } else {
            mUserRole = 3;
        }
        EnterConfApi.getInstance().enterRoom(mSecID, userId, sessionId, mUserRole, rtmpPath);
        // These resets happen after enterRoom returns. An onEnterRoom callback delivered during
        // that call could see the old counter, and clearPlayer also drops any players created in
        // that window.
        mIsPublishing = false;
        mPostTextureNub = 0;
        setErrorCode(0);
        clearPlayer();
        if (mAudioProcess != null) {
            mAudioProcess.clear();
        }
        registerListener(mContext);
    }

    @Override
    public void startAttachStreamer() {
        mIsAttachedMode = true;
        startRecording();
    }

    @Override
    public synchronized void stopRecording() {

        mGetTxbytes = ExternalAudioModule.getInstance().getTotalSendBytes() + ExternalVideoModule.getInstance().getTotalSendBytes();
        unregisterListener();

        mPipeL.stopRecording();
        DebugLog.e(LOG_TAG,"stopRecording:");
        MyAudioApi.getInstance(mContext).adjustAudioSoloVolumeScale(1.0f);
        MyAudioApi.getInstance(mContext).enableEarsBack(false);
        EnterConfApi.getInstance().muteLocalAudio(false);
        EnterConfApi.getInstance().muteLocalVideo(false);
        EnterConfApi.getInstance().exitRoom();
        clearPlayer();

        if(mMonitorHandler != null)
            mMonitorHandler.removeCallbacksAndMessages(null);

        if(mUIHandler != null)
            mUIHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public synchronized void pauseRecording() {
        mStartCapture = false;
        mStartPlay = false;
        MyAudioApi.getInstance(mContext).pauseAudio();
        unregisterListener();
        // 后台30s后仍未恢复则退出房间
        mPauseMonitorR = new Runnable() {
            @Override
            public void run() {
                EnterConfApi.getInstance().exitRoom(true, 201);
                if(isHost()) {
                    // Inside the runnable, this is the Runnable itself, not the writer, so the
                    // pipeline receives the runnable as the notify source.
                    mPipeL.notify(300, -304, 201, this);
                } else {
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onUserOffline(getUserID(), 201);
                    }
                }
            }
        };
        mUIHandler.postDelayed(mPauseMonitorR, 30*1000);
    }

    @Override
    public synchronized void resumeRecording() {
        mStartCapture = true;
        mStartPlay = true;
        MyAudioApi.getInstance(mContext).resumeAudio();
        registerListener(mContext);
        if(mUIHandler != null)
            mUIHandler.removeCallbacks(mPauseMonitorR);
    }

    @Override
    public void setAudioSamplingRate(int rate) {
        this.mSampleRate = rate;
    }

    @Override
    public void sendAecParam(int value) {

    }
    @Override
    public void setRecordDateCallback(RecordDateCallback o) {
        mRecordDateCallback =o;

        if(!mEnterRoom)
            return;

        if(getPcmDateCallbackflag()){
            startMix();
        }else{
            stopMix();
        }
    }

    @Override
    public void setPcmDataCallback(PcmDateCallback o) {
        mPcmDateCallback = o;
        if(!mEnterRoom)
            return;
        if(getPcmDateCallbackflag()){
            startMix();
        }else{
            stopMix();
        }
    }

    @Override
    public void setPlaybackDateCallback(PlaybackDateCallback o) {
        mPlayBackDateCallback =o;
        if(!mEnterRoom)
            return;
        if(getPcmDateCallbackflag()){
            startMix();
        }else{
            stopMix();
        }
    }

    /**
     * True when any of the record, PCM or playback callbacks is non-null. Both PCM callbacks
     * return early when it is false.
     */
    private boolean getPcmDateCallbackflag(){
        return (mRecordDateCallback != null || mPcmDateCallback != null || mPlayBackDateCallback != null);
    }
    @Override
    public void addEventHandler(MRtcEventHandler eventHandler) {
        mRtcEventHandler = eventHandler;
    }

    @Override
    public void addMRtcAudioHandler(MRtcAudioHandler audioRtcHandler) {
        mRtcAudioHandler = audioRtcHandler;
    }

    @Override
    public void addMRtcAudioHandlerEx(MRtcAudioHandlerEx audioRtcHandler) {
        mRtcAudioHandlerEx = audioRtcHandler;
    }

    @Override
    public void addMRtcChannelHandler(MRtcChannelHandler channelHandler) {
        mRtcChannelHandler = channelHandler;
    }

    @Override
    public void onAudioLevelReport(long uid, int volume, int level) {
        if(uid == getUserID()){
            notifyVolumeIndication(mMuteAudio?0:volume);
        }else {
            synchronized(mSynUserValume){
                if(!mUserValumeMap.containsKey(uid)){
                    mUserValumeMap.put(uid, volume);
                }else{
                    mUserValumeMap.remove(uid);
                    mUserValumeMap.put(uid, volume);
                }
            }

        }
    }

    /**
     * Converts a full level snapshot into one weight per entry, dividing each level by 9. A level
     * of 9 becomes 1.0, and 4 becomes about 0.444. The local user's entry is 0 while muted. It
     * does nothing without an Ex handler.
     */
    public void onReportAudioLevelAll(LongSparseArray<EnterConfApi.AudioLevel> allAudioLevels){

        if(allAudioLevels == null){
            return;
        }
        if(mRtcAudioHandlerEx == null){
            return;
        }
        AudioVolumeWeight[] apkVolumeWeight = new AudioVolumeWeight[allAudioLevels.size()];
        for(int i=0;i<allAudioLevels.size();i++){
            long myUUID = allAudioLevels.keyAt(i);
            EnterConfApi.AudioLevel temUUIDVolume = allAudioLevels.valueAt(i);
            AudioVolumeWeight aApkWeight = new AudioVolumeWeight();
            // Uids are narrowed to int, so ids above Integer.MAX_VALUE arrive with different
            // values.
            aApkWeight.uid = (int) myUUID;
            //mute
            if(getMuteStatus()&&myUUID == getUserID()) {
                aApkWeight.volume = 0f;
            }else{
                aApkWeight.volume = (1.0f * temUUIDVolume.audioLevel) / 9;
            }
            apkVolumeWeight[i] = aApkWeight;
        }
        mRtcAudioHandlerEx.onAudioVolumeIndication(apkVolumeWeight, 1);
    }

    @Override
    public void onMixAudioLevelReport(long peerId, int volume, int reportType) {

    }

    @Override
    public void onReportRemoteAudioStats(ArrayList<EnterConfApiCallback.GSAudioStats> gsAudioStatsArrayList) {

    }

    @Override
    public void onReportRemoteVideoStats(ArrayList<EnterConfApiCallback.GSVideoStats> gsRemoteVideoStatsList) {

    }

    @Override
    public void onReportLocalVideoStats(EnterConfApiCallback.GSVideoStats gsLocalVideoStats) {

    }

    @Override
    public void OnReportPlayoutError() {

    }

    @Override
    public void onReportLocalVideoLossRate(float lossRate) {

    }

    @Override
    public void setStreamerInOutAndType(int type, String videoInUrl, String videoOutUrl) {

    }

    @Override
    public void setBitrateMode(int encoder) {

    }

    @Override
    public void receiveVideoData(byte[] data, String devId,long timestamp, int width, int height, VideoFrameType videoFrameType) {
        DebugLog.e(LOG_TAG,"receiveVideoData:1");

        final long mCurrTime = System.currentTimeMillis();
        if(mOnlyAudio){
            DebugLog.e(LOG_TAG,"receiveVideoData:2");
            return;
        }
        //debug log
        if (mCurrTime - mLoopBeginReceive >= 5 * 1000) {
            mLoopBeginReceive = mCurrTime;
            DebugLog.e(LOG_TAG,"receiveVideoData3: id"+data+";"+"ID:"+devId+";"+"pts:"+timestamp+";"+"mStartPlay:"+mStartPlay+";width:"+width+";height:"+height+";mPlayerMap"+mPlayerMap);
        }

        //net work problem notify
        if(mMonitorHandler != null) {
            // Each frame cancels everything queued on the monitor thread and schedules a fresh 30
            // s task. Only a 30 s gap in frames from all devices makes the task run, leave the
            // room with reason 202 and report this user offline. This also cancels an audio-only
            // publish task still pending there.
            mMonitorHandler.removeCallbacksAndMessages(null);
            mMonitorHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLog.e(LOG_TAG,"MonitorTask:too long not data receive notify user: " + mRtcEventHandler);
                    if(mRtcEventHandler != null) {
                        DebugLog.e(LOG_TAG,"----receiveVideoData-onUserOffline: userID=" + getUserID());
                        EnterConfApi.getInstance().exitRoom(true, 202);
                        mRtcEventHandler.onUserOffline(getUserID(), 202);
                    }
                }
            }, 30000);
        }

        // Frames are counted before the device check, so frames from unknown devices still raise
        // the decode and render counts.
        mDecoderTextureNub++;

        // Device ids are registered by onMemberEnter as the decimal user id. Frames whose devId
        // does not match such a registration are dropped here.
        if(!mDeviceInfoMap.containsKey(devId)){
            DebugLog.e(LOG_TAG,"receiveVideoData4: no find devID="+devId);
            return;
        }

        long curUserId = (long) mDeviceInfoMap.get(devId);
        // The bytes are copied because the caller's array may be reused. If the user already has a
        // cached SPS/PPS, it is replaced and the frame goes no further. Only a user's first
        // SPS/PPS reaches the player as extradata.
        if(videoFrameType == ExternalVideoModuleCallback.VideoFrameType.FRAMETYPE_SPS_PPS){
            byte[] spsPpsData = new byte[data.length];
            System.arraycopy(data,0, spsPpsData,0,data.length);
            DebugLog.e(LOG_TAG,"@@@@receiveVideoData5: new add sps:"+curUserId+"; length="+data.length+"; spspps="+spsPpsData);
            if(mSpsPPSMap.containsKey(curUserId)) {
                mSpsPPSMap.remove(curUserId);
                mSpsPPSMap.put(curUserId, spsPpsData);
                return;
            } else {
                mSpsPPSMap.put(curUserId, spsPpsData);
            }

        }
        // Without startPlay having been called, remote frames are counted and their SPS/PPS cached
        // but nothing is decoded. onMemberEnter calls startPlay in the player branch.
        if(mStartPlay && mPlayerMap != null){
            // 收到数据往主界面添加一个view
            if (!mViewMap.containsKey(curUserId)) {
                // The map entry is written before the UI post, so later frames for the same user
                // never post a second view, even before the post runs.
                mViewMap.put(curUserId, curUserId);

                final long  userID = curUserId;
                // The SurfaceView must be created and reported on the main thread. Its callbacks
                // look the player up again by user id because the player may have been replaced or
                // released by then.
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        SurfaceView surfaceView = new SurfaceView(mContext);
                        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceCreated(SurfaceHolder holder) {
                                DebugLog.e(LOG_TAG, "weilaSurfaceCreated" + userID + ";width:" + width + ";height:" + height);
                                IjkConfMediaPlayer player = null;
                                if (mPlayerMap == null) {
                                    return;
                                }
                                player = (IjkConfMediaPlayer) mPlayerMap.get(userID);
                                if (player != null) {
                                    // In attached mode the player already draws into its helper
                                    // surface, so the SurfaceView only serves as a trigger to
                                    // start playback.
                                    if (!mIsAttachedMode) {
                                        player.setDisplay(holder);
                                    }
                                    player.start();
                                }
                            }

                            @Override
                            public void surfaceChanged(SurfaceHolder holder, int format, int mWidth, int mHeight) {
                                DebugLog.e(LOG_TAG, "weilaSurfaceChanged" + userID + ";width:" + mWidth + ";height:" + mHeight);
                                IjkConfMediaPlayer player = null;
                                if (mPlayerMap == null) {
                                    return;
                                }
                                player = (IjkConfMediaPlayer) mPlayerMap.get(userID);
                                if (player != null) {
                                    if (!mIsAttachedMode) {
                                        // The player is sized with the frame's width and height
                                        // from this receiveVideoData call, not with the surface
                                        // dimensions passed to this callback.
                                        player.updateScreenRec(width, height);
                                        player.setDisplay(holder);
                                    }
                                    player.start();
                                }
                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder holder) {
                                DebugLog.e(LOG_TAG, "surfaceDestroyed" + userID);
                            }
                        });

                        // In attached mode the listener receives no view, the effects processor's
                        // surround frames are discarded and the user is given a slot if one is
                        // free.
                        if (mIsAttachedMode) {
                            if (mVideoChannellistener != null) {
                                DebugLog.e(LOG_TAG, "receiveVideoData: 0 call onVideoChannelAdded()" + userID + "; " + width + "," + height);
                                mVideoChannellistener.onVideoChannelAdded((int) userID, null, width, height);
                            }
                            if (mAudioProcess != null) {
                                mAudioProcess.clearSurroundFrames();
                            }
                            userIDtoSlot(userID);
                        } else {
                            if (mVideoChannellistener != null) {
                                DebugLog.e(LOG_TAG, "receiveVideoData: call onVideoChannelAdded()" + userID + "; " + width + "," + height);
                                mVideoChannellistener.onVideoChannelAdded((int) userID, surfaceView, width, height);
                            }
                        }
                    }

                });
            }

            // The player can be null when the user has no player, for example after onMemberExit
            // or clearPlayer. The frame is then dropped after counting.
            IjkConfMediaPlayer player = (IjkConfMediaPlayer) mPlayerMap.get(curUserId);
            mReceiveTotalByte += data.length;

            // Player tags: 1 for SPS/PPS, 2 for I-frames, 3 for P-frames. Any other frame type
            // keeps 0 and is written like a P-frame.
            int mVideoTag = 0;
            if (videoFrameType == ExternalVideoModuleCallback.VideoFrameType.FRAMETYPE_I) {
                mVideoTag = 2;
            } else if (videoFrameType == ExternalVideoModuleCallback.VideoFrameType.FRAMETYPE_P) {
                mVideoTag = 3;
            } else if (videoFrameType == ExternalVideoModuleCallback.VideoFrameType.FRAMETYPE_SPS_PPS) {
                mVideoTag = 1;
            }
            if (player != null) {
                // SPS/PPS goes in as extradata with the frame size, then the player is prepared
                // asynchronously. Only the first SPS/PPS per user reaches this branch.
                if (mVideoTag == 1) {
                    player._writeVideoExtradata(ByteBuffer.wrap(data), data.length, width, height);
                    player.prepareAsync();
                } else if (mVideoTag == 2) {
                    // 关键帧前面拼上sps/pps
                    byte[] spsPpsByte = null;
                    // The buffer is sized for SPS/PPS plus frame. For example, 30 cached bytes and
                    // a 5000-byte I-frame give a 5030-byte packet. Without a cached SPS/PPS, the
                    // frame is sent alone. Any exception while writing the packet is swallowed.
                    int spsPpsLen = data.length;
                    spsPpsByte = (byte[]) mSpsPPSMap.get(curUserId);
                    if (spsPpsByte != null) {
                        spsPpsLen += spsPpsByte.length;
                    }

                    try {

                        ByteBuffer videoStream = ByteBuffer.allocate(spsPpsLen);
                        if (spsPpsByte != null) {
                            videoStream.put(spsPpsByte);
                        }
                        videoStream.put(data);
                        player.writeVideoPacket(timestamp, videoStream, spsPpsLen, mVideoTag);
                    } catch (Exception e) {
                    }
                } else {
                    player.writeVideoPacket(timestamp, ByteBuffer.wrap(data), data.length, mVideoTag);
                }
            }
        } else {
            DebugLog.e(LOG_TAG,"receiveVideoData6: mStartPlay="+mStartPlay+"；mPlayerMap="+mPlayerMap);
        }

    }

    @Override
    public void receiveH264Sei(byte[] bytes, long l ,String mDevid) {

    }

    @Override
    public void setVideoChannellistener(Object o){
        // The listener must be of type a_2, otherwise the cast throws ClassCastException. Its
        // onVideoChannelAdded is called from the UI thread in receiveVideoData and onMemberEnter.
        mVideoChannellistener = (a_2)o;
    }

    @Override
    public void onEnterRoom(int error, int usedTimeMs) {
        DebugLog.e(LOG_TAG,"onEnterRoom :" + "errNo:" + error);
        MyAudioApi.getInstance(mContext).enableEarsBack(false);
        //设置上传权限
        if(mClientRole == CLIENT_ROLE_BROADCASTER){
            if(mEnableAudio){
                EnterConfApi.getInstance().applySpeakPermission(true);
            }
        } else {
            // NO need to uplaod audio/video stream for audience
            EnterConfApi.getInstance().applySpeakPermission(false);
            EnterConfApi.getInstance().muteLocalVideo(true);
        }


        // Audio-only sessions never upload video. Otherwise video is muted when disabled or muted
        // earlier, and audio follows mMuteAudio.
        if(error == 0){
            if(!mOnlyAudio){
                EnterConfApi.getInstance().uploadLocalVideo(true);
                if(!mEnableVideo || mMuteVideo) {
                    EnterConfApi.getInstance().muteLocalVideo(true);
                } else {
                    EnterConfApi.getInstance().muteLocalVideo(false);
                }

                if(!mMuteAudio) {
                    EnterConfApi.getInstance().muteLocalAudio(false);
                } else {
                    EnterConfApi.getInstance().muteLocalAudio(true);
                }

            }else{
                EnterConfApi.getInstance().uploadLocalVideo(false);
                EnterConfApi.getInstance().muteLocalVideo(true);
            }
            //audio only: no video is sent, so notify published after 1s
            if(mMonitorHandler != null && mOnlyAudio ){
                mMonitorHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyPublished();
                    }
                },1000);
            }
            mPipeL.notify(100, 0, 0, this);//进入房间成功回调
            //通知UI
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(mRtcEventHandler != null)
                        mRtcEventHandler.onJoinChannelSuccess(Long.toString(getSessionID()), getUserID(), 0);
                }
            });
            // This order matters: the setters return early while mEnterRoom is false, so it must
            // be set first for them to start or stop the mix.
            mEnterRoom = true;
            setPcmDataCallback(mPcmDateCallback);
            setRecordDateCallback(mRecordDateCallback);
            setPlaybackDateCallback(mPlayBackDateCallback);

        }else{
            mPipeL.notify(300, -304, error, this);
        }

    }

    @Override
    public void onReconnectTimeout() {
        DebugLog.e(LOG_TAG,"onReconnectTimeout");
    }



    @Override
    public void onExitRoom() {
        DebugLog.e(LOG_TAG,"onExitRoom:" + mUIHandler + "; " + mRtcEventHandler + "; " + getUserID() + ";mUIHandler=" + mUIHandler + ";mRtcEventHandler=" + mRtcEventHandler);
        MyAudioApi.getInstance(mContext).enableEarsBack(false);
        if(mUIHandler != null){
            mUIHandler.removeCallbacksAndMessages(null);
        }
        // The offline callback is posted after the UI handler is cleared, so it still runs.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mRtcEventHandler != null) {
                    DebugLog.e(LOG_TAG,"----onExitRoom-onUserOffline: userid=" + getUserID());
                    mRtcEventHandler.onUserOffline(getUserID(), 0);
                }
            }
        });
        if(mMonitorHandler != null){
            mMonitorHandler.removeCallbacksAndMessages(null);
        }
        try {
            clearPlayer();
        } catch (Exception e) {

        }
        // Cleared last, after players are released. Later callback setters only store their
        // callback until the next onEnterRoom.
        mEnterRoom = false;
    }

    @Override
    public void onKickedOut(long sessionId, long operUserId, long userId, int reason) {
        DebugLog.e(LOG_TAG, "onKickedOut: sessionId=" + sessionId + ";operUserId=" + operUserId + ";userId=" + userId + ";reason=" + reason + ";isHost=" + isHost() + ";mUIHandler=" + mUIHandler + ";mRtcEventHandler=" + mRtcEventHandler + ",getUserID=" + getUserID());
        if (userId == getUserID()) {
            if (isHost()) {
                mPipeL.notify(300, -304, 7, this);
            } else {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRtcEventHandler != null) {
                            DebugLog.e(LOG_TAG, "----onKickedOut-onUserOffline: userid=" + getUserID());
                            mRtcEventHandler.onUserOffline(getUserID(), reason);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onGrantPermissionCallback(long groupId, int eventType, int status) {

    }

    @Override
    public void onConfChairmanChanged(long oldChairman, long newChairman) {

    }
    @Override
    public synchronized void onPlaybackPCMData(byte[] data, int offset, int length, int timestamp, boolean reserve) {
        if(data == null) {
            DebugLog.e(LOG_TAG,"onPlaybackPCMData null");
            return;
        }
        if(!getPcmDateCallbackflag())
            return;

        byte [] stereoPCM = new byte[length];
        System.arraycopy(data,offset,stereoPCM,0,length);
        stereoPCM = monoToStereo(stereoPCM,stereoPCM.length);

        DebugLog.e(LOG_TAG,"onPlaybackPCMData:"+stereoPCM.length);
        // 获得远端的声音
        if (mPipeL.getPlaybackDateCallback().size() > 0) {
            mPipeL.postPlaybackData(0, stereoPCM, timestamp, false);
        }

        if (mPipeL.getPcmDateCallback().size() > 0) {
            if (mAudioProcess != null) {
                // Each frame is tagged 2 when reserve is set and 1 otherwise, and timestamped with
                // the wall clock rather than the SDK timestamp.
                mAudioProcess.putSurroundData(new SavedFrames(stereoPCM, System.currentTimeMillis(), reserve? 2:1));
            }
        }
    }

    @Override
    public synchronized void onRecordPCMData(byte[] data, int offset, int length, int timestamp, boolean reserve) {

        if(data == null){
            DebugLog.e(LOG_TAG,"onRecordPCMData null");
            return;
        }
        if(!getPcmDateCallbackflag())
            return;

        // 1. 声音过滤
        byte[] vioceData = new byte[length];
        System.arraycopy(data, offset, vioceData, 0, length);
        byte[] voiceFilterData = null;
        if (mAudioProcess != null) {
            voiceFilterData = mAudioProcess.processAudioData(vioceData, vioceData.length);
        }
        // The filtered bytes replace the caller's data between offset and offset+length, so the
        // SDK goes on with the processed audio.
        System.arraycopy(voiceFilterData, 0, data, offset, length);
        // 2. 耳返
        initAudioTracks(44100,1);
        // initAudioTracks does nothing here. writeLoopBack ignores the data and only switches
        // ear-back according to the headset and the base class's voice-back flag.
        writeLoopBack(voiceFilterData, voiceFilterData.length);

        vioceData = monoToStereo(voiceFilterData,voiceFilterData.length);//to stereo

        DebugLog.e(LOG_TAG,"onRecordPCMData:"+vioceData.length);
        // 获得本地麦克风的声音
        if (mPipeL.getRecordDateCallback().size() > 0) {
            mPipeL.postRecordFrame(vioceData, timestamp, false);
        }

        if (mPipeL.getPcmDateCallback().size() > 0) {
            byte[] remoteData = null;
            if (mAudioProcess != null) {
                SavedFrames surroundFrames = mAudioProcess.getSurroundData();
                // Mixing needs equal byte lengths. A remote frame of a different length, or no
                // frame at all, sends the local stereo data unmixed. A non-matching frame taken
                // from the queue is consumed and dropped.
                if(surroundFrames != null && vioceData.length  == surroundFrames.getFrameBytesData().length) {
                    remoteData = mAudioProcess.normalize_mixGame(vioceData,surroundFrames.getFrameBytesData(),vioceData.length);
                }
            }
            if(remoteData != null) {
                mPipeL.postPcmData(0, remoteData, timestamp, reserve);
            } else {
                mPipeL.postPcmData(0, vioceData, timestamp, reserve);
            }

        } else {
            // With no PCM callback, the queued surround frames are discarded so stale remote audio
            // is not mixed in later.
            if (mAudioProcess != null) {
                mAudioProcess.clear();    //清空队列缓存
            }
        }

    }

    @Override
    public void onAudioMuted(boolean mute, long uid) {
        if(mRtcEventHandler!= null)
            mRtcEventHandler.onUserMuteAudio((int) uid, mute);
    }

    @Override
    public void onVideoMuted(boolean mute, long uid) {
        if(mRtcEventHandler!= null)
            mRtcEventHandler.onUserMuteVideo((int) uid, mute);
    }

    @Override
    public void onMediaSending() {
    }

    @Override
    public void onReportAudioLevelAll(android.util.LongSparseArray<EnterConfApi.AudioLevel> allAudioLevels) {
    }

    @Override
    public void onRenewChannelKeyResult(int result) {
        if (result < 0) {
            if (mRtcEventHandler != null) {
                mRtcEventHandler.onError(110);
            }
        }
    }

    /**
     * Builds one weight array: the local user at index 0, at volume 0 while muted, then every
     * stored remote level. Each value is divided by 9, so 9 maps to 1.0. The array is sized and
     * filled under the lock, and the handler is called after the lock is released.
     */
    private void notifyVolumeIndication(int localVolume) {
            AudioVolumeWeight aApkWeight;
            AudioVolumeWeight[] apkVolumeWeight;
            synchronized(mSynUserValume){
                int count = mUserValumeMap.size()+1;
                if (mRtcAudioHandler == null) {
                    return;
                }
                apkVolumeWeight = new AudioVolumeWeight[count];
                aApkWeight = new AudioVolumeWeight();
                aApkWeight.uid = (int)getUserID();
                if(getMuteStatus()) {
                    aApkWeight.volume = 0.0f;
                } else {
                    aApkWeight.volume = (localVolume * 1.0f) / 9;
                }
                apkVolumeWeight[0] = aApkWeight;
                int i=0;
                for (Map.Entry entry : (Set<Map.Entry>) mUserValumeMap.entrySet()) {
                    i++;
                    aApkWeight = new AudioVolumeWeight();
                    // Keys and values are parsed back from their string forms, so a uid outside
                    // the int range makes parseInt throw.
                    aApkWeight.uid = Integer.parseInt(entry.getKey().toString());
                    aApkWeight.volume = (Integer.parseInt(entry.getValue().toString()) * 1.0f) / 9;
                    apkVolumeWeight[i] = aApkWeight;
                }
            }
            if (mRtcAudioHandler != null) {
                mRtcAudioHandler.onAudioVolumeIndication(apkVolumeWeight, 1);
            }

    }

    /**
     * Reports a single user's level to the Ex handler, at 0 when that user is the local one and
     * muted. Otherwise the level divided by 9, the same scale as the other reports.
     */
    private void notifyVolumeIndicationEx(int volume, final long uuid){
        AudioVolumeWeight aApkWeight;
        AudioVolumeWeight[] apkVolumeWeight;
            if (mRtcAudioHandlerEx == null) {
                return;
            }
            apkVolumeWeight = new AudioVolumeWeight[1];
            aApkWeight = new AudioVolumeWeight();
            aApkWeight.uid = (int) uuid;
            if(getMuteStatus() && uuid == getUserID()) {
                aApkWeight.volume = 0.0f;
            } else {
                aApkWeight.volume = (volume * 1.0f) / 9;
            }
            apkVolumeWeight[0] = aApkWeight;
            if (mRtcAudioHandlerEx != null) {
                mRtcAudioHandlerEx.onAudioVolumeIndication(apkVolumeWeight, 1);
            }
    }

    @Override
    public void updateChannelkey(String key) {
        mChannelKey = key;
        EnterConfApi.getInstance().renewChannelKey(key);
    }

    @Override
    public void setChannelkey(String ChannelKey) {
        mSecID = ChannelKey;
    }

    @Override
    public int getStreamerType() {
        // Always reports streamer type 2.
        return 2;
    }

    @Override
    public int changeRole(int role) { //在房间互动

        if (mClientRole != role) {
            if (role == CLIENT_ROLE_BROADCASTER) {
                if(isHost()) {
                    mUserRole = 1;
                }else{
                    mUserRole = 2;
                }
            }else{
                mUserRole = 3;
            }

            EnterConfApi.getInstance().changeUserRole(mUserRole);
        }
        mClientRole = role;
        return 0;
    }

    @Override
    public void setRole(int role) {
        mClientRole = role;
    }

    @Override
    public void setRoomMode(int roomMode) {
        if(roomMode < 0 || roomMode > 3) {
            return;
        }
        mRoomMode = roomMode;
        EnterConfApi.getInstance().setRoomMode(EnterConfApi.RoomMode.values()[roomMode]);
    }

    @Override
    public void setRoomMode(int mode, boolean needReEnterRoom){
        mRoomMode = mode;
        boolean needReEnter = needReEnterRoom;
        EnterConfApi.getInstance().setRoomMode(EnterConfApi.RoomMode.values()[mRoomMode], needReEnter);
    }

    @Override
    public void enableVideo(boolean enable) {
        mEnableVideo = enable;
        EnterConfApi.getInstance().muteLocalVideo(!mEnableVideo);
    }

    @Override
    public void enableAudio(boolean enable) {
        mEnableAudio = enable;
        EnterConfApi.getInstance().enableAudio(enable);
    }

    @Override
    public void enableAudioVolumeIndication(int interval, int smooth) {
        EnterConfApi.getInstance().setAudioLevelReportInterval(interval);
        AudioVolumeIndicationInterval = interval;
        if (getMuteStatus() && interval != 0) {
            mAudioIndicatorHT.removeMessages(100);
            Message m = mAudioIndicatorHT.obtainMessage(100, 0, 0, 0);
            mAudioIndicatorHT.sendMessageDelayed(m, AudioVolumeIndicationInterval);
        }
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        mMuteAudio = mute;
        EnterConfApi.getInstance().muteLocalAudio(mute);
        setMuteStatus(mute);
        if(AudioVolumeIndicationInterval == 0){
            return;
        }
        if(mute){

            mAudioIndicatorHT.removeMessages(100);
            Message m = mAudioIndicatorHT.obtainMessage(100, 0, 0,0);
            mAudioIndicatorHT.sendMessageDelayed(m, AudioVolumeIndicationInterval);
        } else {
            mAudioIndicatorHT.removeMessages(100);
        }
    }

    @Override
    public void muteAllRemoteAudioStream(boolean mute) {
        if(mEnterRoom)
            EnterConfApi.getInstance().muteAllRemoteAudio(mute);
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean mute) {
        EnterConfApi.getInstance().muteRemoteAudio(uid, mute);
    }

    @Override
    public void muteAllRemoteVideoStream(boolean mute) {
        EnterConfApi.getInstance().muteAllRemoteVideo(mute);
    }

    @Override
    public void muteRemoteVideoStream(long uid, boolean mute) {
        if(mute){
            EnterConfApi.getInstance().closeDeviceVideo(uid, Long.toString(uid));
        } else {
            EnterConfApi.getInstance().openDeviceVideo(uid, Long.toString(uid));
        }
    }

    @Override
    public void uploadLocalVideo(boolean upload) {
        EnterConfApi.getInstance().uploadLocalVideo(upload);
    }

    @Override
    public void setAudioHighQualityParameters(boolean enable) {
        EnterConfApi.getInstance().useHighQualityAudio(enable);
    }

    @Override
    public void setDelayoffset(int offset) {
        DebugLog.e(LOG_TAG, "setDelayoffset:" + offset);
        if (offset >= 0 && offset <= 300) {
            return;
        }
        DebugLog.e(LOG_TAG, "setDelayoffset error:" + offset);
    }

    @Override
    public int setEnableSpeakerphone(boolean enable) {
        EnterConfApi.getInstance().setSpeakerphoneOn(enable);
        return 0;
    }

    /**
     * Ignored until capture has started. A duration of 0 or less falls back to 6000. The value is
     * also sent to the SDK's buffer limit as an int.
     */
    public void setMaxPacketDuration(long duration) {
        if (!mStartCapture) {
            DebugLog.e(LOG_TAG, "setMaxPacketDuration" + mStartCapture + ";PacketDuration:" + duration);
            return;
        }
        mMaxPacketDuration = duration;
        if (duration <= 0) {
            mMaxPacketDuration = 6000;
        }
        ExternalVideoModule.getInstance().setMaxBufferDuration((int) mMaxPacketDuration);
    }

    /**
     * Accepted at any time, unlike the maximum. A duration of 0 or less falls back to 1000.
     */
    public void setMinPacketDuration(long duration) {
        mMinPacketDuration = duration;
        if (duration <= 0) {
            mMinPacketDuration = 1000;
        }
    }

    ////////////////////////////just Notify
    @Override
    public void setSlaveAudioLevel(float slave)
    {
        if(slave < 0)
            slave = 0;
        mSlaveAudioLevel = mSlaveGain * slave;
        if(mAudioProcess != null)
            mAudioProcess.setSlaveAudioLevel(slave);

        MyAudioApi.getInstance(mContext).adjustAudioFileVolumeScale(mSlaveAudioLevel/1.0f);
    }

    @Override
    public void setOnSurroundMusicStatusListener(Object lstListener) {
        mOnSurroundMusicStatusListener = (ijkMediaStreamer.OnSurroundMusicStatusListener)lstListener;
    }
    @Override
    public void setMasterAudioLevel(float master) {
        if(master < 0)
            master = 0;
        mMasterAudioLevel = mMasterGain * master;
        if(mAudioProcess != null)
            mAudioProcess.setMasterAudioLevel(master);

    }

    @Override
    public float getSlaveAudioLevel(){
        return mSlaveAudioLevel;
    }
    @Override
    public float getMasterAudioLevel(){
        return mMasterAudioLevel;
    }

    public void seekToSurroundMusic(int msec){
        MyAudioApi.getInstance(mContext).seekAudioFileTo(msec);
    }

    @Override
    public void pauseSurroundMusic(){
        MyAudioApi.getInstance(mContext).pauseAudioFileMix();
    }
    @Override
    public void resumeSurroundMusic(){
        MyAudioApi.getInstance(mContext).resumeAudioFileMix();
    }

    @Override
    public void startSurroundMusic(String file, int mode, long position){
        MyAudioApi.getInstance(mContext).setAudioFileMixCallback(this);
        MyAudioApi.getInstance(mContext).startAudioFileMixing(file,false,1);
        if(mOnSurroundMusicStatusListener != null)
            mOnSurroundMusicStatusListener.OnSurroundMusicStatus(mPipeL.mStreamer, 1, 0);
    }

    @Override
    public void startSurroundMusicEx(String file, boolean loopback, boolean replace, int cycle){
        MyAudioApi.getInstance(mContext).setAudioFileMixCallback(this);
        MyAudioApi.getInstance(mContext).startAudioFileMixing(file,loopback,1);
        if(mOnSurroundMusicStatusListener != null)
            mOnSurroundMusicStatusListener.OnSurroundMusicStatus(mPipeL.mStreamer, 1, 0);
    }

    @Override
    public void stopSurroundMusic(){
        MyAudioApi.getInstance(mContext).stopAudioFileMixing();
        if(mOnSurroundMusicStatusListener != null)
            mOnSurroundMusicStatusListener.OnSurroundMusicStatus(mPipeL.mStreamer, 2, 0);
    }

    @Override
    public void OnBufferingBegin() {

    }
    @Override
    public void OnBufferingEnd() {

    }

    @Override
    public void OnAudioDecoderStatus(AudioFileMixStatus aStatus) {
        if(mOnSurroundMusicStatusListener != null)
            mOnSurroundMusicStatusListener.OnSurroundMusicStatus(mPipeL.mStreamer, 2, 0);
    }

    @Override
    public void OnReportFileDuration(int i) {
        mMuxFileLen = i;
    }
    @Override
    public void OnReportPlayoutSeconds(int i) {
        mMuxFilepos = i;
    }

    @Override
    public void adjustTune(int coef, boolean enable){
        if(mAudioProcess != null)
            mAudioProcess.adjustTune(coef,enable);
    }

    @Override
    public void adjustEQ(int Band, boolean Enable){
        if(mAudioProcess != null)
            mAudioProcess.adjustEQ(Band,Enable);
    }

    @Override
    public void adjustEf(int TheLowCut, int HighCut){
        if(mAudioProcess != null)
            mAudioProcess.adjustEf(TheLowCut,HighCut);
    }

    @Override
    public void SabineEffectSet(int myEffectType, int param, float weight){
        if(mAudioProcess != null)
            mAudioProcess.SabineEffectSet(myEffectType,param,weight);
    }

    @Override
    public void SabineEffectReset(){
        if(mAudioProcess != null)
            mAudioProcess.SabineEffectReset();
    }


    @Override
    public void OnVideoMixerCreate(String mixerInfo) {

    }

    /**
     * Runs on the volume-indication thread and reads the outer writer's fields directly. The
     * writer argument is not stored.
     */
    public class AudioIndicatorHandler extends Handler {
        public AudioIndicatorHandler(WeilaWriter writer, Looper looper){
            super(looper);

        }

        @Override
        public void handleMessage(Message msg) {
            DebugLog.e(LOG_TAG,"----AudioIndicatorHandler handleMessage what:"+msg.what+";msg.arg1:"+msg.arg1+";;msg.arg2:"+msg.arg2);
            switch (msg.what) {

                // Sends a zero local volume with the stored remote levels, then reschedules itself
                // one interval later while still muted. The chain stops at the first message
                // handled after unmute, or when muteLocalAudioStream removes it.
                case 100: {

                    notifyVolumeIndication(0);
                    // 静音时按间隔持续上报
                    if(getMuteStatus()){

                        mAudioIndicatorHT.removeMessages(100);
                        Message m = mAudioIndicatorHT.obtainMessage(100, 0, 0,0);
                        mAudioIndicatorHT.sendMessageDelayed(m, AudioVolumeIndicationInterval);
                    }

                    break;
                }
                default:
                    DebugLog.e(LOG_TAG,"AudioIndicatorHandler Unknown message type " + msg.what);
            }
        }
    }

    @Override
    public void setHeadsetStatus(boolean bHasHeadset) {
        super.setHeadsetStatus(bHasHeadset);
        mHeadsetStatus = bHasHeadset;
        MyAudioApi.getInstance(mContext).setHeadsetStatus(mHeadsetStatus);
    }

    @Override
    public void onRequestChannelKey() {
        if(mRtcChannelHandler != null)
            mRtcChannelHandler.onRequestChannelKey();
    }


    @Override
    public void onReceiveLyric(long uid,String sentenceIdx) {

    }


    public void writeAudioExtradata(ByteBuffer extradata, int size) {
        DebugLog.e(LOG_TAG,"writeAudioExtradata:"+size);
    }

    @Override
    public void writeAudioExtradata(ByteBuffer extradata, long size) {
    }

    public void writeAudio(long timestamp, ByteBuffer DirectByteBufferaudioPacket, int size) {
        DebugLog.e(LOG_TAG,"writeAudio:"+size+";timeStamp:"+timestamp);
    }

    @Override
    public void writeAudio(long timestamp, ByteBuffer rawAudioData, long size) {
    }

    @Override
    public void writeAudioPacket(long timestamp, ByteBuffer audioPacket, int size, int frameType) {
    }

    public void writeVideoExtradata(ByteBuffer extradata, int size) {
        DebugLog.e(LOG_TAG,"writeVideoExtradata:"+size);
    }

    @Override
    public void writeVideoExtradata(ByteBuffer extradata, long size) {
    }

    public void writeVideo(long timestamp, ByteBuffer DirectByteBufferaudioPacket, int size) {
        DebugLog.e(LOG_TAG,"writevideo:"+size+";timeStamp:"+timestamp);
    }

    @Override
    public void writeLoopBack(byte[] data, int size) {
        if(getHeadsetStatus() && getVoicebackwardsEnable()){
            MyAudioApi.getInstance(mContext).enableEarsBack(true);
        } else {
            MyAudioApi.getInstance(mContext).enableEarsBack(false);
        }
    }

    @Override
    public void onMemberEnter(long sessionId, long userId, String deviceId, int mediaType, int clientRole) {
        AudioManager audioManager=(AudioManager)mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        boolean isBluA2dp  = audioManager.isBluetoothA2dpOn();
        boolean isBluSoc  = audioManager.isBluetoothScoOn();
        boolean isEireedHead  = audioManager.isWiredHeadsetOn();
        DebugLog.e(LOG_TAG,"onMemberEnter:"+"isBluA2dp"+isBluA2dp+";isBluSoc:"+isBluSoc+";isEireedHead:"+isEireedHead);
        if(!isBluA2dp&&!isBluSoc&&!isEireedHead){
            DebugLog.e(LOG_TAG,"onMemberEnter:"+"setSpeakerphoneOn true#####");
            audioManager.setSpeakerphoneOn(true);
        }else{
            audioManager.setSpeakerphoneOn(false);
        }
        if(!mOnlyAudio && !mIsAgnoreSET) {
            // 大主播
            if (isHost()) {
                EnterConfApi.VideoPosRation videoPosRation = new EnterConfApi.VideoPosRation();
                videoPosRation.x = 0;
                videoPosRation.y = 0;
                // Default mix position, used when mVideoPosRationMap holds no entry for this user.
                videoPosRation.w = 0.0005f;
                videoPosRation.h_4 = 0.0005f;

                EnterConfApi.VideoPosRation mixVideoPosRation = videoPosRation;
                if (mVideoPosRationMap.containsKey(userId)) {
                    mixVideoPosRation = (EnterConfApi.VideoPosRation) mVideoPosRationMap.get(userId);
                }

                if (!mIsAgnoreSET && !mOnlyAudio) {
                    EnterConfApi.getInstance().mixAndSetSubVideoPos(userId, Long.toString(userId), true, mixVideoPosRation);
                }
            }

            if (!mOnlyAudio && !mIsAgnoreSET) {
                EnterConfApi.getInstance().openDeviceVideo(userId, Long.toString(userId));
            }
            // Registers the decimal user id as the device id, which receiveVideoData needs in
            // order to accept this member's frames.
            mDeviceInfoMap.put(Long.toString(userId), userId); //use devid

            // 分配UI播放页面 先判断是不是已经拥有了页面
            if (!mPlayerMap.containsKey(userId)) {
                // A slot is requested for every new player. Only attached mode uses it, to bind
                // the helper surface.
                long mSlot = userIDtoSlot(userId);
                IjkConfMediaPlayer curPlayer = new IjkConfMediaPlayer(mContext);
                if (mPlayerMap.size() > 3) {
                    curPlayer.setMediaCodecEnabled(false);
                } else {
                    curPlayer.setMediaCodecEnabled(false);
                }
                mPlayerMap.put(userId, curPlayer);

                // In attached mode the player renders into a helper surface bound to the slot,
                // which the pipeline's surface backs, instead of into a SurfaceView.
                if (mIsAttachedMode) {
                    helpSurface curSurf = new helpSurface(null, mSlot);
                    curPlayer.setSurfaceH(curSurf.getSurface());
                    curSurf.setFakeSurface(mPipeL.getMomoSurface());
                    mHelpSurfaceMap.put(userId, curSurf);
                }
            }

            if (mUIHandler != null)
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRtcEventHandler != null)
                            mRtcEventHandler.onJoinChannelSuccess(Long.toString(getSessionID()), userId, 0);
                    }
                });

            // Turns on playback for all remote frames, not just this member's.
            startPlay(userId);
        }else {
            // Audio-only or SEI-ignoring sessions create no player. The listener still gets a
            // placeholder view of 176x176 so the member appears.
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    SurfaceView dummySurf = new SurfaceView(mContext);
                    if (mVideoChannellistener != null) {
                        DebugLog.e(LOG_TAG, "receiveVideoData: call onVideoChannelAdded()" + userId);
                        mVideoChannellistener.onVideoChannelAdded((int) userId, dummySurf, 176, 176);
                    }
                }
            });
        }
    }

    @Override
    public void onMemberExit(long sessionId, long userId, int reason) {
        DebugLog.e(LOG_TAG,"onMemberExit :userid"+userId + ";sessionId"+sessionId + "; mUIHandler=" + mUIHandler + ";mRtcEventHandler=" + mRtcEventHandler);
        EnterConfApi.getInstance().closeDeviceVideo(userId,Long.toString(userId));
        if(mUserValumeMap != null) {
            mUserValumeMap.remove(userId);
        }
        // 移除播放
        if (mPlayerMap != null && mPlayerMap.containsKey(userId)) {
            IjkConfMediaPlayer curPlayer = (IjkConfMediaPlayer) mPlayerMap.get(userId);
            mPlayerMap.remove(userId);
            if (curPlayer != null) {
                DebugLog.e(LOG_TAG, "onMemberExit : play release---" + userId + ";" + curPlayer);
                curPlayer.release();
            }
        }

        // 移除sps
        if (mSpsPPSMap != null && mSpsPPSMap.containsKey(userId)) {
            byte[] spsPpsByte = (byte[]) mSpsPPSMap.remove(userId);
            if (spsPpsByte != null) {
                DebugLog.e(LOG_TAG, "@@@@onMemberExit : mSpsPPSMap release---" + userId + ";" + spsPpsByte);
            }
        }

        // 移除surface纹理
        if (mHelpSurfaceMap != null && mHelpSurfaceMap.containsKey(userId)) {
            helpSurface curPlayer = (helpSurface) mHelpSurfaceMap.get(userId);
            mHelpSurfaceMap.remove(userId);
            if (curPlayer != null) {
                DebugLog.e(LOG_TAG, "onMemberExit : helpSurface release---" + userId + ";" + curPlayer);
                curPlayer.release();
            }
        }

        if (mViewMap != null && mViewMap.containsKey(userId)) {
            mViewMap.remove(userId);
        }

        // userIDtoSlot may first allocate a slot for a member who had none. Only attached mode
        // clears the slot and the mapping again, so in normal mode the slot stays marked.
        long devId = userIDtoSlot(userId);
        if (devId != -1 && mIsAttachedMode) {
            mSlot[(int) devId] = false;
            mUserHashMap.remove(userId);
        }

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mRtcEventHandler!= null) {
                    DebugLog.e(LOG_TAG,"----onMemberExit-onUserOffline: userid=" + userId);
                    mRtcEventHandler.onUserOffline(userId,reason);
                }
            }
        });
    }
    @Override
    public void addVideoSender(VideoSender videoSender) {
    }

    @Override
    public void removeVideoSender(VideoSender videoSender) {
    }
    @Override
    public void setSei(String sei) {
        DebugLog.e(LOG_TAG,"setSei:"+sei);
        super.setSei(sei);
        if(!mIsAgnoreSET && !mOnlyAudio)
            EnterConfApi.getInstance().setSei(sei,null);
    }

    @Override
    public void initAudioTracks(int sampleRateInHz, int nChannels) {

    }

    @Override
    public void onUserRoleChanged(long uid, int newRole) {
        if(newRole == 3) {
            EnterConfApi.getInstance().applySpeakPermission(false);
        } else {
            EnterConfApi.getInstance().applySpeakPermission(true);
        }
    }

    @Override
    public void onApplySpeakPermission(long promotionUid) {
        EnterConfApi.getInstance().grantSpeakPermission(promotionUid);
    }

    @Override
    public synchronized void SetSubVideoPos(long uuid, int x, int y, int w, int h) {
        if(getUserID() == uuid){
            return;
        }
        userIDtoSlot(uuid);
    }

    @Override
    public void mixAndSetSubVideoPos(long uuid,String deviceid, boolean isMix) {
        EnterConfApi.getInstance().mixAndSetSubVideoPos(uuid,deviceid, isMix, (EnterConfApi.VideoPosRation) null);
    }

    // 为远端用户分配一个空闲位置，返回位置号，失败返回-1
    private long userIDtoSlot(long userId) {

        // The local user never occupies a slot.
        if(getUserID() == userId){
            return -1; //main host
        }

        // A user id equal to mSlaveNum (7) also gets -1, the same as the local user.
        if(userId == mSlaveNum){
            return -1;
        }

        int userCount = mUserHashMap.size();

        // With 8 slots, a map already holding more than 7 users refuses further users.
        if(userCount > mSlaveNum)
            return -1;

        if(!mUserHashMap.containsKey(userId)) {
            boolean haveFindUserId = false;
            int curI = 0;
            // The lowest free slot is taken. For example, with slots 0 and 1 in use, a new user
            // gets 2. If all eight are in use, no mapping is stored, and the lookup below returns
            // -1.
            for (int i = 0; i <= mSlaveNum; i++) {
                if (!mSlot[i]) {
                    mSlot[i] = true;
                    curI = i;
                    haveFindUserId = true;
                    break;
                }
            }
            if (haveFindUserId) {
                mUserHashMap.put((long) userId, (long) curI);
            }
        }

        Object curUUID = mUserHashMap.get(userId);
        if(curUUID != null)
            return (Long) curUUID;
        else
            return -1;
    }

    @Override
    public void onSetSei(long userId, String sei) {

    }


    @Override
    public void onUpdateRtmpStatus(long groupId, String pullRtmpUrl, boolean isPushState) {
    }

    @Override
    public void reportMediaServerIp(String anchorMediaServerIp, String audienceMediaServerIp) {
    }

    @Override
    public void reportUseRtpRtcp(boolean anchorUseRtpRtcp, boolean audienceUseRtpRtcp) {
    }

    @Override
    public void onSetAudioCodecParams(int reportCodecType, int reportCodecChannel) {
    }

    @Override
    public void onRecvCustomizedMsg(long uid, String data) {

    }

    @Override
    public void onSetSubVideoPosRation(long userId, long toBeSetSubVideoPosId,String deviceId, double x, double y, double w, double h) {

    }

    @Override
    public void onRecvCustomizedAudioMsg(String data) {
    }

    @Override
    public void onRecvCustomizedVideoMsg(String data) {

    }

    @Override
    public void OnRemoteAndLocalMixPCMData(byte[] data, int offset, int length, int timestamp,boolean reserved) {

    }

    @Override
    public void onVideoaDualStreamEnabled(boolean isBuddleEnabled,long uid){
    }

    @Override
    public void onFirstRemoteVideoDecoded(String devId, int width, int height) {
    }

    @Override
    public void requestDualIFrame() {
    }

    @Override
    public void requestIFrame() {
    }

    @Override
    public void setEncryptionMode(String mode) {
    }

    @Override
    public void setEncryptionSecret(String secret) {
    }

    //======================================accout online offline =========================////


    @Override
    public void firstAudioFrameDecoded(long uid) {
    }

    @Override
    public void onAnchorEnter(long groupId, long uid,String devId, int error) {
        DebugLog.e(getClass().getName(), "######onAnchorEnter sessionId :"+groupId+"userId : "+uid+"error:"+error);
    }

    @Override
    public void onAnchorLinkResponse(long groupId, long uid) {
        DebugLog.e(getClass().getName(), "######onAnchorLinkResponse sessionId :"+groupId+"userId : "+uid);
    }

    @Override
    public void onAnchorUnlinkResponse(long groupId, long uid, int reason) {
        DebugLog.e(getClass().getName(), "######onAnchorUnlinkResponse sessionId :"+groupId+"userId : "+uid);
    }

    public void onAnchorUnlinkResponse(long groupId, long uid) {
        DebugLog.e(getClass().getName(), "######onAnchorUnlinkResponse sessionId :"+groupId+"userId : "+uid);
    }

    @Override
    public void onAnchorExit(long groupId, long uid) {
        DebugLog.e(getClass().getName(), "######onAnchorExit sessionId :"+groupId+"userId : "+uid);
    }

    /**
     * Leaves the room with reason 10 and sends code 300 with -304 and 10 to the pipeline. The
     * argument only appears in the log.
     */
    public void onDisconnected(int i) {
        DebugLog.e(LOG_TAG,"onDisconnected:"+i);
        EnterConfApi.getInstance().exitRoom(true, 10);
        mPipeL.notify(300, -304, 10, this);
    }

    @Override
    public void onDisconnected(String s, int uuid) {

        DebugLog.d(LOG_TAG, "onDisconnectedUUID:String " + s + ";" + "uuid:" + uuid);
        onDisconnected(-1);
    }

}
