package media.player.events;

import android.opengl.EGLContext;

/**
 * Stand-in for the render node of the maker's GPU video pipeline SDK (not served by any registry).
 * The SDK draws a source's frames on its own GL thread; this stand-in runs no GL thread and
 * draws nothing.
 */
public class Render {

    /** The EGL context the render thread shares with encoders; no GL thread runs here, so null. */
    public EGLContext getEGLContext() {
        return null;
    }

    /** Ends this render node; the stand-in draws none. */
    public void finishRender() {
    }
}
