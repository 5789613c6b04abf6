/*
 * Common base for camera, image and screen sources: input, frame rate and render.
 */
package camera.control;

import graphics.image.processing.input.VideoInput;

import media.player.events.Render;

public interface VideoSource {

    VideoInput getInput();
    void setFps(int fps);
    void setMomoSurfaceRender(Render render);
}
