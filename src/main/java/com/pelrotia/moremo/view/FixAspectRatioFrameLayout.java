/*
 * Frame layout that, once it has a positive ratio from XML or setAspectRatio, measures itself
 * through AspectRatioHelper and then clamps the height between optional min and max bounds before
 * handing exact specs to the superclass. The ratio and bounds are read from the styleable in init,
 * which both attribute constructors call. The context-only constructor skips init, so no helper
 * exists until setAspectRatio supplies a ratio. Without a helper, measuring is left entirely to
 * the superclass.
 */
package com.pelrotia.moremo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.pelrotia.moremo.R;
import com.talvetra.momo.android.view.RoundCornerFrameLayout;

import app.base.toolkit.view.helper.measure.AspectRatioHelper;
import app.main.core.AudioRecordStyleable;

/**
 * 可固定宽高比的FrameLayout
 *
 */
public class FixAspectRatioFrameLayout extends RoundCornerFrameLayout {

    /**
     * 宽高比
     */
    public double aspectRatio;
    /**
     * 计算所得最低高度(如果不生效，则默认未设置)
     */
    public int minCalHeight;
    /**
     * 计算所得最大高度(如果不生效，则默认未设置)
     */
    public int maxCalHeight;
    /**
     * 宽高控制器
     */
    public AspectRatioHelper aspectHelper;

    /**
     * Skips init, so the ratio stays 0 and both bounds stay 0, which the greater-than-zero checks
     * treat as unset.
     */
    public FixAspectRatioFrameLayout(Context context) {
        super(context);
    }

    /**
     * 初始化一些属性
     */
    public final void init(Context context, AttributeSet attrs) {
        // The styleable's ratio, min height and max height are read; the -1 defaults mean the
        // bound is unset.
        TypedArray array = context.obtainStyledAttributes(attrs, AudioRecordStyleable.FixAspectRatioFrameLayout);
        aspectRatio = array.getFloat(R.styleable.FixAspectRatioFrameLayout_fixAspectRatio, 0.0F);
        minCalHeight = array.getDimensionPixelSize(R.styleable.FixAspectRatioFrameLayout_fixMinHeight, -1);
        maxCalHeight = array.getDimensionPixelSize(R.styleable.FixAspectRatioFrameLayout_fixMaxHeight, -1);
        array.recycle();
        // An unset max (-1) means no upper bound, so only a set max is compared with min.
        if (maxCalHeight > 0 && minCalHeight > maxCalHeight)
            throw new IllegalArgumentException("minCalHeight cannot be larger than maxCalHeight");
        // A ratio of 0, the default, or below leaves aspectHelper null, so onMeasure defers to the
        // superclass.
        if (aspectRatio > 0.0) {
            aspectHelper = new AspectRatioHelper(aspectRatio);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (aspectHelper != null) {
            aspectHelper.measure(widthMeasureSpec, heightMeasureSpec);
            int finalWidth = aspectHelper.getMeasuredWidth();
            int finalHeight = aspectHelper.getMeasuredHeight();
            // Min is applied before max; a bound of 0 or -1 is ignored. Example: the helper gives
            // height 120 with min 200 and max 300, so the height becomes 200, while a helper
            // height of 400 would become 300.
            if (minCalHeight > 0 && finalHeight < minCalHeight)
                finalHeight = minCalHeight;
            if (maxCalHeight > 0 && finalHeight > maxCalHeight)
                finalHeight = maxCalHeight;
            // getMode(EXACTLY) is EXACTLY, so the superclass and its children see a fixed width
            // and the clamped height.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.getMode(View.MeasureSpec.EXACTLY)), View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.getMode(View.MeasureSpec.EXACTLY)));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * Infinite, NaN, unchanged and non-positive ratios are ignored. A new positive ratio replaces
     * the helper and requests layout, while the height bounds stay as they were.
     */
    public void setAspectRatio(double aspectRatio) {
        if (Double.isInfinite(aspectRatio) || Double.isNaN(aspectRatio)) {
            return;
        }
        if (this.aspectRatio == aspectRatio) {
            return;
        }
        if (aspectRatio > 0) {
            this.aspectRatio = aspectRatio;
            aspectHelper = new AspectRatioHelper(this.aspectRatio);
            requestLayout();
        }
    }

    public FixAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FixAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
