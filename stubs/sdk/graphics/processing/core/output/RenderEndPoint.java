package graphics.processing.core.output;

import media.player.events.GlRenderer;

/**
 * Stand-in for the output end point of the maker's GPU video pipeline SDK (not served by any
 * registry): the last renderer of a chain, which the SDK draws to a surface or an encoder. This
 * stand-in draws nothing; it keeps whether the end point may be finished.
 */
public class RenderEndPoint extends GlRenderer {

    private volatile boolean enableFinish = true;

    public void setEnableFinish(boolean enableFinish) {
        this.enableFinish = enableFinish;
    }

    /** Draws the current frame to the end point's target. */
    public void drawFrame() {
    }

    /** Hook run before a frame is drawn. */
    public void onDrawFrame() {
    }
}
