package com.pelrotia.moremo.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;

/**
 * SVGA view that remembers its animation (setUrl) and whether it should be running (setAnim), so a
 * run stopped when the view left the window starts again when it comes back.
 */
public class MoreMoSVGAImageView extends MomoSVGAImageView {

    /** Loops value the base view plays until stopped. */
    private static final int LOOP_FOREVER = -1;

    private String url;
    private boolean anim;

    public MoreMoSVGAImageView(Context context) {
        super(context);
    }

    public MoreMoSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreMoSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The animation startAnimation() plays. */
    public void setUrl(String url) {
        this.url = url;
    }

    /** Whether the animation should be running; when true it is restarted on reattach. */
    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    /** Plays the animation set by setUrl until it is stopped; does nothing without one. */
    public void startAnimation() {
        if (url == null || url.isEmpty()) {
            return;
        }
        startSVGAAnim(url, LOOP_FOREVER);
    }

    /**
     * Plays source for the given loops; with fillAfter the last frame stays shown after the run
     * ends instead of being cleared.
     */
    public void playAndNoDisappear(String source, int loops, boolean fillAfter) {
        url = source;
        loadSVGAAnimWithListener(source, loops, null, !fillAfter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (anim && !isAnimating()) {
            startAnimation();
        }
    }
}
