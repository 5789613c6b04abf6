/*
 * A centered RelativeLayout that inflates a layout holding one SVGA image view and plays the fate
 * animation asset on it. The start and stop methods check the current animation state first, so
 * repeated calls do not restart or stop twice, and detaching the view stops any running animation.
 */
package com.pelrotia.moremo.biz.home.fate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.moremo.R;

public class StrikeUpAnimPlayLayout extends RelativeLayout {

    public MomoSVGAImageView animView;

    public StrikeUpAnimPlayLayout(@NonNull Context context) {
        this(context, null);
    }

    public StrikeUpAnimPlayLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public StrikeUpAnimPlayLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setGravity(Gravity.CENTER);
    }

    public final void initViews() {
        // Passing true attaches the inflated children directly to this layout, so the findViewById
        // on the next line can find the SVGA view among its own children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_fate_anim_play, this, true);
        animView = findViewById(R.id.svga_view);
    }

    public void startFateAnim() {
        if (!animView.isAnimating()) {
            // Skipped while an animation is already running, so a second call does not restart it
            // from the first frame.
            animView.startSVGAAnim("anim_fate.svga",1);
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

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback when the view leaves the window, so the animation does not keep running
        // with nothing to draw into.
        stopFateAnim();
    }
}
