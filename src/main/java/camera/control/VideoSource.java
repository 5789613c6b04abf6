package camera.control;

import graphics.image.processing.input.VideoInput;

import media.live.sdk.Render;

/**
 * Common base for camera, image and screen sources; every source must supply a VideoInput, a frame
 * rate and a Render.
 */
public interface VideoSource {

    VideoInput getInput();
    void setFps(int fps);
    void setMomoSurfaceRender(Render render);
}
