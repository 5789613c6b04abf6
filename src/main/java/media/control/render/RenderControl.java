/*
 * Declares the render lifecycle the renderer interfaces share: start, stop, pause and resume
 * against an untyped Object target, frame-rate change, and error check.
 */
package media.control.render;

import camera.control.VideoSource;

public interface RenderControl {
    VideoSource getSourceInput();

    void startRenderer(Object drawTarget);

    void stopRenderer();

    void changeFps();

    void changeFps(int fps);

    void pauseRendering();

    void resumeRendering(Object obj);

    void resumeRenderingEx(Object obj);

    int checkError();

    void setIsChangeFixSize(boolean isChangeFixSize);
}
