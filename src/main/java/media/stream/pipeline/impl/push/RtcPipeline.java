/*
 * Adapts the RtcEngineApi surface onto a single RtcPushFilter obtained from RtcPipelineFactory in
 * either constructor, so nearly every engine call becomes a null-guarded forward to pushFilter,
 * while music playback, position and volume calls go to the inherited musicPlayer instead. Several
 * settings (avFlag, roomType, businessType, the video channel and texture listeners, the event
 * handler, attachedMode and room mode) are also cached in fields, and startRecord sends all of
 * them to the filter again before wiring pushFilter in as the pipeline's sound source and
 * musicPlayer as the codec's external audio. Remote video channels reported by the filter pass
 * through a wrapper that creates a RemoteVideoRenderer for each added channel and keeps it in
 * remoteVideoRenderers until that channel is removed. startRecord and stopRecord also switch the
 * music recorder's buffer settings: one channel while recording, and the configured channel count
 * after it stops.
 */
package media.stream.pipeline.impl.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.talvetra.baseutil.SavedFrames;
import com.talvetra.mediacore.audio.pcmDataAvailableCallback;
import com.talvetra.mediacore.coninf.MRtcAudioHandler;
import com.talvetra.mediacore.coninf.MRtcAudioHandlerEx;
import com.talvetra.mediacore.coninf.MRtcChannelHandler;
import com.talvetra.mediacore.coninf.MRtcClientRoleChangedHandler;
import com.talvetra.mediacore.coninf.MRtcConnectHandler;
import com.talvetra.mediacore.coninf.MRtcEventHandler;
import com.talvetra.mediacore.coninf.MRtcExitRoomHandler;
import com.talvetra.mediacore.coninf.MRtcPusherHandler;
import com.talvetra.mediacore.coninf.MRtcQualityHandler;
import com.talvetra.mediacore.coninf.MRtcRealLayoutNotifyHander;
import com.talvetra.mediacore.coninf.MRtcReceiveSeiHandler;
import com.talvetra.mediacore.coninf.MRtcSurroundMusicHander;
import com.talvetra.mediacore.coninf.MRtcTokenWillExpireHander;
import com.dorviria.pipline.meidautil.PipelineConcurrentHashMap;

import media.base.common.listener.VideoChannelListener;
import media.stream.audio.MixingStatusHandler;
import media.stream.audio.engine.player.AudioRecorder;
import media.factory.pipeline.audio.MusicPlayer;
import media.pipeline.listener.AudioFrameCallback;
import media.stream.core.config.CodecConfig;
import app.push.stats.Logger;
import audio.playback.AudioRecordController;
import camera.control.VideoSource;
import app.rtc.api.RtcEngineApi;
import media.stream.pipeline.impl.render.RemoteVideoRenderer;
import rtc.pipeline.AnchorEventListener;
import media.stream.rtc.MediaPipeline;
import rtc.pipeline.RtcConnectionListener;
import rtc.pipeline.RtcLossListener;
import rtc.pipeline.RtcPipelineFactory;
import rtc.pipeline.RtcStatsDetailListener;
import rtc.pipeline.RtcStatsListener;
import media.stream.rtc.RtcVideoChannelListener;
import rtc.pipeline.VideoChannelCallback;
import media.stream.rtc.push.RtcHandlerAdapter;
import media.stream.rtc.push.RtcPushFilter;
import media.stream.rtc.remote.RemoteVideoStream;

import java.security.InvalidParameterException;

/**
 * RTC 推流 Pipeline，绝大多数调用直接转发给 RtcPushFilter
 */
public class RtcPipeline extends BasePipeline implements RtcEngineApi {
    /**
     * Kept so that startRecord can hand the same listener to the filter again, even if it was set
     * earlier than that.
     */
    public VideoChannelListener videoChannelListener;
    /**
     * Holds the wrapper built in setVideoChannelListenerExt, not the caller's listener. It is null
     * when no extended listener is set, and startRecord sends it to the filter again.
     */
    public RtcVideoChannelListener videoChannelListenerEx;
    /**
     * The filter that almost every call delegates to. A successful constructor leaves it pointing
     * at the same object as momoCodec.
     */
    public RtcPushFilter pushFilter;
    /**
     * Cached texture callback, sent to the filter when it is set and again in startRecord.
     */
    public VideoChannelCallback videoTextureListener;
    /**
     * Only the most recent handler is kept, because addEventHandler overwrites this field.
     * startRecord registers that handler with the filter again.
     */
    public MRtcEventHandler eventHandler;
    /**
     * Renderers keyed by remote channel ID. An entry is added when a channel appears, and it is
     * stopped and removed when that channel is removed.
     */
    public PipelineConcurrentHashMap<Long, RemoteVideoRenderer> remoteVideoRenderers;
    /**
     * Cached so startRecord can apply the last value passed to setAttachedMode. It defaults to
     * false.
     */
    public boolean attachedMode = false;
    /**
     * Defaults to 2 and is sent to the filter unconditionally in startRecord, so the filter
     * receives 2 if setAvFlag is never called.
     */
    public int avFlag = 2;
    /**
     * Also sent unconditionally in startRecord, so the filter receives -1 if setRoomType is never
     * called.
     */
    public int roomType = -1;
    /**
     * -1 means "not set". In that case startRecord skips the filter's setRoomMode entirely.
     */
    public int roomMode = -1;
    /**
     * Written only by the two-argument setRoomMode. The one-argument overload changes roomMode but
     * leaves this flag at its previous value.
     */
    public boolean roomModeFlag = false;

    /**
     * Rtc Pipeline constructor
     *
     * @param context        - context
     * @param rtcPipeline    - 本地Pipeline
     * @param videoSource    - 视频源
     * @param config         - 配置
     * @param musicPlayer    - 音乐播放控制接口
     * @param mRtcInitOption - 初始化参数 透传
     */
    public RtcPipeline(@NonNull Context context, @NonNull MediaPipeline rtcPipeline, @NonNull VideoSource videoSource, @NonNull CodecConfig config, @NonNull MusicPlayer musicPlayer, String mRtcInitOption) {
        // The base constructor must assign rtcPipeline, because the factory call below reads
        // this.rtcPipeline and its root render and post-event objects.
        super(context, rtcPipeline, videoSource, config, musicPlayer);

        // 远端视频渲染器表
        remoteVideoRenderers = new PipelineConcurrentHashMap<>();

        // 创建 RTC 推流滤镜
        momoCodec = RtcPipelineFactory.createMoMoRtcPushFilter(
                getContext(),
                this.rtcPipeline,
                this.rtcPipeline.getRootRender(),
                this.rtcPipeline.getPostEvent(),
                config,
                mRtcInitOption);
        // The factory returns a general codec type. Any result that is not an RtcPushFilter, null
        // included since instanceof is false for null, makes construction fail instead of leaving
        // pushFilter unset.
        if (momoCodec instanceof RtcPushFilter) {
            pushFilter = (RtcPushFilter) momoCodec;
        } else {
            // The exception leaves the constructor, so a caller never receives an instance whose
            // pushFilter was left unassigned here.
            throw new InvalidParameterException("createmomortcPushFilter create must instanceof momortcPushFilter");
        }
    }

