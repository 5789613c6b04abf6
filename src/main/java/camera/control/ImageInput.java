/*
 * Video source fed from a still image, given as a path, a Bitmap or a resource id, with start and
 * stop, a frame rate and the image size.
 */
package camera.control;

import android.graphics.Bitmap;

import graphics.image.processing.input.VideoInput;

import media.player.events.Render;

public interface ImageInput extends VideoSource {

    void start();

    void setImage(String path);

    void setImage(Bitmap bitmap);

    void setFps(int fps);

    void setImage(int resId);

    void stop();

    VideoInput getInput();

    void setMomoSurfaceRender(Render render);

    int getImageWidth();

    int getImageHeight();

}
