package media.player.events;

/**
 * Stand-in for the base GL renderer of the maker's GPU video pipeline SDK (not served by any
 * registry). The SDK's renderer compiles shaders and draws textures; this stand-in keeps only the
 * render size its callers set and read, and draws nothing.
 */
public class GlRenderer {

    private int width;
    private int height;

    public void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Releases the renderer's GL objects; the stand-in holds none. */
    public void destroy() {
    }

    /** Frame-rate report the SDK's render thread gives for a render node. */
    public interface FpsRateListener {
        void onFpsInfoChange(Render render, int fps, int displayCost, int codecCost, int frames);
    }

    /** Listener type the SDK calls once it has made its EGL context; the project only passes it on. */
    public interface EglCreateListener {
    }
}
