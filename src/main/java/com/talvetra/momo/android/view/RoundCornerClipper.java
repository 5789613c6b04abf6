package com.talvetra.momo.android.view;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Corner radii (pixels) and the clip path the RoundCorner* views draw through. The path is rebuilt
 * only when the size or the radii change.
 */
final class RoundCornerClipper {
    /** top-left, top-right, bottom-right, bottom-left, each as an x/y pair as Path expects. */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private boolean dirty = true;
    private int width;
    private int height;

    void setRadius(int radius) {
        setRadius(radius, radius, radius, radius);
    }

    void setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        dirty = true;
    }

    int getRadius() {
        return (int) radii[0];
    }

    boolean hasRadius() {
        for (float r : radii) {
            if (r > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clips the canvas to the rounded rectangle of the given size; returns false (and leaves the
     * canvas alone) when no corner is rounded. The caller restores the canvas when this returns true.
     */
    boolean clip(Canvas canvas, int width, int height) {
        if (!hasRadius() || width <= 0 || height <= 0) {
            return false;
        }
        if (dirty || width != this.width || height != this.height) {
            this.width = width;
            this.height = height;
            rect.set(0, 0, width, height);
            path.reset();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            dirty = false;
        }
        canvas.save();
        canvas.clipPath(path);
        return true;
    }
}
