/*
 * Runs a push session on top of the base pipeline. startRecord builds a push filter from the
 * module factory and keeps it as both codec and pusher. It then adds the music player as extra
 * audio and applies the stored audio-only, A/V flag, business type and streamer settings before
 * the base start. Setters keep their value in fields and forward it when a pusher exists, so
 * settings made before startRecord reach the next pusher. Music calls pass to the music player
 * with null guards. stopRecord snapshots the pusher's stats and drops it, so pusher-dependent
 * calls do nothing until the next start.
 */
package media.engine.live.pipeline.push;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.talvetra.mediacore.audio.pcmDataAvailableCallback;

import media.engine.core.codec.PusherCodec;
import camera.config.CodecConfig;
import app.push.stats.Logger;
import audio.playback.AudioRecordController;
import camera.control.VideoSource;
import app.rtc.api.RtcEngineSlim;
import media.engine.module.BasePipelineModule;
import media.engine.module.audio.music.AudioRecorder;
import media.factory.pipeline.audio.MusicPlayer;
import media.engine.module.pusher.PushFilter;
import rtc.pipeline.RtcPipeline;

public class StreamPushPipeline extends BasePipeline implements RtcEngineSlim {
    /**
     * Stored so startRecord can apply it to each newly created pusher; setAudioOnly also passes it
     * to the base class.
     */
    public boolean audioOnly = false;
    /**
     * Applied only when startRecord creates a pusher, so a later setStreamerType does not reach a
     * running pusher.
     */
    public int streamerType = 10;
    public String streamerExtra = null;
    /**
     * Kept here as well as sent to a live pusher, so the value survives pusher recreation.
     */
    public int avFlag = 2;
    /**
     * Snapshot of the pusher's stats taken in stopRecord; these stay 0 until a first stop and keep
     * the last values after the pusher is dropped.
     */
    public int recordedDuration = 0;
    public int recordedWidth = 0;
    public int recordedHeight = 0;

    /**
     * Same object as the inherited codec after startRecord, typed as PushFilter; null before the
     * first start and after stopRecord, which is why its uses are null-checked.
     */
    public PushFilter pusher;
    public AudioRecordController audioInput;

    public StreamPushPipeline(@NonNull Context context, @NonNull RtcPipeline rtcPipeline, @NonNull VideoSource VideoSource, @NonNull CodecConfig config, @NonNull MusicPlayer player) {
        // All five arguments go straight to the base class; no pusher exists until startRecord.
        super(context, rtcPipeline, VideoSource, config, player);
    }

    @Override
    public void LeaveRoom() {
    }

    @Override
    public String getOptByString(String key) {
        // Answers only these two keys; any other key, or a missing pusher, gives null.
        if ("v3.imWatch".equals(key)) {
            return pusher == null ? null : pusher.logGetIMWatch();
        } else if ("hashCode".equals(key)) {
            // The pusher's hashCode as a decimal string.
            return pusher == null ? null : String.valueOf(pusher.hashCode());
        }

        return null;
    }


    @Override
    public void setRecordPcmDataCallback(pcmDataAvailableCallback callback) {

    }

    @Override
    public int getCurNetState() {
        // On the first sample the clock starts now, so that sample's elapsed time is about zero.
        if (lastSampleTime == 0) {
            lastSampleTime = System.currentTimeMillis();
        }
        int bit = 0;
        if (null != pusher) {
            // Bytes sent since the previous sample, from the pusher's cumulative send counter,
            // narrowed to int.
            int size = (int) (pusher.getRtmpSendSize() - lastSendSize);
            if (size > 0) {
                // bytes since the previous sample turned into kbit/s
                long elapsed = System.currentTimeMillis() - lastSampleTime;
                // With no elapsed time there is no rate to report, so the rate stays 0.
                bit = elapsed > 0 ? (int) (size * 1f / elapsed * 1000 * 8) : 0;
                // Example: 12800 bytes over 1000 ms gives 12800 * 8 = 102400 bits/s, and dividing
                // by 1024 reports 100.
                bit = bit / 1024;
            } else {
                // A zero or negative delta is returned as is instead of a rate.
                bit = size;
            }
            // Both baselines move only when a pusher exists; with no pusher the method returns 0
            // and the next sample still measures from the old baseline.
            lastSendSize = pusher.getRtmpSendSize();
            lastSampleTime = System.currentTimeMillis();
        }
        return bit;
    }

