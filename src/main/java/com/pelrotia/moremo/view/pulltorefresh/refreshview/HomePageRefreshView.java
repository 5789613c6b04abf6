/*
 * Provides a pull-to-refresh header whose hint slides down with the drag and changes its text once
 * the pull is complete. The constructor inflates the layout and adds it as a child. The refresh
 * layout then passes per-step drag offsets to offsetHintTopAndBottom, which adds them into
 * dragOffset to position the hint. setPercent switches the text at full pull, and stop restores
 * the idle text.
 */
package com.pelrotia.moremo.view.pulltorefresh.refreshview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.pulltorefresh.MomoPullRefreshLayout;

import f.k.s.f.UIUtils;

public class HomePageRefreshView extends AbstractRefreshView {
    public View contentView;
    public TextView hintText;
    /**
     * Running sum of the signed drag steps, so the hint position follows the total drag rather
     * than the last step.
     */
    public float dragOffset = 0;


    @Override
    public float[] getTotalDragDistance() {
        // Both getters return the same UIUtils.getPixels(124f) value, so the full drag distance
        // equals the final spinner offset.
        return new float[]{UIUtils.getPixels(124f)};
    }

    @Override
    public float[] getSpinnerFinalOffset() {
        return new float[]{UIUtils.getPixels(124f)};
    }

    public HomePageRefreshView(Context context, MomoPullRefreshLayout parent) {
        super(context, parent);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_page_refresh_view, this, false);
        hintText = contentView.findViewById(R.id.home_refresh_loading_hint);
        ImageView refreshViewLoading = contentView.findViewById(R.id.home_refresh_location_loading);
        addView(contentView);
    }

    @Override
    public void offsetHintLeftAndRight(int offset) {

    }

    @Override
    public void offsetHintTopAndBottom(int offset) {
        dragOffset += offset;
        float totalOffset = getSpinnerFinalOffset()[0];
        int viewHeight = contentView.getHeight();
        // Slides the hint in from above the top edge as the drag progresses.
        float translationY = dragOffset / totalOffset * ((totalOffset + viewHeight) / 2f) - viewHeight;
        float translationY_1 = translationY;
        contentView.setTranslationY(translationY_1);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        hintText.setText("下拉加载更多");
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void setPercent(float percent, boolean invalidate) {
        // percent reaches 1 when the drag covers the full distance, which is the point where the
        // hint text switches.
        hintText.setText(percent>=1?"正在寻找……":"下拉寻找有缘人");
    }
}
