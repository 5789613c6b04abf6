/*
 * Plays decoded audio from a CosPlayer through an Android AudioTrack and forwards the same decoded
 * frames to an AudioProcess as surround extra data. prepare() must succeed first because it
 * creates the AudioTrack and configures resampling. addPlay() then starts a PlayThread that keeps
 * asking the player for frames, writing 2048-byte playback frames to the track and routing
 * send-out frames through pushSurroundFrame(). Flags such as headsetPending, resetPending and
 * pendingSilence are set by other methods and acted on by the play thread on a later pass: it
 * rebuilds the track, clears queued mixer data or inserts silence. stopPlay() sets stopRequested
 * and joins the thread.
 */
package audio.playback2;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import com.talvetra.baseutil.SavedFrames;
import com.talvetra.mediabase.AudioParameter;
import com.talvetra.mediabase.MultiAudioPlayer.PLAYSTATUS;
import com.talvetra.mediacore.audio.AudioProcess;

import audio.playback.PlayManagerListener;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class AudioPlayerManager {
    /**
     * Static and shared by all instances: prepare() maps 0 or 4 to STREAM_MUSIC and any other
     * value to STREAM_VOICE_CALL, and updateHeadsetStatus() ignores headset changes when it is 0
     * or 5.
     */
    public static int pusherType = 1;
    public AudioProcess audioProcess;
    public CosPlayer playerManager;
    public int sampleRate = 0;
    public int channelCount = 0;
    public int bitDepth = 0;
    public int minBufferSize = 0;
    public AudioTrack audioTrack = null;
    public int streamType = AudioManager.STREAM_MUSIC;
    public int latencyMs = 200;
    /**
     * Acted on once by pushSurroundFrame(), and only while enabled is true; it is then reset to
     * false.
     */
    public boolean pendingSilence = false;//静音标志，插入指定延时数据
    public int outputChannels = 2;// 输出音频通道数，双声道切换单声道时，推送数据时会用到
    public boolean resetPending = false; //更新混音处理模块后置位，推送时清空缓存
    public boolean headsetPending = false;//耳机状态是否有更改
    public int headsetState = AudioManager.STREAM_VOICE_CALL;//耳机状态
    public Object lock = new Object();
    public boolean enabled = true;//是否向伴奏产生线程通过putSurroundExtraData2()添加裸流的标志
    public PlayManagerListener listener = null;
    public PlayThread playThread = null;
    public boolean stopRequested = false;
    /**
     * Collects two 1024-byte mono halves; pushSurroundFrame() also clears it whenever resetPending
     * is set.
     */
    public ByteBuffer buffer = ByteBuffer.allocate(2048);//单声道时暂存数据，凑满2048字节再推送

    public AudioPlayerManager(int latencyMs, AudioProcess audioProcess) {
        this.latencyMs = latencyMs;
        this.audioProcess = audioProcess;
        playerManager = new CosPlayer();
    }

    public void setAudioPlayerManagerListener(PlayManagerListener listener) {
        this.listener = listener;
        if (playerManager != null) {
            playerManager.setDecodeListenerAdapter(listener);
        }
    }

    /**
     * Passes start and end times of 0, leaving their meaning to CosPlayer.
     */
    public boolean addPlay(int playID, String playFilePath, boolean async, boolean repeated) {
        return addPlay(playID, playFilePath, 0, 0, async, repeated);
    }

    /**
     * Only on success does it notify the listener and, if the track is not already playing, start
     * the play thread; audioTrack is read here, so prepare() must have succeeded before this is
     * called.
     */
    public boolean addPlay(int playID, String playFilePath, long startms, long endms, boolean async, boolean repeated) {
        boolean isSuc = playerManager.addPlay(playID, playFilePath, startms, endms, async, repeated);
        if (isSuc && listener != null) {
            listener.onPlayManagerAddSucess(playID, playFilePath);
        }
        if (isSuc && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            startPlay();
        }
        return isSuc;
    }

    public void seek(int playID, long ms) {
        playerManager.seek(playID, ms);
    }

    public void startPlay() {
        // A running thread is left alone, so repeated calls start at most one PlayThread;
        // stopRequested is cleared before start so the new loop does not exit at once.
        if (playThread == null) {
            stopRequested = false;
            playThread = new PlayThread();
            playThread.start();
            if (listener != null) {
                listener.onPlayManagerPlayStart();
            }
        }
    }

    public class PlayThread extends Thread {

        @Override
        @TargetApi(3)
        public void run() {
            // The track is started once before the loop; each pass then pulls frames through
            // getAudioFrame(), which calls back into the listener built below.
            audioTrack.play();

            while (!stopRequested) {
                // A new listener is created on each pass; onPlaybackFrame writes the first 2048
                // bytes of the frame's backing array to the track, and onSendoutFrame hands the
                // frame to the surround path.
                CosPlayer.BufferingStateListener bufferingStateListener = new CosPlayer.BufferingStateListener() {
                    @Override
                    public void onPlaybackFrame(ByteBuffer src) {
                        audioTrack.write(src.array(), 0, 2048);
                    }

                    @Override
                    public void onSendoutFrame(ByteBuffer src) {
                        pushSurroundFrame(src);
                    }
                };
                // The track is rebuilt only when the requested stream type differs from the
                // current one; the old track is stopped and released before a new one is made with
                // the same rate, channel and bit settings as prepare().
                if (headsetPending && streamType != headsetState) {
                    audioTrack.stop();
                    audioTrack.release();
                    streamType = headsetState; // 播放模式
                    Log.e("AudioPlayerManager", "run: StreamType changed" + streamType);
                    try {
                        int channelConfig = channelCount == 2?
                                AudioFormat.CHANNEL_OUT_STEREO: AudioFormat.CHANNEL_OUT_MONO;
                        int audioFormat = bitDepth == 16? AudioFormat.ENCODING_PCM_16BIT
                                : AudioFormat.ENCODING_PCM_8BIT;
                        minBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                                channelConfig, audioFormat);
                        audioTrack = new AudioTrack(streamType, sampleRate,
                                channelConfig, audioFormat, minBufferSize, AudioTrack.MODE_STREAM);
                    } catch (Exception e) {
                        // If building the track fails, the thread returns with audioTrack set to
                        // null and skips the final stop().
                        audioTrack = null;
                        return;
                    }

                    audioTrack.play();
                    // Cleared only after the new track is playing, so the flag stays set if
                    // creation fails.
                    headsetPending = false;
                    Log.e("AudioPlayerManager", "run: audiotrack 更新OK： " + headsetState);
                }
                playerManager.getAudioFrame(bufferingStateListener);
            }
            // Reached only once stopRequested is set; the track is stopped, not released, so a
            // later PlayThread can play it again.
            audioTrack.stop();
        }
    }

    public void stopPlay() {
        // The loop checks this flag only between frames, so it exits after its current
        // getAudioFrame() call; join() waits for that, so the exit callback fires only after the
        // thread has finished.
        this.stopRequested = true;

        if (this.playThread != null) {
            try {
                this.playThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.playThread = null;
            if (this.listener != null) {
                this.listener.onPlayManagerPlayExit();
            }
        }
    }

    public void pausePlay(int playID) {
        playerManager.pausePlay(playID);
    }

    public void resumePlay(int playID) {
        playerManager.resumePlay(playID);
    }

    public void removePlay(int playID) {
        playerManager.removePlay(playID);
        if (this.listener != null) {
            this.listener.onPlayManagerRemoved(playID);
        }
        // Stops the play thread once the player reports no decoders left, for example after the
        // only play is removed.
        if (playerManager.getDecodeCount() <= 0) {
            stopPlay();
        }
    }

    public void removeAll() {
        playerManager.removeAll();
        stopPlay();
    }

    public void setPitch(int playID, int pitch) {
        playerManager.setPitch(playID, pitch);
    }

    public int getPitch(int playID) {
        return playerManager.getPitch(playID);
    }

    public void setVolume(int playID, float volume) {
        playerManager.setVolume(playID, volume);
    }

    public void setVolume(float volume) {
        playerManager.setVolume(volume);
    }

    public float getVolume(int playID) {
        return playerManager.getVolume(playID);
    }

    public long getCurrentPos(int playID) {
        return playerManager.getCurrentPos(playID);
    }

    public long getDuration(int playID) {
        return playerManager.getDuration(playID);
    }

    public boolean isPlaying(int playID) {
        return playerManager.getPlayStatus(playID) == PLAYSTATUS.PLAY;
    }

    /**
     * Assumes two bytes per sample whatever bitDepth is: 200 ms at 44100 Hz stereo gives 8820
     * frames × 2 channels × 2 bytes = 35280 bytes.
     */
    public long msToBytes(long millisecond) {
        return (long) (1.0f * millisecond * sampleRate / 1000) * channelCount * 2;
    }

    /**
     * 向伴奏产生线程添加裸流
     * @param outFrame 2048固定长度
     */
    public void pushSurroundFrame(ByteBuffer outFrame) {
        // With no mixer set, the frame is dropped.
        if (this.audioProcess == null) {
            return;
        }
        // Set by updateAudioProcess(); clearing here, on the pushing thread, drops both the
        // mixer's queued extra frames and any half-filled mono buffer before frames in the new
        // layout are pushed.
        if (resetPending) {
            resetPending = false;
            this.audioProcess.clearSurroundExtraFrames2();
            buffer.clear();
        }
        if (pendingSilence && enabled) {
            ByteBuffer silence = ByteBuffer.allocate(2048);
            Arrays.fill(silence.array(), (byte) 0);
            // With latencyMs 200 at 44100 Hz stereo, count is 35280 bytes, halved to 17640 for
            // mono output; the loop below then queues count / 2048 whole silent frames, 17 or 8,
            // and the remainder is dropped.
            long count = msToBytes(latencyMs);
            if (outputChannels == 1) {
                count = count / 2;
            }
            // One silent SavedFrames object is reused for every queued silence frame, stamped with
            // the current time in microseconds.
            SavedFrames silenceSavedFrames = new SavedFrames(
                    silence.array(), System.nanoTime() / 1000, channelCount);
            for (int i = 0; i < count / 2048; i++) {
                audioProcess.putSurroundExtraData2(silenceSavedFrames);
            }
            pendingSilence = false;
        }
        if (enabled) {
            if (this.outputChannels == 1) {
                // Downmixing halves the 2048-byte frame to 1024 bytes, so two frames fill the
                // 2048-byte buffer before one mono frame is pushed.
                byte[] temp = downsampleBytes(outFrame.array(), 2048);
                int len = 1024; //降为单声道后数据长度为1024
                if (buffer.remaining() >= len) {
                    buffer.put(temp, 0, len);
                }
                // Once full, the buffer is flipped, copied into a fresh array because the buffer
                // itself is reused, and cleared for the next pair.
                if (buffer.remaining() <= 0) {
                    buffer.flip();
                    byte[] bytes = new byte[2048];
                    System.arraycopy(buffer.array(), 0, bytes, 0, 2048);
                    this.audioProcess.putSurroundExtraData2(
                            new SavedFrames(bytes, System.nanoTime() / 1000, outputChannels));
                    buffer.clear();
                }
            } else {
                // Stereo output passes the frame's backing array unchanged, tagged with the input
                // channelCount.
                this.audioProcess.putSurroundExtraData2(
                        new SavedFrames(outFrame.array(), System.nanoTime() / 1000, channelCount));
            }
        }
    }

    /**
     * Keeps bytes 0 and 1 of every 4-byte group, which for interleaved 16-bit stereo is the first
     * channel; for size 2048 it loops 512 times and returns 1024 bytes. size must not exceed
     * inSamples.length.
     */
    public static byte[] downsampleBytes(byte[] inSamples, int size) {
        byte[] outSamples = new byte[size / 2];
        for (int i = 0; i < size / 4; i++) {
            outSamples[2 * i] = inSamples[4 * i];
            outSamples[2 * i + 1] = inSamples[4 * i + 1];
        }
        return outSamples;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public boolean prepare(int sampleRate, int bitDepth, int channelCount) {
        // A zero parameter fails early, before streamType or the stored format is changed.
        if (sampleRate == 0 || bitDepth == 0 || channelCount == 0) {
            return false;
        }
        if (pusherType == 0 || pusherType == 4) {
            streamType = AudioManager.STREAM_MUSIC;
        } else {
            streamType = AudioManager.STREAM_VOICE_CALL;
        }

        this.sampleRate = sampleRate;
        this.bitDepth = bitDepth;
        this.channelCount = channelCount;
        // Only exactly 2 selects stereo and only exactly 16 selects 16-bit; other non-zero values
        // fall back to mono and 8-bit.
        int channelConfig = this.channelCount == 2 ?
                AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int audioFormat = bitDepth == 16? AudioFormat.ENCODING_PCM_16BIT:
                AudioFormat.ENCODING_PCM_8BIT;
        try {
            minBufferSize = AudioTrack.getMinBufferSize(
                    sampleRate, channelConfig, audioFormat);
            // If AudioTrack creation throws, audioTrack is left null, false is returned, and the
            // player's resampling is not set up.
            this.audioTrack = new AudioTrack(streamType, this.sampleRate, channelConfig,
                    audioFormat, minBufferSize, AudioTrack.MODE_STREAM);
        } catch (Exception e) {
            audioTrack = null;
            return false;
        }
        AudioParameter mAudioParameter = new AudioParameter();
        mAudioParameter.setNumChannels(channelCount);
        mAudioParameter.setSampleBits(bitDepth);
        mAudioParameter.setSamplingRate(sampleRate);
        // Passes the track's rate, bit depth and channel count to the player with resampling
        // enabled.
        this.playerManager.setEnableResample(true, mAudioParameter);
        return true;
    }

    public static void setPusherType(int pusherType) {
        AudioPlayerManager.pusherType = pusherType;
    }

    /**
     * 更新音频输出声道数和混音处理模块
     * @param audioProcess
     * @param channelNum 1-单声道 2-双声道
     */
    public void updateAudioProcess(AudioProcess audioProcess, int channelNum) {
        // Nothing changes when the new mixer is null, or when both the mixer and the channel count
        // are unchanged.
        if (audioProcess == null || (audioProcess == this.audioProcess
                && channelNum == this.outputChannels)) {
            return;
        }
        // clearSurroundExtraFrames() runs on the new mixer now, while clearSurroundExtraFrames2()
        // and the mono buffer are cleared later on the pushing thread through resetPending.
        audioProcess.clearSurroundExtraFrames();
        this.audioProcess = audioProcess;
        this.outputChannels = channelNum;
        resetPending = true;
        Log.e("AudioPlayerManager", "KtvPlayer: 更新音频输出通道数：" + outputChannels);
    }

    /**
     * @param isPlugged true 插耳机
     */
    public void updateHeadsetStatus(boolean isPlugged) {
        // Only the target stream type and the pending flag are set here; the play thread does the
        // actual track rebuild on its next pass.
        synchronized (lock) {
            if (pusherType != 0 && pusherType != 5) {
                // Plugged selects STREAM_MUSIC and unplugged selects STREAM_VOICE_CALL.
                headsetState = isPlugged ?
                        AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
                headsetPending = true;
                Log.e("AudioPlayerManager",
                        "更新audiotrack updateHeadsetStatus: 是否插耳机：" + isPlugged);
                if (listener != null) {
                    listener.onPlayerManagerHeadsetChanaged(isPlugged, headsetState);
                }
            }
        }
    }

    /**
     * Removes all plays, stops playback and releases the decoding player and the track.
     */
    public void release() {
        // removeAll() joins the play thread first, so nothing writes to the track when it is
        // released below.
        removeAll();
        playerManager.release();
        // After this, methods that call playerManager will throw NullPointerException.
        playerManager = null;
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * @param streamType STREAM_MUSIC = 3, STREAM_VOICE_CALL = 0
     */
    public void setStreamType(int streamType) {
        // Only the field changes; an existing track keeps its type, and the play thread compares
        // this value with headsetState when deciding whether to rebuild the track after a headset
        // change.
        this.streamType = streamType;
    }
}