    @Override
    public long getCurrentPos() {
        if (musicPlayer != null) {
            return musicPlayer.getCurrentPos();
        }
        return 0L;
    }

    @Override
    public long getMusicDuration() {
        if (musicPlayer != null) {
            return musicPlayer.getMusicDuration();
        }
        return 0L;
    }

    @Override
    public float getMusicVolume() {
        // Without a player the volume reported is 1f.
        if (musicPlayer != null) {
            return musicPlayer.getMusicVolume();
        }

        return 1f;
    }

    @Override
    public int getRecordDuration() {
        // Values from the last stopRecord, not live ones.
        return recordedDuration;
    }

    @Override
    public int getRecordHeight() {
        return recordedHeight;
    }

    @Override
    public int getRecordWidth() {
        return recordedWidth;
    }


    @Override
    public void muteLocalAudioStream(boolean mute) {
        // Only delegates to the base class; the pusher is not told directly.
        super.muteLocalAudioStream(mute);
    }

    @Override
    public void pasePlayMusic() {
        if (musicPlayer != null) {
            musicPlayer.pasePlayMusic();
        }
    }

    @Override
    public void pauseScreenPusher() {
        // No effect when no pusher exists, such as before startRecord or after stopRecord.
        if (null != pusher)
            pusher.pausePusher();
    }

    @Override
    public void pushSingle() {
        // Runs only when both codec and music player exist; it re-applies the stored settings to a
        // present pusher and sizes the recorder buffer from resParameter's sample rate and channel
        // count. musicPlayer must be an AudioRecorder or the cast throws ClassCastException.
        if (codec != null && musicPlayer != null) {
            codec.addExtAudio(musicPlayer);
            musicPlayer.setChannelNum(resParameter.audioChannels);
            codec.addExtAudio(musicPlayer);
            if (pusher != null) {
                pusher.setAudioOnly(audioOnly);
                pusher.setAvFlag(avFlag);
                pusher.setBusinessType(businessType);
            }
            ((AudioRecorder) musicPlayer).setAudioRecorderBuffSize(2048, resParameter.audioSampleRate, resParameter.audioChannels, "Momo");
        }
    }

    @Override
    public void releasePlayMusic() {
        if (musicPlayer != null) {
            musicPlayer.releasePlayMusic();
        }
    }

    @Override
    public void resetDynamicScaling() {
        if (pusher != null) {
            pusher.resetDynamicScaling();
            // Logs only when a pusher was there to reset.
            Logger.getInstance().d("Pipeline_Flow_pip->MOMO", this.getClass().getSimpleName() + " resetDynamicScaling:");
        }
    }

    @Override
    public void resumePlayMusic() {
        if (musicPlayer != null) {
            musicPlayer.resumePlayMusic();
        }
    }

    @Override
    public void resumeScreenPusher() {
        if (null != pusher)
            pusher.resumePusher();
    }

    @Override
    public void seekMusic(long hs) {
        if (musicPlayer != null) {
            musicPlayer.seekMusic(hs);
        }
    }

    @Override
    public void setAudioOnly(boolean audioOnly) {
        super.setAudioOnly(audioOnly);
        // Kept locally as well so the next pusher made by startRecord gets it.
        this.audioOnly = audioOnly;
    }

    @Override
    public void setAvFlag(int avFlag) {
        this.avFlag = avFlag;
        if (pusher != null) {
            pusher.setAvFlag(avFlag);
        }
    }

    @Override
    public void setBusinessType(int businessType) {
        super.setBusinessType(businessType);
        // The inherited field is what startRecord and pushSingle later pass to a new pusher.
        this.businessType = businessType;
        if (pusher != null) {
            pusher.setBusinessType(businessType);
        }
    }

    @Override
    public void setDynamicScaling(boolean isOpen) {
        if (pusher != null) {
            pusher.setDynamicScaling(isOpen);
            Logger.getInstance().d("Pipeline_Flow_pip->MOMO", this.getClass().getSimpleName() + " setDynamicScaling:" + isOpen);
        }
    }

    @Override
    public int setMomoParms(int key, String value) {
        if (pusher != null) {
            pusher.setMomoParms(key, value);
        }
        // Returns 0 whether or not a pusher received the value.
        return 0;
    }


    @Override
    public void setMusicPath(String path, String key) {
        // The base class sees the path first, then the player.
        super.setMusicPath(path, key);
        if (musicPlayer != null) {
            musicPlayer.setMusicPath(path, key);
        }
    }

