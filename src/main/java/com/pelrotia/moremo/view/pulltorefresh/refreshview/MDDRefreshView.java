/*
 * Alternative refresh header with a taller 124 drag distance and its own layout; it updates only
 * the hint text and slides the layout like the common header, with no animation of its own, so as
 * an Animatable it never reports running.
 */
package com.pelrotia.moremo.view.pulltorefresh.refreshview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.pulltorefresh.MomoPullRefreshLayout;

import app.ui.resource.DensityUtils;

public class MDDRefreshView extends AbstractRefreshView {
    public View loadingView;
    public TextView hintText;
    public float totalOffset = 0;

    public MDDRefreshView(Context context, MomoPullRefreshLayout prl) {
        super(context, prl);
        initViews();
    }

    /**
     * Overrides both arrays with one 124 entry each so the length check in the base constructor
     * passes.
     */
    @Override
    public float[] getSpinnerFinalOffset() {
        return new float[]{DensityUtils.getPixels(124.0F)};
    }

    @Override
    public float[] getTotalDragDistance() {
        return new float[]{DensityUtils.getPixels(124.0F)};
    }

    public void initViews() {
        // Inflated detached, then added manually so the layout params come from this parent.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_page_refresh_view, this, false);
        hintText = loadingView.findViewById(R.id.home_refresh_loading_hint);
        ImageView loadingIcon = loadingView.findViewById(R.id.home_refresh_location_loading);
        addView(loadingView);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Resets to pulling text rather than idle text, so idleText is never shown by this view.
        hintText.setText(pullingText);
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void setPercent(float percent, boolean invalidate) {
        hintText.setText(percent >= 1 ? loadingText : pullingText);
    }

    @Override
    public void offsetHintTopAndBottom(int dyTotal) {
        // Kept as a float sum of every dyTotal received and never reset here.
        totalOffset += dyTotal;
        int height = loadingView.getHeight();
        float offset = getSpinnerFinalOffset()[0];
        float percent = totalOffset / offset;
        // Same mapping as the common header: with height 80 and offset 248, totalOffset 124 gives
        // percent 0.5 and translation (328*0.5)/2-80 = 2.
        loadingView.setTranslationY((height + offset) * percent / 2 - height);
    }

    @Override
    public void offsetHintLeftAndRight(int dxTotal) {

    }
}
