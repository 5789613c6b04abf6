/*
 * Base class of engine callbacks in which every method has a default body, and all but the last
 * four only write a line to MDLog under the tag "MMLiveEnginePusherListener". No method keeps
 * state or returns a value, so a subclass overrides only the events it cares about, and events it
 * leaves alone still leave a log trail. Severity varies per event, from verbose for lifecycle
 * steps to error for engine and join failures, connection loss and mute changes. Several defaults
 * dereference their arguments, so the inherited versions need a non-null rtcType or surface.
 */
package app.live.listener;

import android.view.SurfaceView;

import app.live.media.rtc.PushStreamConfig;

import com.galravan.mdlog.MDLog;
import com.talvetra.mediacore.audio.AudioVolumeWeight;
import com.talvetra.momomediaext.utils.MMLiveRoomParams;

/**
 * MMLiveEngine的回调事件
 *
 */
public class MMLiveEngineListenerAdapter {
    /** 某频道下成功跑出通知
     * @param rtcType  rtc的类型,是主线路，还是备一路
     */
    public void onEnginePushStarting(MMLiveRoomParams.MMLivePushType  rtcType , int sessionId) {
        // rtcType must be non-null because toString is called on it; sessionId is not logged.
        MDLog.v("MMLiveEnginePusherListener","onEnginePushStarting:"+rtcType.toString());
    }

    /** 某频道下成功跑出通知
     * @param rtcType  rtc的类型,是主线路，还是备一路
     */
    public void onEnginePushStopped(MMLiveRoomParams.MMLivePushType  rtcType , int sessionId) {
        // Same non-null requirement on rtcType as onEnginePushStarting.
        MDLog.v("MMLiveEnginePusherListener","onEnginePushStopped:"+rtcType.toString());
    }

    /**
     * @param rtcType  rtc的类型,是主线路，还是备一路
     */
    public void onEngineBufferStart(MMLiveRoomParams.MMLivePushType  rtcType , int sessionId) {
        MDLog.v("MMLiveEnginePusherListener","onEnginePushReplaced:"+rtcType.toString());
    }

    /**
     * @param rtcType  rtc的类型,是主线路，还是备一路
     */
    public void onEngineBufferStopped(MMLiveRoomParams.MMLivePushType  rtcType , int sessionId) {
        MDLog.v("MMLiveEnginePusherListener","onEngineBufferStopped:"+rtcType.toString());
    }



    /**
     * @param rtcType  rtc的类型,是主线路，还是备一路
     */
    public void onEnginePushReplaced(MMLiveRoomParams.MMLivePushType rtcType,  int sessionId) {
        MDLog.v("MMLiveEnginePusherListener","onEnginePushReplaced:"+rtcType.toString());
    }


    /**
     * Logged at error level with both codes, unlike the verbose push lifecycle events above.
     */
    public void onEnginePushFailed(MMLiveRoomParams.MMLivePushType rtcType, final int what, final int extra) {
        MDLog.e("MMLiveEnginePusherListener","onEnginePushFailed:"+rtcType.toString()+", what:"+what+", extra:"+extra);
    }


    /**
     * Same log shape as onEnginePushFailed but with its own message prefix, so the two can be told
     * apart in logs.
     */
    public void onEngineError(final MMLiveRoomParams.MMLivePushType rtcType, final int what, final int extra) {
        MDLog.e("MMLiveEnginePusherListener", "onEngineError: rtcType:"+rtcType.toString()+ ",what:" +what+ ",extra:"+extra);

    }


    /** 音量时时显示回调 */
    public void onAudioVolumeIndication(AudioVolumeWeight audioVolumeWeight[], int totalVolume) {
        // Only totalVolume is logged; the array is never touched here, so a null array does not
        // fail in this default.
        MDLog.d("MMLiveEnginePusherListener","onAudioVolumeIndication: "+totalVolume);
    }

    /** 用户可调用此回调删除该spreaker对应的surface或bitmap**/
    public void onVideoChannelRemove(long spreaker, int rtcType){
        MDLog.e("MMLiveEnginePusherListener", "onVideoChannelRemove: uid:"+spreaker+",reason:"+rtcType);

    }

