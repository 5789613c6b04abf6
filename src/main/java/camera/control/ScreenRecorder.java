/*
 * Video source fed by screen capture: it starts from a CodecConfig and a MediaProjection, takes
 * orientation updates along with the projection, and stops on request.
 */
package camera.control;

import android.media.projection.MediaProjection;

import graphics.image.processing.input.VideoInput;

import media.player.events.Render;
import camera.config.CodecConfig;

public interface ScreenRecorder extends VideoSource {

    void startScreenRecord(CodecConfig config, MediaProjection projection);

    void updateScreenOrientation(int orientation, MediaProjection projection);

    void stopScreenRecord();

    void setFps(int fps);
    VideoInput getInput();
    void setMomoSurfaceRender(Render render);

}
