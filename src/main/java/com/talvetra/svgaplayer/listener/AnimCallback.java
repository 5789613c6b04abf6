package com.talvetra.svgaplayer.listener;

/**
 * Callbacks of one animation run of a MomoSVGAImageView. Both are no-ops here, so a caller
 * overrides only the ones it needs.
 */
public abstract class AnimCallback {

    /** The animation has started. */
    public void onStart() {
    }

    /** The animation has ended: all its loops played, or it was stopped. */
    public void onFinished() {
    }
}
