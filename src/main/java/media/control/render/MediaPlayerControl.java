/*
 * Declares a RenderControl backed by a media player. It covers volume, audio output settings and a
 * playback state callback, plus seek, pause and resume, position and duration queries, and audio
 * track selection. Audio is owned by a MusicPlayer set through setAudioOwner.
 */
package media.control.render;

import tv.danmaku.ijk.media.player.OnPlayerStateCallback;

import camera.control.VideoSource;
import media.factory.pipeline.audio.MusicPlayer;

public interface MediaPlayerControl extends RenderControl {
    void setVolume(float volume);

    void setAudioOwner(MusicPlayer musicPlayer);

    /**
     * The audio format is given as channel count, sample rate and PCM bits per sample.
     */
    void setAudioParameters(int audioChannels, int audioSampleRate, int audioPCMSampleBit);

    void setPlayerStateCallback(OnPlayerStateCallback playerStateCallback);

    void seek(long targetPosMs);

    void pause();

    void resume();

    long getCurrentPosition();

    long getDuration();

    void openAudioTracks(boolean open);

    void setAudioTrackIndex(int index);

    @Override
    VideoSource getSourceInput();

    @Override
    void startRenderer(Object drawTarget);

    @Override
    void stopRenderer();

    @Override
    void resumeRendering(Object obj);

    @Override
    void resumeRenderingEx(Object obj);

    @Override
    void pauseRendering();

    @Override
    void changeFps();

    @Override
    void changeFps(int frameRate);

    @Override
    int checkError();

    @Override
    void setIsChangeFixSize(boolean isChangeFixSize);
}
