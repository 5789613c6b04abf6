package app.widget.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Small canvas helpers shared by custom drawables.
 */
public final class DrawUtils {

    private DrawUtils() {
    }

    /**
     * Draws {@code rect} with corners of {@code radius}, clamped to half the shorter side so a
     * large radius gives a pill shape.
     */
    public static void drawRoundRect(Canvas canvas, Paint paint, RectF rect, float radius) {
        float max = Math.min(rect.width(), rect.height()) / 2f;
        float r = Math.max(0f, Math.min(radius, max));
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
