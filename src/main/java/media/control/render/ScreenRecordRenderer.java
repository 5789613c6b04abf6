/*
 * Declares a RenderControl that captures the screen through an Android MediaProjection, started
 * with startScreenRecord and updated with updateScreenOrientation.
 */
package media.control.render;

import android.media.projection.MediaProjection;

import camera.control.VideoSource;

public interface ScreenRecordRenderer extends RenderControl {
    @Override
    VideoSource getSourceInput();

    @Override
    void startRenderer(Object drawTarget);

    @Override
    void stopRenderer();

    /**
     * Takes a projection again together with the new screen rotation.
     */
    void updateScreenOrientation(int screenRotation, MediaProjection mediaProjection);

    void startScreenRecord(MediaProjection mediaProjection);

    @Override
    void changeFps();

    @Override
    void changeFps(int fps);

    @Override
    void pauseRendering();

    @Override
    void resumeRendering(Object obj);

    @Override
    void resumeRenderingEx(Object obj);

    @Override
    int checkError();

    @Override
    void setIsChangeFixSize(boolean isChangeFixSize);
}
