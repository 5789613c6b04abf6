/*
 * Declares the contract for an encoder component with no implementation of its own. Its methods
 * cover a recording lifecycle driven by a CodecConfig and an EGLContext. They also cover several
 * input routes (a Surface, raw ByteBuffer data and audio SavedFrames), room membership, SEI text,
 * logging setup, and a net anchor time exposed through a setter and getter pair. Callers read its
 * progress through getPlayState.
 */
package com.dorviria.pipline.MomoInterface;

import android.opengl.EGLContext;
import android.view.Surface;

import com.talvetra.baseutil.SavedFrames;
import com.dorviria.pipline.codec.MediaBaseCodecFilter;

import app.media.config.MediaCfgParams;
import app.media.config.MediaLogUploader;
import media.player.events.Render;
import camera.config.CodecConfig;
import audio.playback.AudioPlayerApi;

import java.nio.ByteBuffer;

public interface MomoCodec {

    /**
     * The three states reported by getPlayState; the interface never assigns them, so each
     * implementation decides when it moves between them.
     */
    public enum MomoCodecState {
        START, STOP, WAIT
    }

    int getCodecType();

    boolean isCameraCodec();

    void writeExternEncodeData(ByteBuffer data);

    void writeAudioSample(SavedFrames mFrame);

    Surface codecSurface();

    boolean writeFakeFrame(ByteBuffer data);

    MomoCodecState getPlayState();

    void destroy();

    void setNetAnchorTime(long netAnchorTime);

    MediaBaseCodecFilter getFilter();

    long getNetAnchorTime();

    /**
     * notifyCodecSync and waitCodecSync are declared as a pair with no arguments, and how either
     * one blocks or releases is left to each implementation.
     */
    void notifyCodecSync();

    void waitCodecSync();

    void startRecord(CodecConfig config, EGLContext eglContext);

    void startRecordWithNotJoinRoom(CodecConfig config, EGLContext eglContext);

    void stopRecord();

    void stopRecordWithNotLeaveRoom();

    void stopCodec();

    void resetCodec(Render mRender, CodecConfig mConfig);

    void prepareRecord(CodecConfig config);

    void rendFrameBufferToCodec();

    void writeSoftEncodeData(ByteBuffer data);

    void setServiceType(String type);


    void JoinRoom(String roomId, int pkState);

    void LeaveRoom();


    void setMergeSei(String data);

    void setSei(String data);

    void setSei(String data, String sendExt);

    void clearSei();


    //media log statics
    void setSimpleMediaLogsUpload(int uid, int uploadNum, MediaLogUploader simpleMediaLogUploader);

    void setMediaCfgParams(MediaCfgParams mediaCfgParams);

    void setProvider(int type);

    void addExtAudio(AudioPlayerApi mAudioPlayer);


    void enableAudioVolumeIndication(int interval, int enable);

    void stopConf();

    void ignoreWriterSEI(boolean isIgnore);
}
