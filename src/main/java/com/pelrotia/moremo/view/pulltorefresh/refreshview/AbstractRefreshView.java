/*
 * Base for pull-to-refresh header views: a RelativeLayout that is also an Animatable, so a
 * subclass supplies start, stop and isRunning plus the offset and percent hooks declared abstract
 * here. It keeps three hint strings loaded from resources and an optional listener. Drag geometry
 * comes from two parallel float arrays, one entry per refresh stage, and the constructor rejects a
 * subclass whose two arrays differ in length.
 */
package com.pelrotia.moremo.view.pulltorefresh.refreshview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.pulltorefresh.MomoPullRefreshLayout;

import app.ui.resource.DensityUtils;
import app.util3.ResourceUtils;

public abstract class AbstractRefreshView extends RelativeLayout implements Animatable {
    /**
     * Read from resources once per instance while fields initialize; setPullingText and its
     * siblings replace them, and subclasses read these fields when updating their hint.
     */
    public String pullingText = ResourceUtils.getString(R.string.common_refresh_pulling);
    public String loadingText = ResourceUtils.getString(R.string.common_refresh_loading);
    public String idleText = ResourceUtils.getString(R.string.common_refresh_idle);
    /**
     * May stay null; nothing in this class calls it, so holders must check before use.
     */
    @Nullable
    public OnRefreshViewListener refreshViewListener;

    public AbstractRefreshView(Context context, MomoPullRefreshLayout prl) {
        super(context);

        // Runs during super construction, so subclass overrides are called before the subclass's
        // own fields are set and must not depend on them. Example: arrays of lengths 1 and 1 pass,
        // while lengths 1 and 2 throw.
        if (getSpinnerFinalOffset().length != getTotalDragDistance().length) {
            throw new IllegalArgumentException("SpinnerFinalOffset and TotalDragDistance are not the same size");
        }
    }

    /**
     * @return 单段或多段刷新效果的结束拖动位置
     */
    public float[] getSpinnerFinalOffset() {
        // Returns a fresh one-element array each call, 64 passed through DensityUtils.getPixels,
        // so callers may modify it without affecting later calls.
        return new float[]{DensityUtils.getPixels(64.0F)};
    }

    /**
     * @return 单段或多段刷新效果的总拖动距离
     */
    public float[] getTotalDragDistance() {
        return new float[]{DensityUtils.getPixels(64.0F)};
    }

    /**
     * Empty hooks for subclasses to react to touch down and release; the default does nothing.
     */
    public void onActionDown() {
    }

    public void onActionUp(int offset) {
    }

    /**
     * Set text in the pulling state
     */
    public void setPullingText(String pullingText) {
        this.pullingText = pullingText;
    }

    /**
     * Set text in the loading state
     */
    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    /**
     * Set text in the idle state
     */
    public void setIdleText(String idleText) {
        this.idleText = idleText;
    }

    /**
     * Set the refresh view offset, top and bottom
     */
    public abstract void offsetHintTopAndBottom(int dyTotal);

    /**
     * Set the refresh view offset, left and right
     */
    public abstract void offsetHintLeftAndRight(int dxTotal);

    /**
     * Set the refresh view animation progress percent
     */
    public abstract void setPercent(float percent, boolean invalidate);

    public void setOnRefreshViewListener(OnRefreshViewListener refreshViewListener) {
        this.refreshViewListener = refreshViewListener;
    }


    public interface OnRefreshViewListener {
        void onScrollEnd();

        void onRefreshViewStop(int offset, int currentPhase);

        void onOffset(int offset);

        void onClick();

        boolean isCanBubble();

        int currentPhase();

        void stopRefresh();
    }
}
