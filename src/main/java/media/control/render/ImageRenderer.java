/*
 * Declares a RenderControl whose source is a still image, set from a URL string, an Android
 * resource id or a Bitmap, and reports that image's width and height.
 */
package media.control.render;

import android.graphics.Bitmap;

import camera.control.VideoSource;

public interface ImageRenderer extends RenderControl {
    void setImage(String imageUrl);

    void setImage(int resId);

    void setImage(Bitmap bitmap);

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

    int getImageWidth();

    int getImageHeight();
}