    /**
     * Rtc Pipeline constructor
     *
     * @param context     - context
     * @param rtcPipeline - 本地Pipeline
     * @param videoSource - 视频源
     * @param config      - 配置
     * @param musicPlayer - 音乐播放控制接口
     */
    public RtcPipeline(@NonNull Context context, @NonNull MediaPipeline rtcPipeline, @NonNull VideoSource videoSource, @NonNull CodecConfig config, @NonNull MusicPlayer musicPlayer) {
        // Same setup as the other constructor, except that the factory overload without an
        // init-option string is used.
        super(context, rtcPipeline, videoSource, config, musicPlayer);

        // 远端视频渲染器表
        remoteVideoRenderers = new PipelineConcurrentHashMap<>();

        // 创建 RTC 推流滤镜
        momoCodec = RtcPipelineFactory.createMoMoRtcPushFilter(
                getContext(),
                this.rtcPipeline,
                this.rtcPipeline.getRootRender(),
                this.rtcPipeline.getPostEvent(),
                config);
        // Same type check as the first constructor. A mismatch or null result throws before the
        // object can be used.
        if (momoCodec instanceof RtcPushFilter) {
            pushFilter = (RtcPushFilter) momoCodec;
        } else {
            throw new InvalidParameterException("createmomortcPushFilter create must instanceof momortcPushFilter");
        }
    }

    /**
     * 事件处理
     *
     * @param handler - RTC内部事件监听
     */
    @Override
    public void addEventHandler(MRtcEventHandler handler) {
        // The handler is stored before the null check, so it is still registered in startRecord
        // even when no filter was available at this moment.
        this.eventHandler = handler;
        if (pushFilter != null) {
            pushFilter.addEventHandler(handler);
        }
    }

    /**
     * 主播状态回调
     *
     * @param mMRtcAnchorStatusHandle - 主播状态监听
     */
    @Override
    public void addMRtcAnchorStatusHandle(AnchorEventListener mMRtcAnchorStatusHandle) {
        // Unlike addEventHandler, this and the other add*Handler forwarders below cache nothing.
        // Without a filter the listener is simply dropped, and startRecord does not register it
        // later.
        if (pushFilter != null) {
            pushFilter.addMRtcAnchorStatusHandle(mMRtcAnchorStatusHandle);
        }
    }

    /**
     * @param mRtcAudioHandler - 音频状态监听
     */
    @Override
    public void addMRtcAudioHandlerEx(MRtcAudioHandlerEx mRtcAudioHandler) {
        if (pushFilter != null) {
            pushFilter.addMRtcAudioHandlerEx(mRtcAudioHandler);
        }
    }

    /**
     * @param audioStatsUpdataHandler - 音频统计信息 (Rtc)
     */
    @Override
    public void addMRtcAudioStatsUpdataHandler(RtcStatsListener audioStatsUpdataHandler) {
        if (pushFilter != null) {
            pushFilter.addMRtcAudioStatsUpdataHandler(audioStatsUpdataHandler);
        }
    }

    /**
     * @param channelHandler - 频道回调
     */
    @Override
    public void addMRtcChannelHandler(MRtcChannelHandler channelHandler) {
        if (pushFilter != null) {
            pushFilter.addMRtcChannelHandler(channelHandler);
        }
    }

    /**
     * @param handler - 连接回调
     */
    @Override
    public void addMRtcConnectHandler(MRtcConnectHandler handler) {
        if (pushFilter != null) {
            pushFilter.addMRtcConnectHandler(handler);
        }
    }

    /**
     * @param listener - 远端统计信息回调
     */
    @Override
    public void addMRtcLRemoteStatsUpdataHandle(RtcStatsDetailListener listener) {
        if (pushFilter != null) {
            pushFilter.addMRtcLRemoteStatsUpdataHandle(listener);
        }
    }

    /**
     * 角色变换回调
     *
     * @param handler - 工作状态回调
     */
    @Override
    public void addMRtcMRtcClientRoleChangedHandler(MRtcClientRoleChangedHandler handler) {
        if (pushFilter != null) {
            pushFilter.addMRtcMRtcClientRoleChangedHandler(handler);
        }
    }

    /**
     * 混音状态回调
     *
     * @param listener - 混音状态监听
     */
    @Override
    public void addMRtcMixingStatusHandle(MixingStatusHandler listener) {
        if (pushFilter != null) {
            pushFilter.addMRtcMixingStatusHandle(listener);
        }
    }

    /**
     * @param handler - 推流回调
     */
    @Override
    public void addMRtcPusherHandler(MRtcPusherHandler handler) {
        if (pushFilter != null) {
            pushFilter.addMRtcPusherHandler(handler);
        }
    }

    /**
     * @param handler - 质量回调
     */
    @Override
    public void addMRtcQualityHandler(MRtcQualityHandler handler) {
        if (pushFilter != null) {
            pushFilter.addMRtcQualityHandler(handler);
        }
    }

    /**
     * @param layoutHandler - 布局回调
     */
    @Override
    public void addMRtcRealLayloutHandler(MRtcRealLayoutNotifyHander layoutHandler) {
        if (pushFilter != null) {
            pushFilter.addMRtcRealLayloutHandler(layoutHandler);
        }
    }

    /**
     * @param seiHandler - SEI 回调
     */
    @Override
    public void addMRtcReceiveSeiHandler(MRtcReceiveSeiHandler seiHandler) {
        if (pushFilter != null) {
            pushFilter.addMRtcReceiveSeiHandler(seiHandler);
        }
    }

    /**
     * @param listener - 统计信息回调
     */
    @Override
    public void addMRtcStatsUpdataHandle(RtcConnectionListener listener) {
        if (pushFilter != null) {
            pushFilter.addMRtcStatsUpdataHandle(listener);
        }
    }

    /**
     * @param handler - token 即将过期回调
     */
    @Override
    public void addMRtcTokenWillExpireHander(MRtcTokenWillExpireHander handler) {
        if (pushFilter != null) {
            pushFilter.addMRtcTokenWillExpireHander(handler);
        }
    }

