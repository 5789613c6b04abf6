package com.talvetra.momo.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose background and children are clipped to rounded corners (radii in pixels, none by
 * default).
 */
public class RoundCornerFrameLayout extends FrameLayout {
    private final RoundCornerClipper clipper = new RoundCornerClipper();

    public RoundCornerFrameLayout(Context context) {
        super(context);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rounds all four corners by the same radius; 0 turns clipping off.
     */
    public void setRadius(int radius) {
        clipper.setRadius(radius);
        invalidate();
    }

    public void setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        clipper.setRadius(topLeft, topRight, bottomRight, bottomLeft);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        boolean clipped = clipper.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        if (clipped) {
            canvas.restore();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // draw() is skipped for a layout that has no background and is not dirty, so the children
        // are clipped here as well.
        boolean clipped = clipper.clip(canvas, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        if (clipped) {
            canvas.restore();
        }
    }
}
