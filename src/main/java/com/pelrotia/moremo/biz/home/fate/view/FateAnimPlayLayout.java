/*
 * Hosts an SVGA view, inflated from layout_fate_anim_play and centred, that plays the
 * anim_fate.svga animation on request and stops it when the layout leaves the window.
 */
package com.pelrotia.moremo.biz.home.fate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.moremo.R;

public class FateAnimPlayLayout extends RelativeLayout {
    public MomoSVGAImageView animView;

    public FateAnimPlayLayout(Context context) {
        this(context, null);
    }

    public FateAnimPlayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FateAnimPlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_fate_anim_play, this, true);
        animView = findViewById(R.id.svga_view);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the animation from running after the view is detached.
        stopFateAnim();
    }

    public void startFateAnim() {
        // The isAnimating check turns a repeated start call into a no-op instead of restarting the
        // animation.
        if (!animView.isAnimating()) {
            animView.startSVGAAnim("anim_fate.svga", 1);
        }
    }

    public void stopFateAnim() {
        if (animView.isAnimating()) {
            animView.stopAnimation(true);
        }
    }

    public boolean isFateAniming() {
        return animView.isAnimating();
    }
}
