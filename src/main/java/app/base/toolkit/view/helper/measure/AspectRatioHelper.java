package app.base.toolkit.view.helper.measure;

import android.view.View;

/**
 * Works out a view's size for a fixed aspect ratio (width / height) from its measure specs: a
 * known width sets the height; with no width to go by, a known height sets the width.
 */
public class AspectRatioHelper {

    private final double aspectRatio;
    private int measuredWidth;
    private int measuredHeight;

    public AspectRatioHelper(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode != View.MeasureSpec.UNSPECIFIED || heightMode == View.MeasureSpec.UNSPECIFIED) {
            measuredWidth = widthSize;
            measuredHeight = (int) Math.round(widthSize / aspectRatio);
        } else {
            measuredHeight = heightSize;
            measuredWidth = (int) Math.round(heightSize * aspectRatio);
        }
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
