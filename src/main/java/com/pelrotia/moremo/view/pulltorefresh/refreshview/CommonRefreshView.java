/*
 * Standard pull-to-refresh header: inflates a layout holding a hint text and a loading icon,
 * slides that layout down as offsets accumulate, switches the hint between pulling and loading
 * text by percent, and spins the icon while started. start and stop manage one ObjectAnimator kept
 * in rotateAnimator; stop also restores the idle text and hides the icon.
 */
package com.pelrotia.moremo.view.pulltorefresh.refreshview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.pulltorefresh.MomoPullRefreshLayout;

public class CommonRefreshView extends AbstractRefreshView {
    public View loadingView;
    public TextView hintText;
    public ImageView loadingIcon;
    public ObjectAnimator rotateAnimator;
    /**
     * Running sum of every dyTotal passed to offsetHintTopAndBottom; it is never reset here.
     */
    public int totalOffset = 0;

    public CommonRefreshView(Context context, MomoPullRefreshLayout prl) {
        super(context, prl);
        initViews();
    }

    public final void initViews() {
        // Inflated with attachToRoot false so layout params come from this view, then attached
        // explicitly by addView below.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_load_more, this, false);
        hintText = loadingView.findViewById(R.id.loading_more_text);
        loadingIcon = loadingView.findViewById(R.id.loading_more_icon);
        addView(loadingView);
    }

    @Override
    public void setPercent(float percent, boolean invalidate) {
        // Any percent at or above 1 shows the loading text, e.g. 0.99 still shows pulling text.
        hintText.setText(percent >= 1 ? loadingText : pullingText);
    }

    @Override
    public void start() {
        if (rotateAnimator != null) {
            // Cancelling the previous animator first keeps two rotations from driving the same
            // icon when start is called twice.
            rotateAnimator.cancel();
        }
        loadingIcon.setVisibility(VISIBLE);
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, View.ROTATION, 0, 360);
        // The icon spins until stop cancels it. Each full turn takes 600.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(600);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.start();
    }

    @Override
    public void stop() {
        hintText.setText(idleText);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        loadingIcon.setVisibility(GONE);
    }

    @Override
    public boolean isRunning() {
        // False before the first start and after stop, since cancel ends the animator.
        return rotateAnimator != null && rotateAnimator.isRunning();
    }

    @Override
    public void offsetHintTopAndBottom(int dyTotal) {
        totalOffset += dyTotal;
        int height = loadingView.getHeight();
        float offset = getSpinnerFinalOffset()[0];
        // Integer sum divided by a float, so the result is fractional; it can exceed 1 or go
        // negative.
        float percent = totalOffset / offset;
        // Maps progress to a slide: with height 100 and offset 200, percent 0 gives -100 (hidden
        // above), percent 1 gives (300*1)/2-100 = 50.
        loadingView.setTranslationY((height + offset) * percent / 2 - height);
    }

    @Override
    public void offsetHintLeftAndRight(int dxTotal) {

    }
}