    /** 用户可调用此回调，创建主播所对应的surface/bitmap**/
    public void onVideoChannelAdded(long spreaker, SurfaceView surface, int rtcType, int from){
        // Calls surface.hashCode(), so a null surface throws NullPointerException unless a
        // subclass overrides this without calling super.
        MDLog.e("MMLiveEnginePusherListener", "onVideoChannelAdded: uid:"+spreaker+", surface:"+surface.hashCode()+", width:"+rtcType+", height:"+from);
    }

    /**
     * Music completion and music error share the same debug format and differ only in the message
     * prefix.
     */
    public void onMusicPlayCompleted(int error_distinct){
        MDLog.d("MMLiveEnginePusherListener","onMusicPlayCompleted: "+error_distinct);
    }

    public void onMusicPlayError(int error_distinct){
        MDLog.d("MMLiveEnginePusherListener","onMusicPlayError: "+error_distinct);
    }

    /**
     * error_distinct is accepted, but only soundId is logged.
     */
    public void onEffectPlayCompleted(int error_distinct, int soundId ){
        MDLog.d("MMLiveEnginePusherListener","onEffectPlayCompleted: "+soundId);
    }

    public void onEffectPlayError(int soundId){
        MDLog.d("MMLiveEnginePusherListener","onEffectPlayError: "+soundId);
    }

    public void onReceiveSEI(String s) {
        // Only the event name is logged; the SEI payload s is left out.
        MDLog.d("MMLiveEnginePusherListener","onReceiveSEI: ");
    }

    public void onRequestChannelKey() {
        MDLog.d("MMLiveEnginePusherListener","onRequestChannelKey");
    }

    //token过期回调，下游再次请求
    public void onTokenPrivilegeWillExpire(String token) {
        // Writes the full token text into the debug log.
        MDLog.d("MMLiveEnginePusherListener","onTokenPrivilegeWillExpire:"+token);
    }

    public void onJoinChannelFailed(String channel, long uid) {
        // Logged at error level with both the channel and the uid that failed to join.
        MDLog.e("MMLiveEnginePusherListener","onJoinChannelFailed: chanenl:"+channel+",uid:"+uid);
    }

    public void onCVDownloadStart() {
        MDLog.v("MMLiveEnginePusherListener","onCVDownloadStart: ");
    }

    public void onCVDownloadFinish() {
        MDLog.v("MMLiveEnginePusherListener","onCVDownloadFinish: ");

    }

    /**
     * ret is left out of the log line.
     */
    public void onCVDownloadFailed(int ret) {
        MDLog.e("MMLiveEnginePusherListener","onCVDownloadFailed: ");
    }

    public void onConnectionLost() {
        MDLog.e("MMLiveEnginePusherListener","onConnectionLost: ");
    }

    public void onPushLevelChange(int level, int changetype) {
        MDLog.d("MMLiveEnginePusherListener","onPushLevelChange: "+level +" "+changetype);

    }

    public void onHeartBeat(String milives, String clientSenderType, String clientUserId) {
        MDLog.d("MMLiveEnginePusherListener","onHeartBeat: "+milives +", "+clientSenderType+", "+clientUserId);
    }

    public void onPushChangeStreamUrl(String streamUrl) {
        MDLog.d("MMLiveEnginePusherListener","onPushChangeStreamUrl: "+streamUrl);
    }

    public void onMemberJoinChannel(String channel, long memberId, MMLiveRoomParams.MMLivePushType rtcType) {
        // rtcType is accepted but not logged, here and in the other member and local channel
        // events.
        MDLog.v("MMLiveEnginePusherListener","onMemberJoinChannel: channel:"+channel+"， uid："+memberId);

    }

    public void onMemberLeaveChannel(long memberId, int reason, MMLiveRoomParams.MMLivePushType rtcType){
        MDLog.v("MMLiveEnginePusherListener","onMemberLeaveChannel: reason:"+reason+"， uid："+memberId);

    }

    public void onMemberAudioMuted(long memberId, boolean mute){
        // The log prefix is onUserMuteAudio rather than the method name, which matters when
        // searching logs; the video variant below uses onUserMuteVideo.
        MDLog.e("MMLiveEnginePusherListener","onUserMuteAudio: uid:"+memberId+", muted:"+mute);
    }

    public void onMemberVideoMuted(long memberId, boolean mute){
        MDLog.e("MMLiveEnginePusherListener","onUserMuteVideo: uid:"+memberId+", muted:"+mute);
    }

