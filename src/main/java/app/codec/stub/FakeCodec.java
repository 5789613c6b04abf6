/*
 * Implements MomoCodec with no behavior: every call does nothing, and each query returns a fixed
 * value (null surface, play state and filter, codec type -1, anchor time 0, isCameraCodec false).
 * writeFakeFrame is the one call that reports success, returning true without reading its buffer.
 * No state is kept, so calls can come in any order, and the start/stop and join/leave pairs need
 * no matching.
 */
package app.codec.stub;

import android.opengl.EGLContext;
import android.view.Surface;

import com.talvetra.baseutil.SavedFrames;
import com.dorviria.pipline.MomoInterface.MomoCodec;
import com.dorviria.pipline.codec.MediaBaseCodecFilter;

import media.player.events.Render;
import audio.playback.AudioPlayerApi;
import camera.config.CodecConfig;
import app.media.config.MediaCfgParams;
import app.media.config.MediaLogUploader;

import java.nio.ByteBuffer;

public class FakeCodec implements MomoCodec {
    @Override
    public void enableAudioVolumeIndication(int i, int i1) {

    }

    @Override
    public Surface codecSurface() {
        return null;
    }

    @Override
    public void addExtAudio(AudioPlayerApi audioPlayerApi) {

    }

    @Override
    public void writeSoftEncodeData(ByteBuffer byteBuffer) {

    }

    @Override
    public void writeExternEncodeData(ByteBuffer byteBuffer) {

    }

    @Override
    public void JoinRoom(String s, int i) {

    }

    @Override
    public void LeaveRoom() {

    }

    @Override
    public void setProvider(int i) {

    }

    @Override
    public void setServiceType(String s) {

    }

    @Override
    public void startRecord(CodecConfig codecConfig, EGLContext eglContext) {

    }

    @Override
    public MomoCodecState getPlayState() {
        return null;
    }

    @Override
    public void prepareRecord(CodecConfig codecConfig) {

    }

    @Override
    public void startRecordWithNotJoinRoom(CodecConfig codecConfig, EGLContext eglContext) {

    }

    @Override
    public void stopRecordWithNotLeaveRoom() {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public void stopConf() {

    }

    @Override
    public void stopCodec() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public MediaBaseCodecFilter getFilter() {
        return null;
    }

    @Override
    public int getCodecType() {
        // -1 differs from the 0 returned by BitmapCodecStub, so a caller comparing codec types can
        // tell this fake apart.
        return -1;
    }

    @Override
    public void setSei(String s) {

    }

    @Override
    public void setSei(String s, String s1) {

    }

    @Override
    public void setMergeSei(String uuid) {

    }

    @Override
    public void clearSei() {

    }

    @Override
    public boolean isCameraCodec() {
        return false;
    }

    @Override
    public void resetCodec(Render render, CodecConfig codecConfig) {

    }

    @Override
    public void rendFrameBufferToCodec() {

    }

    @Override
    public void writeAudioSample(SavedFrames savedFrames) {

    }

    @Override
    public boolean writeFakeFrame(ByteBuffer buffer) {
        // Returns true for any buffer, including null, because the buffer is never read.
        return true;
    }

    @Override
    public void setMediaCfgParams(MediaCfgParams mediaCfgParams) {

    }

    @Override
    public void setSimpleMediaLogsUpload(int type, int test, MediaLogUploader uploader) {

    }

    @Override
    public void setNetAnchorTime(long l) {

    }

    @Override
    public void ignoreWriterSEI(boolean b) {

    }

    @Override
    public long getNetAnchorTime() {
        // Always 0, because setNetAnchorTime stores nothing.
        return 0;
    }

    @Override
    public void waitCodecSync() {

    }

    @Override
    public void notifyCodecSync() {

    }
}
