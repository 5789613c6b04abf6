/*
 * A VideoSource that returns itself as its input and ignores fps and renderer settings.
 */
package camera.pipeline;

import camera.control.VideoSource;
import media.player.events.GlRenderer;

public class PlaceholderInput extends u.a.a.g.a implements VideoSource {
    @Override
    public u.a.a.g.a getInput() {
        return this;
    }

    @Override
    public void setFps(int fps) {

    }

    @Override
    public void setMomoSurfaceRender(GlRenderer glRenderer) {

    }
}
