package com.talvetra.svgaplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talvetra.svgaplayer.listener.AnimCallback;

/**
 * Stand-in for the SVGA player's view (a renderer the tree does not hold): it runs SVGA animations by
 * name or URL on a clock and draws no frames of its own (the view shows its image drawable, if any).
 * A finite run lasts its loops at LOOP_MILLIS each (the app ships no SVGA file whose own length could
 * be read); a run with loops of 0 or less, or Integer.MAX_VALUE, plays until it is stopped. The
 * start, finish and animating state follow the calls as they would for a playing animation, so
 * callers that chain work on them keep working.
 */
public class MomoSVGAImageView extends ImageView {
    /** The length of one loop of an animation. */
    private static final long LOOP_MILLIS = 1000;

    private boolean animating;
    private String source;
    private AnimCallback listener;
    private final Runnable finishRun = () -> finish();

    public MomoSVGAImageView(Context context) {
        super(context);
    }

    public MomoSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomoSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Plays the animation at source (an asset name or a URL) for the given number of loops.
     */
    public void startSVGAAnim(String source, int loops) {
        loadSVGAAnimWithListener(source, loops, null, false);
    }

    public void startSVGAAnimWithListener(String source, int loops, AnimCallback listener) {
        loadSVGAAnimWithListener(source, loops, listener, false);
    }

    /**
     * Like startSVGAAnim, reporting to listener (may be null). A run already going is stopped
     * first. clearsAfterStop asks for the animation's frames to be dropped when it stops; as no
     * frames are drawn here there is nothing to drop.
     */
    public void loadSVGAAnimWithListener(String source, int loops, AnimCallback listener, boolean clearsAfterStop) {
        if (animating) {
            stopAnimation(false);
        }
        this.source = source;
        this.listener = listener;
        animating = true;
        if (listener != null) {
            listener.onStart();
        }
        if (loops > 0 && loops != Integer.MAX_VALUE) {
            postDelayed(finishRun, loops * LOOP_MILLIS);
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    /** The source of the current or last animation, or null. */
    public String getSource() {
        return source;
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    /**
     * Stops the current run, if any, and reports it finished.
     */
    public void stopAnimation(boolean clear) {
        removeCallbacks(finishRun);
        finish();
    }

    /**
     * Stops the current run and forgets its source and listener.
     */
    public void stopAnimCompletely() {
        stopAnimation(true);
        source = null;
        listener = null;
    }

    private void finish() {
        if (!animating) {
            return;
        }
        animating = false;
        AnimCallback l = listener;
        listener = null;
        if (l != null) {
            l.onFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A finish posted to a detached view would not run; stop here so listeners still hear it.
        if (animating) {
            stopAnimation(false);
        }
        super.onDetachedFromWindow();
    }
}
