package graphics.image.processing.input;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import media.player.events.GlRenderer;

/**
 * Stand-in for a frame source of the maker's GPU video pipeline SDK (not served by any registry):
 * a renderer whose output feeds the targets added to it. The SDK hands each drawn texture to its
 * targets; this stand-in keeps the target list and draws no frames.
 */
public class VideoInput extends GlRenderer {

    private final List<GlRenderer> targets = new CopyOnWriteArrayList<>();

    public void addTarget(GlRenderer target) {
        if (target != null && !targets.contains(target)) {
            targets.add(target);
        }
    }

    @Override
    public void destroy() {
        targets.clear();
        super.destroy();
    }
}
