/*
 * Plays a media file through the pipeline as a video source and exposes playback controls. The
 * shorter constructors chain to the full one with loop set to true and null MediaCfgParams. The
 * full constructor creates the player from codecConfig.outputPath and the pipeline's post event,
 * sets its rate from fps2, and registers and prepares it on the pipeline. Playback calls forward
 * to the player and fall back to a no-op or 0 once stopRenderer has cleared it.
 */
package media.source;

import android.content.Context;

import com.dorviria.pipline.MomoInterface.MomoPipeline;

import camera.config.CodecConfig;
import camera.control.VideoSource;
import media.control.render.MediaPlayerControl;
import media.factory.pipeline.audio.MusicPlayer;
import app.media.config.MediaCfgParams;
import rtc.pipeline.RtcPipelineFactory;
import rtc.pipeline.player.MediaPlayer;
import tv.danmaku.ijk.media.player.OnPlayerStateCallback;

/**
 * Media player src render
 */
public class MediaPlayerSource extends SourceBase implements MediaPlayerControl{

	/**
	 * Also stored as the inherited sourceInput; becomes null after stopRenderer.
	 */
	public MediaPlayer mediaPlayer;

	/**
	 * Holds the callback given to setPlayerStateCallback; cleared on stop together with the
	 * player.
	 */
	public OnPlayerStateCallback playerStateCallback;

	public MediaPlayerSource(CodecConfig outputConfig, MomoPipeline pipeline, Context context, int mediaMode){

		this(outputConfig, pipeline, context,mediaMode, true);
	}

	public MediaPlayerSource(CodecConfig outputConfig, MomoPipeline pipeline, Context context, int mediaMode, boolean loop){
        this(outputConfig, pipeline, context, mediaMode, loop, null);
    }

	public MediaPlayerSource(CodecConfig outputConfig, MomoPipeline pipeline, Context context, int mediaMode, boolean loop, MediaCfgParams mediaCfgParams) {

		codecConfig = outputConfig;

		this.pipeline = pipeline;

		// codecConfig.outputPath and pipeline.getPostEvent() go to the factory along with the
		// mode, loop flag and params, so outputConfig and pipeline must both be non-null.
		mediaPlayer = RtcPipelineFactory.createAidInput(context, codecConfig.outputPath,
				pipeline.getPostEvent(), mediaMode, loop, mediaCfgParams);

		sourceInput = mediaPlayer;

		mediaPlayer.setFps(outputConfig.fps2);

		pipeline.addSourceRenderer(mediaPlayer);
		pipeline.prepare(mediaPlayer);

		if (playerStateCallback != null){
			mediaPlayer.setPlayerStateCallback(playerStateCallback);
		}
	}

	@Override
	public void setAudioOwner(MusicPlayer musicPlayer) {
		if (mediaPlayer != null) {
			mediaPlayer.setAudioOwner(musicPlayer);
		}
	}

	@Override
	public void openAudioTracks(boolean isOpen) {
		if (mediaPlayer != null) {
			mediaPlayer.openAudioTracks(isOpen);
		}
	}

    @Override
    public void changeFps() {
        if (mediaPlayer != null) {
            mediaPlayer.setFps(codecConfig.fps2);
        }
    }

    @Override
    public int checkError() {
        return 0;
    }

    @Override
    public void changeFps(int fps) {
        if (mediaPlayer != null) {
            // Stores the new rate in codecConfig.fps2 before applying it, so a later changeFps()
            // re-applies the same value; for example, changeFps(15) followed by changeFps() keeps
            // 15.
            codecConfig.fps2 = fps;
            mediaPlayer.setFps(fps);
        }
    }

    @Override
    public void stopRenderer(){

        if (mediaPlayer != null) {
            // The render is finished before the player is stopped. The lookup uses mediaPlayer, so
            // it must come before the field is cleared. A second call skips this block and only
            // reaches super.stopRenderer.
            pipeline.getRenderByInput(mediaPlayer).finishRender();
            mediaPlayer.stop();
			playerStateCallback = null;
			mediaPlayer = null;
        }

		super.stopRenderer();
    }

	@Override
	public void setPlayerStateCallback(OnPlayerStateCallback callback) {
		// The callback is kept in the field and, when a player exists, applied to it immediately.
		playerStateCallback = callback;

		if (mediaPlayer != null) {
			mediaPlayer.setPlayerStateCallback(callback);
		}
	}

	@Override
	public void seek(long time) {
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.seek(time);
	}

	@Override
	public void resume() {
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.resume();
	}

	@Override
	public void pause() {
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.pause();
	}

	@Override
	public long getDuration() {
		// Duration and current position both read 0 once the player is gone.
		if (mediaPlayer == null) {
			return 0;
		}
		return mediaPlayer.getDuration();
	}

	@Override
	public void setVolume(float volume) {
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.setVolume(volume);
	}

	@Override
	public void setAudioTrackIndex(int index) {
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.setAudioTrackIndex(index);
	}

	@Override
	public long getCurrentPosition() {
		if (mediaPlayer == null) {
			return 0;
		}

		return mediaPlayer.getCurrentPosition();
	}

	@Override
	public void setAudioParameters(int offset, int sampleRate, int channelLayout) {
		if (mediaPlayer != null) {
			mediaPlayer.setAudioParameters(offset, sampleRate, channelLayout);
		}
	}

	@Override
	public VideoSource getSourceInput() {
		return mediaPlayer;
	}
}
