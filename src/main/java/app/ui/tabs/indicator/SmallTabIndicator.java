/*
 * Draws a small rounded bar centred under the selected tab, sitting bottomMargin above the tab's
 * bottom edge. As a swipe passes halfway between tabs the bar stretches to the right, reaching
 * twice its width at offset 0.5.
 */
package app.ui.tabs.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.material.tabs.MomoTabLayout;

import app.ui.resource.DensityUtils;

public class SmallTabIndicator implements MomoTabLayout.SlidingIndicator {

    public Paint paint;
    public int width;
    public int height;
    public int radius;
    public int bottomMargin;

    public SmallTabIndicator() {
        this(0);
    }

    public SmallTabIndicator(int bottom) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff4a4a4a);

        width = DensityUtils.getPixels(6.5f);
        height = DensityUtils.getPixels(2.5f);
        radius = DensityUtils.getPixels(1.2f);
        bottomMargin = bottom;
    }

    @Override
    public void onDraw(Canvas canvas, int left, int top, int right, int bottom, float positionOffset) {
        int width = this.width;

        // Triangle shape: sp is 0 at offset 0 or 1 and peaks at 0.5 when the offset is 0.5. For
        // example, offset 0.25 gives 0.25.
        float sp = 0.5f - Math.abs((positionOffset - 0.5f));

        // 指示器向右拉伸, 在两个 tab 中间时最长
        int halfW = (int) (sp * width * 2.0f);

        int startX = (left + right) / 2;

        // The left edge stays fixed at the centre minus half the width, so only the right edge
        // grows by halfW.
        RectF rq = new RectF(startX - width / 2, (bottom - bottomMargin) - height, (startX - width / 2) + width + halfW, bottom - bottomMargin);
        canvas.drawRoundRect(rq, radius, radius, paint);
    }
}
