/*
 * Playback controls for a video source: start, pause, seek, resume and stop. It also carries the
 * render, input and fps hooks that it redeclares from VideoSource.
 */
package media.player;

import graphics.image.processing.input.VideoInput;
import media.player.events.Render;
import camera.control.VideoSource;

public interface MediaPlayer extends VideoSource {

    public void start();

    public void pause();

    public void seek(long seekTime);

    public void resume();

    public void stop();

    @Override
    public void setMomoSurfaceRender(Render render);

    @Override
    public VideoInput getInput();

    @Override
    public void setFps(int fps);
}
