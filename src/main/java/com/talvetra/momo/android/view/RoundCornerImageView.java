package com.talvetra.momo.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its background and image clipped to rounded corners (radius in pixels, none
 * by default).
 */
public class RoundCornerImageView extends ImageView {
    private final RoundCornerClipper clipper = new RoundCornerClipper();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rounds all four corners by the same radius; 0 turns clipping off.
     */
    public void setCornerRadius(int radius) {
        clipper.setRadius(radius);
        invalidate();
    }

    public int getCornerRadius() {
        return clipper.getRadius();
    }

    @Override
    public void draw(Canvas canvas) {
        boolean clipped = clipper.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        if (clipped) {
            canvas.restore();
        }
    }
}
