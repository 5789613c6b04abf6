/*
 * Declares a RenderControl that adds nothing of its own; every method repeats a RenderControl
 * signature, so it only gives implementations a distinct type.
 */
package media.control.render;

import camera.control.VideoSource;

public interface SourceRenderSink extends RenderControl {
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
