package media.player.events;

import android.opengl.EGLContext;

/**
 * Stand-in for the render node of the maker's GPU video pipeline SDK (not served by any registry).
 * The SDK draws a source's frames on its own GL thread; this stand-in draws nothing: it holds the
 * EGL context it is given and records when a caller finishes it.
 */
public class Render {

    private EGLContext eglContext;
    private volatile boolean finished;

    public Render() {
    }

    public Render(EGLContext eglContext) {
        this.eglContext = eglContext;
    }

    /** The EGL context the render thread shares with encoders; null while no GL thread runs. */
    public EGLContext getEGLContext() {
        return eglContext;
    }

    /** Ends this render node; later frames are not drawn. */
    public void finishRender() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