    public void onReceivedFirstVideoFrame(long memberId, int width, int height) {
        MDLog.v("MMLiveEnginePusherListener","onReceivedFirstVideoFrame, uid:"+memberId+",width:" + width + ",height:"+ height);
    }

    public void onLocalJoinChannel(String channel, long localId, MMLiveRoomParams.MMLivePushType rtcType) {
        // Logged with the prefix onHostJoinChannel; the leave event below likewise uses
        // onHostLeaveChannel.
        MDLog.v("MMLiveEnginePusherListener","onHostJoinChannel: channel:"+channel+"， uid："+localId);
    }
    public void onLocalLeaveChannel(long localId, int reason, MMLiveRoomParams.MMLivePushType rtcType) {
        MDLog.v("MMLiveEnginePusherListener","onHostLeaveChannel: reason:"+reason+"， uid："+localId);

    }

    public void onPlayManagerAddFail(int conn_id, String conn_description, int ret, String detail) {
        // ret is accepted but left out of the log line, and conn_description is labelled url.
        MDLog.d("MMLiveEnginePusherListener","onPlayManagerAddFail: "+conn_id + ", url:" + conn_description + ", desc:"+detail);

    }

    public void onPlayManagerAddSucess(int conn_id, String conn_description) {
        MDLog.d("MMLiveEnginePusherListener","onPlayManagerAddSucess: "+conn_id + ", url:" + conn_description);
    }

    public void onPlayManagerDecodeError(int conn_id, String conn_description, int ret, String detail) {
        MDLog.d("MMLiveEnginePusherListener","onPlayManagerDecodeError: "+conn_id + ", url:" + conn_description + ", desc:"+detail);
    }

    public void onPlayManagerDecodeFinish(int conn_id, String conn_description) {
        MDLog.d("MMLiveEnginePusherListener","onPlayManagerDecodeFinish: "+conn_id + ", url:" + conn_description);

    }

    /**
     * Logs the source and destination sample rate and channel count side by side.
     */
    public void onPlayManagerDecodeResampleOpen(int conn_id, String conn_description, int srcSr, int srcCh, int dstSr, int dstCh) {
        MDLog.d("MMLiveEnginePusherListener","onPlayManagerDecodeResampleOpen: "+conn_id + ", url:" + conn_description+", srcSampleRate:" + srcSr + ", srcChannels:" + srcCh + ", dstSampleRate:" + dstSr + ", dstChannels:" + dstCh);

    }

    public void onPlayManagerDecodeStart(int conn_id, String conn_description) {
        MDLog.d("MMLiveEnginePusherListener","onPlayManagerDecodeStart: "+conn_id + ", url:" + conn_description);
    }

    public void onPlayManagerDeocdeFormatChage(int conn_id, String conn_description, String deocde_format) {
        MDLog.d("MMLiveEnginePusherListener","onPlayManagerDeocdeFormatChage: "+conn_id + ", url:" + conn_description + ", format:"+deocde_format);

    }

    public void onPlayManagerPlayExit() {
        MDLog.d("MMLiveEnginePusherListener","onPlayManagerPlayExit: ");
    }

    public void onPlayManagerRemoved(int conn_id) {
        MDLog.d("MMLiveEnginePusherListener","onPlayManagerRemoved: "+conn_id );
    }

    public void onPlayManagerPlayStart() {
        MDLog.d("MMLiveEnginePusherListener","onPlayManagerPlayStart: ");
    }

    public void onPlayerManagerHeadsetChanaged(boolean connected, int micMode){
        // In the log, connected is labelled isWiredOn and micMode is labelled streamType.
        MDLog.d("MMLiveEnginePusherListener","onPlayerManagerHeadsetChanaged, isWiredOn:"+connected
                + ", streamType:" + micMode);
    }

    /**
     * Empty by default, so raw camera frames are dropped unless a subclass handles them.
     */
    public void onCameraRawData(byte[] bytes, int width, int height) {

    }

    public void onPlayManagerPlayFinish(int conn_id) {

    }

    /**
     * Overload of the no-argument onPlayManagerPlayStart; this one has an empty body and does not
     * log.
     */
    public void onPlayManagerPlayStart(int conn_id) {

    }

    /**
     * Empty default; info is ignored unless a subclass overrides this.
     */
    public void onRecvUserInfo(PushStreamConfig info) {

    }

}
