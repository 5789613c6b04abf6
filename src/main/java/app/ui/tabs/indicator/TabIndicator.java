/*
 * Draws a rounded bar under the selected tab, sitting bottomMargin above the tab's bottom edge and
 * painted in a color chosen at construction. The bar stretches rightward during a swipe, reaching
 * twice its width halfway between tabs. The setters change the size fields that onDraw reads on
 * every draw, so new values apply from the next frame.
 */
package app.ui.tabs.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.material.tabs.MomoTabLayout;

import app.ui.resource.DensityUtils;

public class TabIndicator implements MomoTabLayout.SlidingIndicator {

    public Paint paint;
    public int width;
    public int height;
    public int radius;
    public int bottomMargin;

    public TabIndicator() {
        this(0);
    }

    public TabIndicator(int bottomMargin) {
        this(bottomMargin, 0xff4a4a4a);
    }

    public TabIndicator(int bottomMargin, int color) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);

        width = DensityUtils.getPixels(6f);
        height = DensityUtils.getPixels(4f);
        radius = DensityUtils.getPixels(2f);
        this.bottomMargin = bottomMargin;
    }

    @Override
    public void onDraw(Canvas canvas, int left, int top, int right, int bottom, float positionOffset) {
        // sp rises from 0 at offset 0 to 0.5 at offset 0.5, then falls back to 0 at offset 1.
        // halfW is therefore at most width: with width 12, offset 0.5 gives halfW 12 and a
        // 24-pixel bar.
        float sp = 0.5f - Math.abs((positionOffset - 0.5f));

        // 指示器向右拉伸, 在两个 tab 中间时最长
        int halfW = (int) (sp * width * 2.0f);

        int startX = (left + right) / 2;

        // The left edge is anchored at the centre minus half the width, and the extra length is
        // added only on the right.
        RectF rq = new RectF(startX - width / 2, (bottom - bottomMargin) - height, (startX - width / 2) + width + halfW, bottom - bottomMargin);
        canvas.drawRoundRect(rq, radius, radius, paint);
    }

    /**
     * Read on every onDraw call, so a new width applies at the next draw.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