    @Override
    public void setMusicPitch(int pitch) {
        if (musicPlayer != null) {
            musicPlayer.setMusicPitch(pitch);
        }
    }

    @Override
    public void setMusicVolume(float vol) {
        if (musicPlayer != null) {
            musicPlayer.setMusicVolume(vol);
        }
    }

    @Override
    public void setReplaceStream(boolean isReplace) {
        if (pusher != null) {
            pusher.setReplaceStream(isReplace);
            Logger.getInstance().d("Pipeline_Flow_pip->MOMO", this.getClass().getSimpleName() + " replace setReplaceStream:" + isReplace);
        }
    }

    @Override
    public void setRunOnSimulators(boolean runOnSimulators) {
        if (pusher != null) {
            pusher.setRunOnSimulators(runOnSimulators);
        }
    }

    @Override
    public void setStreamerType(int streamerType, String streamerExtra) {
        // Stored only; startRecord passes these to the pusher, with null as the middle argument.
        this.streamerType = streamerType;
        this.streamerExtra = streamerExtra;
    }

    /**
     * Needs API 19 (KitKat) or later; the rate is forwarded only when codec is a PusherCodec.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void setVideoEncodeingBitRate(int bitRate) {
        super.setVideoEncodeingBitRate(bitRate);
        if (codec instanceof PusherCodec) {
            ((PusherCodec) codec).setVideoEncodeingBitRate(bitRate);
        }
    }

    public void setAudioInput(AudioRecordController audioInput) {
        this.audioInput = audioInput;
    }

    @Override
    public void startPlayMusic(long hs) {
        if (musicPlayer != null) {
            musicPlayer.startPlayMusic(hs);
        }
    }

    @Override
    public void startRecord() {
        // Each start builds a new push filter from the context, the RTC pipeline and its
        // post-event target; the same object becomes both codec and pusher.
        codec = BasePipelineModule.createMomoPushFilter(getContext(), rtcPipeline, rtcPipeline.getPostEvent());
        pusher = (PushFilter) codec;
        // The channel count is set on the player before the player is added to the codec as extra
        // audio.
        musicPlayer.setChannelNum(resParameter.audioChannels);
        codec.addExtAudio(musicPlayer);
        // Settings stored by the setters before this start are applied to the new pusher here.
        pusher.setAudioOnly(audioOnly);
        pusher.setAvFlag(avFlag);
        pusher.setBusinessType(businessType);
        pusher.setStreamerInOutAndType(streamerType, null, streamerExtra);
        if (musicPlayer != null) {
            ((AudioRecorder) musicPlayer).setAudioRecorderBuffSize(2048, resParameter.audioSampleRate, resParameter.audioChannels, "Momo");
        }
        // The base start runs last, after the new pusher is fully configured.
        super.startRecord();
    }

    @Override
    public boolean startSurroundMusic(String path) {
        return super.startSurroundMusic(path);
    }

    @Override
    public void stopPlayMusic() {
        if (musicPlayer != null) {
            musicPlayer.stopPlayMusic();
        }
    }

    @Override
    public void stopRecord() {
        Logger.getInstance().d("Pipeline_Flow_pip->MOMO", this.getClass().getSimpleName() + " stopRecord");
        if (rtcPipeline != null) {
            // Stop goes through the RTC pipeline with the current codec; when rtcPipeline is null
            // none of this runs, the pusher is kept, and only the base stop runs.
            rtcPipeline.stopRecord(codec);
            if (pusher != null) {
                // Stats are read before the pusher is dropped so getRecordDuration, getRecordWidth
                // and getRecordHeight can still report them.
                recordedDuration = pusher.getRecordDuration();
                recordedWidth = pusher.getRecordWidth();
                recordedHeight = pusher.getRecordHeight();
            }
            // Only pusher is cleared; codec still holds the same object.
            pusher = null;
        }
        super.stopRecord();
    }

    @Override
    public void updateRtmpUrl(String url) {

    }

    @Override
    public void startPlayMusic(long hs, boolean isLoop) {
        if (musicPlayer != null) {
            musicPlayer.startPlayMusic(hs, isLoop);
        }
    }

    /**
     * The flag is neither stored nor forwarded.
     */
    @Override
    public void enableWebSdkInteroperability(boolean enable) {

    }
}