    /**
     * 播放音量调整
     *
     * @param volume - 音量
     */
    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        if (pushFilter != null) {
            pushFilter.adjustPlaybackSignalVolume(volume);
        }
    }

    /**
     * Scales playback of a single remote user's audio, identified by uid, on the filter. Nothing
     * happens without a filter.
     */
    @Override
    public void adjustRemoteUserVolumeScale(long uid, float scale) {
        if (pushFilter != null) {
            pushFilter.adjustRemoteUserVolumeScale(uid, scale);
        }
    }

    /**
     * 角色变更
     *
     * @param role - 角色
     */
    @Override
    public int changeRole(int role) {
        // Returns the filter's own result code for the role change.
        if (pushFilter != null) {
            return pushFilter.changeRole(role);
        }
        // -1 signals to the caller that no filter was present to change the role.
        return -1;
    }

    @Override
    public void changeVideoEncodeSize() {
        // Pure forward. The encode size is worked out inside the filter, not from any state in
        // this class.
        if (pushFilter != null) {
            pushFilter.changeVideoEncodeSize();
        }
    }

    /**
     * 开启本地的音频功能
     *
     * @param enable - true 开启音频  false 关闭音频
     */
    @Override
    public void enableAudio(boolean enable) {
        if (pushFilter != null) {
            pushFilter.enableAudio(enable);
        }
    }

    /**
     * 开启本地的双声道功能
     *
     * @param enable - true 开启 false 关闭
     */
    @Override
    public void enableAudioStereo(boolean enable) {
        if (pushFilter != null) {
            pushFilter.enableAudioStereo(enable);
        }
    }

    /**
     * @param enable - true 开启 false 关闭
     */
    @Override
    public void enableCommMode(boolean enable) {
        if (pushFilter != null) {
            pushFilter.enableCommMode(enable);
        }
    }

    /**
     * 开启会议日志
     *
     * @param enable - true 开启 false 关闭
     */
    @Override
    public void enableConfLog(boolean enable, String path) {
        if (pushFilter != null) {
            pushFilter.enableConfLog(enable, path);
        }
    }

    /**
     * 转发为双流模式开关
     */
    @Override
    public void enableExternStream(boolean enable) {
        // The interface call enableExternStream is mapped onto the filter's enableDualStreamMode.
        if (pushFilter != null) {
            pushFilter.enableDualStreamMode(enable);
        }
    }

    /**
     * @param enaMultiRttOpenble - true 开启 false 关闭
     */
    @Override
    public void enableMiddleGroundSignal(boolean enaMultiRttOpenble) {
        if (pushFilter != null) {
            pushFilter.enableMiddleGroundSignal(enaMultiRttOpenble);
        }
    }

    /**
     * 是否是多推模式
     *
     * @param enable - true 开启 false 关闭
     */
    @Override
    public void enableMulPusherInRoom(boolean enable) {
        if (pushFilter != null) {
            pushFilter.enableMulPusherInRoom(enable);
        }
    }

    /**
     * 开启本地的视频功能
     *
     * @param enable - true 开启 false 关闭
     */
    @Override
    public void enableVideo(boolean enable) {
        if (pushFilter != null) {
            pushFilter.enableVideo(enable);
        }
    }

    /**
     * @param enable - true 开启 false 关闭
     */
    @Override
    public void forwardDownlinkAudio(long subUid, boolean enable) {
        if (pushFilter != null) {
            pushFilter.forwardDownlinkAudio(subUid, enable);
        }
    }

    /**
     * @return - 推流滤镜作为音频输入
     */
    @Override
    public AudioRecordController getAudioInput() {
        // The filter itself serves as the audio input controller. This returns null if pushFilter
        // has been cleared.
        return pushFilter;
    }

    /**
     * 音乐的当前播放位置
     *
     * @return - 当前位置
     */
    @Override
    public long getCurrentPos() {
        // Music position comes from musicPlayer, not from the filter. Without a player it reports
        // 0.
        if (musicPlayer != null) {
            return musicPlayer.getCurrentPos();
        }
        return 0;
    }

    /**
     * 音效的播放音量
     *
     * @return - 音效音量
     */
    @Override
    public double getEffectsVolume() {
        // Effect volume is read from the filter. It reports 0 when there is no filter.
        if (pushFilter != null) {
            return pushFilter.getEffectsVolume();
        }
        return 0;
    }

    /**
     * 本地音量
     *
     * @return - 本地音量
     */
    @Override
    public float getMasterAudioLevel() {
        // Prefers the filter's level and falls back to the value the base pipeline keeps, which
        // setMasterAudioLevel also updates.
        if (pushFilter != null) {
            return pushFilter.getMasterAudioLevel();
        }
        return super.getMasterAudioLevel();
    }

    /**
     * 音乐的总时长
     *
     * @return - 总时长
     */
    @Override
    public long getMusicDuration() {
        // Duration is taken from musicPlayer. It reports 0 without a player.
        if (musicPlayer != null) {
            return musicPlayer.getMusicDuration();
        }
        return 0;
    }

    /**
     * 音乐的播放音量
     *
     * @return - 音乐音量
     */
    @Override
    public float getMusicVolume() {
        // Without a player this reports full volume, 1.0f, rather than 0.
        if (musicPlayer != null) {
            return musicPlayer.getMusicVolume();
        }
        return 1.0f;
    }

    /**
     * 按 key 查询字符串选项
     *
     * @return - 选项值，未知 key 返回 null
     */
    @Override
    public String getOptByString(String key) {
        // Only two keys are recognised. Any other key, including null, falls through to null,
        // because the constant strings are on the left of equals.
        if ("v3.imWatch".equals(key)) {
            return pushFilter.logGetIMWatch();
        }
        // Returns the filter's hashCode as a decimal string, which can tell filter instances
        // apart, or null when no filter exists.
        if ("hashCode".equals(key)) {
            if (null != pushFilter) {
                return String.valueOf(pushFilter.hashCode());
            }
            return null;
        }
        return null;
    }

    /**
     * 远程音频播放的音量
     *
     * @return - 远程音量
     */
    @Override
    public float getSlaveAudioLevel() {
        // Same fallback pattern as getMasterAudioLevel, but for the remote playback level.
        if (pushFilter != null) {
            return pushFilter.getSlaveAudioLevel();
        }
        return super.getSlaveAudioLevel();
    }

    @Override
    public long getSurroundMusicDuration() {
        // Falls back to the base pipeline's surround-music duration when there is no filter.
        if (pushFilter != null) {
            return pushFilter.getSurroundMusicDuration();
        }
        return super.getSurroundMusicDuration();
    }

    @Override
    public long getSurroundMusicPos() {
        // Unlike the duration getter, this reports 0 rather than a base value when there is no
        // filter.
        if (pushFilter != null) {
            return pushFilter.getSurroundMusicPos();
        }
        return 0;
    }

    /**
     * 连接其他主播
     *
     * @param requestUid - 链接请求方
     * @param replyUid   - 连接应答方
     */
    @Override
    public void linkOtherAnchor(long requestUid, long replyUid) {
        // Asks the filter to link the two anchor uids. Any result or failure is reported only
        // through the filter's own callbacks.
        if (pushFilter != null) {
            pushFilter.linkOtherAnchor(requestUid, replyUid);
        }
    }

    /**
     * @param mute - true 静音 false 取消静音
     */
    @Override
    public void muteAllRemoteAudioStream(boolean mute) {
        if (pushFilter != null) {
            pushFilter.muteAllRemoteAudioStream(mute);
        }
    }

    /**
     * @param mute - true 静音 false 取消静音
     */
    @Override
    public void muteAllRemoteVideoStream(boolean mute) {
        if (pushFilter != null) {
            pushFilter.muteAllRemoteVideoStream(mute);
        }
    }

    /**
     * 静音时把本地音量置 0，取消静音时恢复为 1
     *
     * @param mute - true 静音 false 取消静音
     */
    @Override
    public void muteLocalAudioStream(boolean mute) {
        // The base pipeline records the mute state first. After that the filter is driven through
        // its master audio level instead of a mute flag.
        super.muteLocalAudioStream(mute);
        if (pushFilter != null) {
            // Muting sets the filter's master level to 0, which silences local audio without
            // calling the filter's muteLocalAudioStream.
            if (mute) {
                pushFilter.setMasterAudioLevel(0);
            } else {
                // Unmuting restores the level to 1 and also clears the filter's own local-stream
                // mute, so any mute set on the filter by other means is lifted as well.
                pushFilter.setMasterAudioLevel(1);
                pushFilter.muteLocalAudioStream(false);
            }
        }
    }

    /**
     * @param mute - true 静音 false 取消静音
     */
    @Override
    public void muteLocalAudioStreamEx(boolean mute) {
        // This Ex variant calls the filter's muteLocalAudioStreamForEx directly and does not touch
        // the master level or the base state.
        if (pushFilter != null) {
            pushFilter.muteLocalAudioStreamForEx(mute);
        }
    }

    /**
     * @param mute - true 静音 false 取消静音
     */
    @Override
    public void muteLocalMsgStream(boolean mute) {
        if (pushFilter != null) {
            pushFilter.muteLocalMsgStream(mute);
        }
    }

    /**
     * @param mute - true 静音 false 取消静音
     */
    @Override
    public void muteLocalVideoStream(boolean mute) {
        if (pushFilter != null) {
            pushFilter.muteLocalVideoStream(mute);
        }
    }

    /**
     * @param uid  - 用户id
     * @param mute - true 静音 false 取消静音
     */
    @Override
    public void muteRemoteAudioStream(long uid, boolean mute) {
        if (pushFilter != null) {
            pushFilter.muteRemoteAudioStream(uid, mute);
        }
    }

    /**
     * 屏蔽用户消息流
     *
     * @param uid  - 用户id
     * @param mute - true 屏蔽 false 取消屏蔽
     */
    @Override
    public void muteRemoteMsgStream(long uid, boolean mute) {
        if (pushFilter != null) {
            pushFilter.muteRemoteMsgStream(uid, mute);
        }
    }

    /**
     * @param uid  - 用户id
     * @param mute - true 静音 false 取消静音
     */
    @Override
    public void muteRemoteVideoStream(long uid, boolean mute) {
        if (pushFilter != null) {
            pushFilter.muteRemoteVideoStream(uid, mute);
        }
    }

    /**
     * 屏蔽演唱者的音频
     *
     * @param mute - true 屏蔽 false 取消屏蔽
     */
    @Override
    public void muteSingerAudioStream(boolean mute) {
        if (pushFilter != null) {
            pushFilter.muteSingerAudioStream(mute);
        }
    }

    /**
     * Pausing music goes to musicPlayer only, so a KTV mix that was started on the filter stays
     * active.
     */
    @Override
    public void pasePlayMusic() {
        if (musicPlayer != null) {
            musicPlayer.pasePlayMusic();
        }
    }

    @Override
    public void pauseAllEffects() {
        if (pushFilter != null) {
            pushFilter.pauseAllEffects();
        }
    }

    @Override
    public void pauseEffect(int soundID) {
        if (pushFilter != null) {
            pushFilter.pauseEffect(soundID);
        }
    }

    @Override
    public void pauseRecording() {
        if (pushFilter != null) {
            pushFilter.pauseRecording();
        }
    }

    @Override
    public void pauseSurroundMusic() {
        // The filter is paused first and then the base pipeline, so both keep the same
        // surround-music state.
        if (pushFilter != null) {
            pushFilter.pauseSurroundMusic();
        }
        super.pauseSurroundMusic();
    }

    /**
     * 播放音效
     */
    @Override
    public boolean playEffect(int soundID, String filePath, int loopCount, double pitch, double pan, boolean publish, double gain) {
        // Returns true whenever a filter exists. The filter's playEffect result is not checked, so
        // true only means the request was passed on.
        if (pushFilter != null) {
            pushFilter.playEffect(soundID, filePath, loopCount, pitch, pan, publish, gain);
            return true;
        }
        return false;
    }

    @Override
    public void releasePlayMusic() {
        // Releases only musicPlayer. The filter's KTV mix is stopped only by stopPlayMusic.
        if (musicPlayer != null) {
            musicPlayer.releasePlayMusic();
        }
    }

    /**
     * @param width  - 宽
     * @param height - 高
     */
    @Override
    public void requestExpectStream(int width, int height) {
        // Asks the filter for a remote stream of the given width and height.
        if (pushFilter != null) {
            pushFilter.requestExpectStream(width, height);
        }
    }

    @Override
    public void resumeAllEffects() {
        if (pushFilter != null) {
            pushFilter.resumeAllEffects();
        }
    }

    @Override
    public void resumeEffect(int soundID) {
        if (pushFilter != null) {
            pushFilter.resumeEffect(soundID);
        }
    }

    @Override
    public void resumePlayMusic() {
        // Resumes the player only. The filter's mix state is left as pauseMusic left it.
        if (musicPlayer != null) {
            musicPlayer.resumePlayMusic();
        }
    }

    @Override
    public void resumeRecording() {
        if (pushFilter != null) {
            pushFilter.resumeRecording();
        }
    }

    @Override
    public void resumeSurroundMusic() {
        if (pushFilter != null) {
            // Same order as pauseSurroundMusic: filter first, then base.
            pushFilter.resumeSurroundMusic();
        }
        super.resumeSurroundMusic();
    }

    @Override
    public void seekMusic(long pos) {
        // Seek position goes to musicPlayer, in whatever units the player uses for getCurrentPos.
        if (musicPlayer != null) {
            musicPlayer.seekMusic(pos);
        }
    }

    @Override
    public void seekToSurroundMusic(long position) {
        if (pushFilter != null) {
            // The long position is narrowed to int for the filter. Values above Integer.MAX_VALUE
            // wrap, for example 3000000000 becomes -1294967296, while the base pipeline still
            // receives the full long.
            pushFilter.setSurroundMusicPos((int) position);
        }
        super.seekToSurroundMusic(position);
    }


    /**
     * 通过会议数据通道发送消息
     *
     * @param message - 消息内容
     */
    @Override
    public void sendCommenMessage(String message) {
        // Both message entry points end up in the filter's sendConferenceDate, so they behave the
        // same.
        if (pushFilter != null) {
            pushFilter.sendConferenceDate(message);
        }
    }

    /**
     * @param message - 消息内容
     */
    @Override
    public void sendConferenceDate(String message) {
        if (pushFilter != null) {
            pushFilter.sendConferenceDate(message);
        }
    }

    /**
     * @param isAttachedMode - true 开启 false 关闭
     */
    @Override
    public void setAttachedMode(boolean isAttachedMode) {
        // Logged at error level with the class name so the mode change shows up in logs. The value
        // is then cached for startRecord and forwarded.
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA", getClass().getSimpleName() + "setAttachedMode:" + isAttachedMode);
        attachedMode = isAttachedMode;
        if (pushFilter != null) {
            pushFilter.setAttachedMode(isAttachedMode);
        }
    }

    /**
     * @param enable - true 开启 false 关闭
     */
    @Override
    public void setAudioHighQualityParameters(boolean enable) {
        if (pushFilter != null) {
            pushFilter.setAudioHighQualityParameters(enable);
        }
    }

    /**
     * 设置混音播放的音调
     *
     * @param mixPitch - 音调
     */
    @Override
    public void setAudioMixingPitch(int mixPitch) {
        if (pushFilter != null) {
            pushFilter.setAudioMixingPitch(mixPitch);
        }
    }

    /**
     * @param audioOnly - true 开启 false 关闭
     */
    @Override
    public void setAudioOnly(boolean audioOnly) {
        // Base state is updated before the filter, so both hold the same audio-only flag.
        super.setAudioOnly(audioOnly);
        if (pushFilter != null) {
            pushFilter.setAudioOnly(audioOnly);
        }
    }

    /**
     * @param audioHandler - 监听类型
     * @param sampleRate   - 格式
     * @param channel      - 声道模式
     */
    @Override
    public void setAudioOnlyModel(MRtcAudioHandler audioHandler, int sampleRate, int channel) {
        // The base pipeline takes the sample rate and channel count. The filter is given only the
        // handler, through addMRtcAudioHandler.
        super.setAudioOnlyModel(audioHandler, sampleRate, channel);
        if (pushFilter != null) {
            pushFilter.addMRtcAudioHandler(audioHandler);
        }
    }

    @Override
    public void setAudioProfile(int sampleRate, int outputPreset) {
        if (pushFilter != null) {
            pushFilter.setAudioProfile(sampleRate, outputPreset);
        }
    }

    /**
     * 音视频标志，在 startRecord 时再次下发
     *
     * @param avFlag - 音视频标志
     */
    @Override
    public void setAvFlag(int avFlag) {
        // Cached and forwarded at once. startRecord sends the cached value again.
        this.avFlag = avFlag;
        if (pushFilter != null) {
            pushFilter.setAvFlag(avFlag);
        }
    }

    /**
     * @param businessType - 业务类型
     */
    @Override
    public void setBusinessType(int businessType) {
        // The base setter is called and the inherited businessType field is then assigned
        // directly, so startRecord reads this value when it sends it to the filter again.
        super.setBusinessType(businessType);
        this.businessType = businessType;
        if (pushFilter != null) {
            pushFilter.setBusinessType(businessType);
        }
    }

    /**
     * @param channelkey - 频道密钥
     */
    @Override
    public void setChannelkey(String channelkey) {
        if (pushFilter != null) {
            pushFilter.setChannelkey(channelkey);
        }
    }

    /**
     * @param isSpeakerPhone - true 开启 false 关闭
     */
    @Override
    public void setDefaultAudioRoutetoSpeakerphone(boolean isSpeakerPhone) {
        if (pushFilter != null) {
            pushFilter.setDefaultAudioRoutetoSpeakerphone(isSpeakerPhone);
        }
    }

    /**
     * @param volume - 音效的音量大小
     */
    @Override
    public void setEffectsVolume(double volume) {
        if (pushFilter != null) {
            pushFilter.setEffectsVolume(volume);
        }
    }

    /**
     * @param enableSpeaker - true 开启 false 关闭
     */
    @Override
    public int setEnableSpeakerphone(boolean enableSpeaker) {
        // Returns the filter's result code for the speakerphone switch.
        if (pushFilter != null) {
            return pushFilter.setEnableSpeakerphone(enableSpeaker);
        }
        // -1 reports that there was no filter to change the speakerphone route.
        return -1;
    }

    /**
     * 设置加密类型
     *
     * @param encryptionMode - 加密类型
     */
    @Override
    public void setEncryptionMode(String encryptionMode) {
        // Mode and secret are forwarded separately, and the filter receives them in whatever order
        // the caller uses.
        if (pushFilter != null) {
            pushFilter.setEncryptionMode(encryptionMode);
        }
    }

    /**
     * 设置加密密钥
     *
     * @param encryptionKey - 加密密钥
     */
    @Override
    public void setEncryptionSecret(String encryptionKey) {
        if (pushFilter != null) {
            pushFilter.setEncryptionSecret(encryptionKey);
        }
    }

    @Override
    public void setForceChangeAudioRouter(boolean state, boolean Forced) {
        if (pushFilter != null) {
            pushFilter.setForceChangeAudioRouter(state, Forced);
        }
    }

    /**
     * @param masterAudioLevel - 本地音量
     */
    @Override
    public void setMasterAudioLevel(float masterAudioLevel) {
        // The filter is updated first and then the base value that getMasterAudioLevel falls back
        // to.
        if (pushFilter != null) {
            pushFilter.setMasterAudioLevel(masterAudioLevel);
        }
        super.setMasterAudioLevel(masterAudioLevel);
    }

    /**
     * @param key  - 参数Key
     * @param json - 参数信息
     */
    @Override
    public int setMomoParms(int key, String json) {
        // The filter's own result is not used.
        if (pushFilter != null) {
            pushFilter.setMomoParms(key, json);
        }
        // 0 is returned whether or not a filter was present.
        return 0;
    }

    @Override
    public void setMusicPath(String url, String ta) {
        // The base pipeline records the path first. The player then selects external audio
        // provider 1 before it receives the same url and ta.
        super.setMusicPath(url, ta);
        if (musicPlayer != null) {
            musicPlayer.setExtAudioProvider(1);
            musicPlayer.setMusicPath(url, ta);

        }
    }

    /**
     * 设置音乐播放的音调
     *
     * @param musicPitch - 音调
     */
    @Override
    public void setMusicPitch(int musicPitch) {
        // Pitch and volume for music are player settings only. The filter's mixing pitch is set
        // separately by setAudioMixingPitch.
        if (musicPlayer != null) {
            musicPlayer.setMusicPitch(musicPitch);
        }
    }

    /**
     * 设置音乐播放的音量
     *
     * @param volume - 音量
     */
    @Override
    public void setMusicVolume(float volume) {
        if (musicPlayer != null) {
            musicPlayer.setMusicVolume(volume);
        }
    }

    /**
     * 降噪设置
     *
     * @param enable - true 开启 false 关闭
     */
    @Override
    public void setNsStatus(boolean enable, int aecDelayMs) {
        // aecDelayMs is forwarded together with the noise-suppression switch.
        if (pushFilter != null) {
            pushFilter.setNsStatus(enable, aecDelayMs);
        }
    }

    /**
     * 录屏音频帧回调
     *
     * @param callback - 音频帧回调，null 时取消
     */
    @Override
    public void setOnFrameAvailabelCallback(AudioFrameCallback callback) {
        // Logs the callback object itself at error level, whether it is null or not.
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA", "Screen recording setOnFrameAvailabelCallback >>>>>>>>>>>>>>" + callback);
        if (null != pushFilter) {
            // A non-null callback turns on the filter's audio-frame observer and installs an
            // adapter on rtcPipeline. A null callback removes rtcPipeline's callback but makes no
            // observer call on the filter.
            if (null != callback) {
                pushFilter.registerAudioFrameObserver(true);
                rtcPipeline.setOnFrameAvailabelCallback(new AudioRecordController.FrameCallback() {
                    @Override
                    public SavedFrames onAudioFrameAvailable(SavedFrames audioFrame) {
                        // Each SavedFrames the pipeline delivers goes to the caller's callback,
                        // and whatever that returns, including null, goes back to the pipeline.
                        return callback.onAudioFrameAvailable(audioFrame);
                    }
                });//设置录屏数据回调
            } else {
                rtcPipeline.setOnFrameAvailabelCallback(null);
            }
            // Whenever a filter exists, the base pipeline's own frame callback is cleared, leaving
            // the rtcPipeline adapter as the only callback set here. Without a filter, nothing in
            // this method changes.
            super.setOnFrameAvailabelCallback(null);
        }
    }

    /**
     * 设置参数给Engine
     *
     * @param parameters - 参数json串
     */
    @Override
    public void setParameters(String parameters) {
        // A null parameter string is ignored, so the filter never receives null from this call.
        if (pushFilter != null && parameters != null)
            pushFilter.setEngineParameters(parameters);
    }

    /**
     * 设置重连超时
     *
     * @param second - 秒为单位
     */
    @Override
    public void setReconnectTimeoutSeconds(int second) {
        // Timeout is in seconds and is passed through unchanged.
        if (pushFilter != null) {
            pushFilter.setReconnectTimeoutSeconds(second);
        }
    }

    /**
     * @param availableCallback - 回调透传
     */
    @Override
    public void setRecordPcmDataCallback(pcmDataAvailableCallback availableCallback) {
        // PCM callback is handed to the filter as it is. It is not cached, so it is not registered
        // again in startRecord.
        if (pushFilter != null) {
            pushFilter.setRecordPcmDataCallback(availableCallback);
        }
    }

    /**
     * 设置角色
     *
     * @param role - 角色
     */
    @Override
    public void setRole(int role) {
        // setRole returns nothing here, unlike changeRole, which reports the filter's result code.
        if (pushFilter != null) {
            pushFilter.setRole(role);
        }
    }

    /**
     * 设置房间模式，在 startRecord 时下发
     *
     * @param roomMode - 房间模式
     */
    @Override
    public void setRoomMode(int roomMode) {
        // Only cached. The filter sees the room mode at startRecord, together with the previously
        // stored roomModeFlag.
        this.roomMode = roomMode;
    }

    /**
     * 设置房间类型
     *
     * @param roomType - 房间类型
     */
    @Override
    public void setRoomType(int roomType) {
        // Forwarded at once and cached so that startRecord can send it again.
        this.roomType = roomType;
        if (pushFilter != null) {
            pushFilter.setRoomType(roomType);
        }
    }

    /**
     * 设置 RTC 回调适配器
     */
    @Override
    public void setRtcEventHandlerAdapter(RtcHandlerAdapter mRtcHandlerAdapter) {
        // Both adapter setters forward to the same filter method.
        if (pushFilter != null) {
            pushFilter.setRtcHandlerAdapter(mRtcHandlerAdapter);
        }
    }

    /**
     * 设置 RTC 回调适配器
     */
    @Override
    public void setRtcHandlerAdapter(RtcHandlerAdapter mRtcHandlerAdapter) {
        if (pushFilter != null) {
            pushFilter.setRtcHandlerAdapter(mRtcHandlerAdapter);
        }
    }

    /**
     * @param enable - true 开启 false 关闭
     */
    @Override
    public void setRunOnSimulators(boolean enable) {
        if (pushFilter != null) {
            pushFilter.setRunOnSimulators(enable);
        }
    }

    /**
     * @param audioLevel - 远端音量
     */
    @Override
    public void setSlaveAudioLevel(float audioLevel) {
        // Filter first, then the base value that getSlaveAudioLevel falls back to.
        if (pushFilter != null) {
            pushFilter.setSlaveAudioLevel(audioLevel);
        }
        super.setSlaveAudioLevel(audioLevel);
    }

    /**
     * @param enable - true 开启 false 关闭
     */
    @Override
    public void setStreamReplaceMode(boolean enable) {
        // Logged with the class name at error level and then forwarded. It is not cached.
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA", getClass().getSimpleName() + "setStreamReplaceMode:" + enable);
        if (pushFilter != null) {
            pushFilter.setStreamReplaceMode(enable);
        }
    }

    /**
     * 视频频道监听，在 startRecord 时再次下发
     */
    @Override
    public void setVideoChannelListener(VideoChannelListener listener) {
        // Cached for startRecord as well as forwarded at once.
        this.videoChannelListener = listener;
        if (pushFilter != null) {
            pushFilter.setVideoChannellistener(listener);
        }
    }

    /**
     * 为每个新增的远端视频频道创建 RemoteVideoRenderer，频道移除时停止渲染
     *
     * @param listener - 视频频道监听，null 时取消
     */
    @Override
    public void setVideoChannelListenerExt(RtcEngineApi.VideoChannelListenerExt listener) {
        // The filter is never given the caller's listener directly. It gets a wrapper that manages
        // renderers around the caller's callbacks.
        if (listener != null) {
            videoChannelListenerEx = new RtcVideoChannelListener() {

                @Override
                public void onVideoChannelAdded(long channelID, RemoteVideoStream userDetail, int width, int height) {
                    // A renderer is built from the shared pipeline, resParameter, the stream
                    // details and the channel ID. It is stored before the caller is notified, so
                    // the caller receives a renderer that is already tracked.
                    RemoteVideoRenderer remoteVideoRenderer = new RemoteVideoRenderer(rtcPipeline, resParameter, userDetail, channelID);
                    remoteVideoRenderers.put(channelID, remoteVideoRenderer);
                    Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA", this.getClass().getSimpleName() + "----onVideoChannelAddedExt: userID=" + channelID);
                    if (listener != null) {
                        // The caller receives the RemoteVideoRenderer in place of the raw
                        // RemoteVideoStream, together with the reported width and height.
                        listener.onVideoChannelAdded(channelID, remoteVideoRenderer, width, height);
                    }
                }

                @Override
                public void onVideoChannelRemove(long channelID, int errorCode) {
                    // A missing entry, for example a remove without a matching add, skips
                    // stopRenderer. The remove below has no effect in that case.
                    RemoteVideoRenderer remoteVideoRenderer = remoteVideoRenderers.get(channelID);
                    if (remoteVideoRenderer != null) {
                        remoteVideoRenderer.stopRenderer();
                    }
                    // Removing the entry after stopping it means the map holds only renderers that
                    // have not been stopped through this path.
                    remoteVideoRenderers.remove(channelID);
                    Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA", this.getClass().getSimpleName() + "----onVideoChannelRemoveExt: userID=" + channelID);
                    if (listener != null) {
                        // The caller is notified only after the renderer has been stopped and
                        // removed.
                        listener.onVideoChannelRemove(channelID, errorCode);
                    }
                }
            };
        } else {
            // Clearing drops the wrapper. Renderers already in remoteVideoRenderers stay in the
            // map.
            videoChannelListenerEx = null;
        }
        if (pushFilter != null) {
            // The filter is given the wrapper, or null, and startRecord sends the same value
            // again.
            pushFilter.setVideoChannellistenerEx(videoChannelListenerEx);
        }
    }

    /**
     * 设置比特率
     *
     * @param bitrate - 比特率
     */
    @Override
    @RequiresApi(api = 19)
    public void setVideoEncodeingBitRate(int bitrate) {
        // Handled by the base pipeline only. The filter is not told the new bitrate.
        super.setVideoEncodeingBitRate(bitrate);
    }

    /**
     * 设置视频合流背景图
     *
     * @param imgUrl - 图片地址
     */
    @Override
    public void setVideoMixerBackgroundImgUrl(String imgUrl) {
        if (pushFilter != null) {
            pushFilter.setVideoMixerBackgroundImgUrl(imgUrl);
        }
    }

    /**
     * 设置视频合流参数
     *
     * @param width      - 宽
     * @param height     - 高
     * @param videoBps   - 比特率(码率)
     * @param vFrameRate - 帧率
     */
    @Override
    public void setVideoMixerBitrate(int width, int height, int videoBps, int vFrameRate) {
        // Width, height, bitrate and frame rate for the mixed output are forwarded in one call.
        if (pushFilter != null) {
            pushFilter.setVideoMixerBitrate(width, height, videoBps, vFrameRate);
        }
    }

    /**
     * 视频纹理回调，在 startRecord 时再次下发
     *
     * @param videoTextureCallback - 视频纹理回调
     */
    @Override
    public void setVideoTexturelistener(VideoChannelCallback videoTextureCallback) {
        // Cached for startRecord as well as forwarded at once.
        this.videoTextureListener = videoTextureCallback;
        if (pushFilter != null) {
            pushFilter.setVideoTexturelistener(videoTextureCallback);
        }
    }

    /**
     * @param enable - true 开启 false 关闭
     */
    @Override
    public void setVoicebackwardsEnable(boolean enable) {
        // Base first, then the filter, so both record the same flag.
        super.setVoicebackwardsEnable(enable);
        if (pushFilter != null) {
            pushFilter.setVoicebackwardsEnable(enable);
        }
    }

    /**
     * 设置音效音量
     *
     * @param soundId - 音效soundID
     * @param volume  - 音效的音量大小
     */
    @Override
    public void setVolumeOfEffects(int soundId, double volume) {
        if (pushFilter != null) {
            pushFilter.setVolumeOfEffects(soundId, volume);
        }
    }

    /**
     * 开启 KTV 混音并播放音乐
     */
    @Override
    public void startPlayMusic(long pos) {
        if (null != pushFilter) {
            // The filter's KTV mix starts before the player starts, so music is mixed from the
            // first position played.
            pushFilter.startMix_KTV();
        }
        if (musicPlayer != null) {
            musicPlayer.startPlayMusic(pos);
        }
    }

    /**
     * 开始采集数据，先把缓存的设置下发给 pushFilter
     */
    @Override
    public void startRecord() {
        // Logged at debug level before the cached settings are sent again.
        Logger.getInstance().d("Pipeline_Normal_pip->PIPLINE->AGORA", getClass().getSimpleName() + " startRecord");
        // Every setting cached by the setters is sent to the filter here, so values set before the
        // filter was ready, or before recording began, take effect now.
        if (null != pushFilter) {
            pushFilter.setAvFlag(avFlag);
            pushFilter.setRoomType(roomType);
            pushFilter.setBusinessType(businessType);
            pushFilter.setVideoChannellistener(videoChannelListener);
            pushFilter.setVideoChannellistenerEx(videoChannelListenerEx);
            pushFilter.setVideoTexturelistener(videoTextureListener);
            pushFilter.addEventHandler(eventHandler);
            pushFilter.setAttachedMode(attachedMode);
        }
        // With roomMode still -1, the default, the filter's setRoomMode is skipped. For example,
        // setRoomMode(3) makes this call setRoomMode(3, roomModeFlag), where roomModeFlag is false
        // unless the two-argument overload set it.
        if (roomMode != -1) {
            pushFilter.setRoomMode(roomMode, roomModeFlag);
        }
        // pushFilter becomes the pipeline's sound source before the music player is attached as
        // external audio.
        rtcPipeline.setSourceSound(pushFilter);
        // Without a codec, startRecord returns here, so neither the external audio, the buffer
        // settings nor the base startRecord run.
        if (momoCodec == null) return;
        // The music player is attached as extra audio on the codec, which is the same object as
        // pushFilter after construction.
        momoCodec.addExtAudio(musicPlayer);
        // The cast requires musicPlayer to be an AudioRecorder, otherwise a ClassCastException is
        // thrown. While recording, its buffer is set to 2048 with the configured sample rate, one
        // channel and its own tag.
        if (null != musicPlayer) {
            ((AudioRecorder) musicPlayer).setAudioRecorderBuffSize(
                    2048,
                    resParameter.audioSampleRate,
                    1,
                    "MomoRtc");
        }
        // The base pipeline starts recording only after the filter and music wiring above are
        // complete.
        super.startRecord();
    }

    @Override
    public boolean startSurroundMusic(String filePath) {
        // As with playEffect, true only means a filter received the request.
        if (pushFilter != null) {
            pushFilter.startSurroundMusic(filePath);
            return true;
        }
        return false;
    }

    @Override
    public void startSurroundMusicEx(String filePath, boolean isPLay, boolean oneloop, int leftVolume) {
        if (pushFilter != null) {
            // All four arguments are passed to the filter unchanged.
            pushFilter.startSurroundMusicEx(filePath, isPLay, oneloop, leftVolume);
        }
    }

    @Override
    public void stopAllEffects() {
        if (pushFilter != null) {
            pushFilter.stopAllEffects();
        }
    }

    @Override
    public void stopEffect(int soundID) {
        if (pushFilter != null) {
            pushFilter.stopEffect(soundID);
        }
    }

    /**
     * 停止 KTV 混音并停止音乐
     */
    @Override
    public void stopPlayMusic() {
        // The filter's KTV mix is stopped before the player stops, the reverse of the order in
        // startPlayMusic.
        if (pushFilter != null) {
            pushFilter.stopMix_KTV();
        }
        if (musicPlayer != null) {
            musicPlayer.stopPlayMusic();
        }
    }

    /**
     * 结束采集数据
     */
    @Override
    public void stopRecord() {
        // Logged at debug level before the shutdown steps.
        Logger.getInstance().d("Pipeline_Normal_pip->PIPLINE->AGORA", getClass().getSimpleName() + " stopRecord");
        // The pipeline stops recording for this codec first, and then the base pipeline runs its
        // own stop.
        if (null != rtcPipeline) {
            rtcPipeline.stopRecord(momoCodec);
        }
        super.stopRecord();

        // After stopping, the player registers its headset-plug receiver with the debug flag. Its
        // buffer then goes back to 2048 with the configured channel count instead of the single
        // channel used by startRecord, which again requires musicPlayer to be an AudioRecorder.
        if (musicPlayer != null) {
            musicPlayer.registerHeadsetPlugReceiver(resParameter.debugMode);
            // 重置录音缓冲区设置
            ((AudioRecorder) musicPlayer).setAudioRecorderBuffSize(2048, resParameter.audioSampleRate, resParameter.audioChannels, "Momo");
        }
    }

    @Override
    public void stopSurroundMusic() {
        // Filter first, then base, matching pause and resume.
        if (pushFilter != null) {
            pushFilter.stopSurroundMusic();
        }
        super.stopSurroundMusic();
    }

    @Override
    public void stopSurroundMusic_NoDelay() {

    }

    /**
     * 订阅其他房间
     *
     * @param otherRoomId - 房间Id
     */
    @Override
    public void subscribeOhterRoom(long otherRoomId, int streamType) {
        // streamType is passed through unchanged to select which stream of the other room is
        // subscribed.
        if (pushFilter != null) {
            pushFilter.subscribeOhterRoom(otherRoomId, streamType);
        }
    }

    /**
     * 取消订阅其他房间
     *
     * @param otherRoomId - 房间Id
     */
    @Override
    public void unSubscribeOtherRoom(long otherRoomId) {
        // Only the room ID is needed to undo subscribeOhterRoom.
        if (pushFilter != null) {
            pushFilter.unSubscribeOtherRoom(otherRoomId);
        }
    }

    /**
     * 取消连接
     *
     * @param srcUid   - 链接请求方
     * @param otherUId - 连接应答方
     */
    @Override
    public void unlinkOtherAnchor(long srcUid, long otherUId) {
        // The same uid pair passed to linkOtherAnchor identifies the link to remove.
        if (pushFilter != null) {
            pushFilter.unlinkOtherAnchor(srcUid, otherUId);
        }
    }

    @Override
    public void updateChannelkey(String key) {
        // Updates the key on the filter. setChannelkey uses a separate filter method for the first
        // key.
        if (pushFilter != null) {
            pushFilter.updateChannelkey(key);
        }
    }

    /**
     * @param rtmpUrl - 推流地址
     */
    @Override
    public void updateRtmpUrl(String rtmpUrl) {
        // The new push URL goes to the filter only and is not cached.
        if (pushFilter != null) {
            pushFilter.updateRtmpUrl(rtmpUrl);
        }
    }

    /**
     * 设置房间模式，在 startRecord 时下发
     */
    @Override
    public void setRoomMode(int roomMode, boolean roomModeFlag) {
        // Both values are cached and are only sent to the filter in startRecord, and only while
        // roomMode is not -1.
        this.roomMode = roomMode;
        this.roomModeFlag = roomModeFlag;
    }

    @Override
    public void LeaveRoom() {
    }

    @Override
    public void addMRtcExitRoomHandler(MRtcExitRoomHandler handler) {
    }

    @Override
    public void addMRtcSurroundMusicHander(MRtcSurroundMusicHander handler) {
    }

    @Override
    public void addMRtcVideoLossHandler(RtcLossListener listener) {
    }

    @Override
    public void enablePcmDataCallBack(boolean enable) {
    }

    @Override
    public void enableWebSdkInteroperability(boolean enable) {
    }

    @Override
    public int getCurNetState() {
        return 0;
    }

    @Override
    public void resetDynamicScaling() {
    }

    @Override
    public void setAudioCodecOPUS() {
    }

    @Override
    public void setCustZoomFlag(boolean enable) {
    }

    @Override
    public void setDynamicScaling(boolean enable) {
    }

    @Override
    public void setOnMemberStateListener(RtcEngineApi.MemberStateListener listener) {
    }

    @Override
    public void setReplaceStream(boolean enable) {
    }

    @Override
    public void setSendFramesForPublised(int frames) {
    }

    @Override
    public void setVideoEnable(boolean enable) {
    }
}
