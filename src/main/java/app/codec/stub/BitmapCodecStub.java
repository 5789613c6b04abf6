/*
 * Lets a screenshot filter stand in where a MomoCodec is expected. Every codec method does nothing
 * or returns null, 0 or false, so callers that drive it get no surface, filter or play state back.
 * The only live behavior is frame drawing, which is gated by the static drawBitmapEnabled flag:
 * enableDrawBitmap(true) arms it, and the next drawFrame() hands the frame to ScreenshotFilter and
 * disarms it. Because the flag is static, arming it on one instance arms every instance, and
 * whichever instance draws first consumes it.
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
import imaging.gl.pipeline.output.ScreenshotFilter;

import java.nio.ByteBuffer;

public class BitmapCodecStub extends ScreenshotFilter implements MomoCodec {
    /**
     * Static, so one flag serves all instances; it starts false, so nothing is drawn until
     * enableDrawBitmap(true) is called.
     */
    public static boolean drawBitmapEnabled = false;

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
        // Reports 0, where FakeCodec reports -1, so code that branches on getCodecType can tell
        // the two apart.
        return 0;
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

    /**
     * Does nothing here, unlike FrameBufferCodec's method of the same name, which renders a frame.
     */
    @Override
    public void rendFrameBufferToCodec() {

    }

    @Override
    public void writeAudioSample(SavedFrames savedFrames) {

    }

    @Override
    public boolean writeFakeFrame(ByteBuffer buffer) {
        // Reports failure for any buffer, the opposite of FakeCodec, which returns true.
        return false;
    }

    @Override
    public void setMediaCfgParams(MediaCfgParams mediaCfgParams) {

    }

    @Override
    public void setSimpleMediaLogsUpload(int type, int test, MediaLogUploader uploader) {

    }

    // Draws one frame after each enableDrawBitmap(true), then turns drawing off again.
    @Override
    public void drawFrame() {
        if (drawBitmapEnabled) {
            super.drawFrame();
            // The flag is cleared only after super.drawFrame() returns, so an exception from it
            // leaves the flag set and the next call draws again.
            drawBitmapEnabled = false;
        }
    }

    public void enableDrawBitmap(boolean enable) {
        // Calling this with true twice before a draw still yields one frame; calling it with false
        // cancels a pending draw.
        drawBitmapEnabled = enable;
    }

    @Override
    public void setNetAnchorTime(long l) {

    }

    @Override
    public void ignoreWriterSEI(boolean b) {

    }

    @Override
    public long getNetAnchorTime() {
        return 0;
    }

    /**
     * Returns at once, and notifyCodecSync is empty too, so no thread ever blocks on this pair.
     */
    @Override
    public void waitCodecSync() {

    }

    @Override
    public void notifyCodecSync() {

    }
}
