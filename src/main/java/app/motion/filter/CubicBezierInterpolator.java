package app.motion.filter;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {
    // Step of the search loop where the last lookup stopped
    public int searchIndex = 0;
    public final PointF controlPoint1;
    public final PointF controlPoint2;

    public CubicBezierInterpolator(float controlPoint1X, float controlPoint1Y, float controlPoint2X, float controlPoint2Y) {
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();

        this.controlPoint1.x = controlPoint1X;
        this.controlPoint1.y = controlPoint1Y;
        this.controlPoint2.x = controlPoint2X;
        this.controlPoint2.y = controlPoint2Y;
    }

    /**
     * Searches from searchIndex for the first of 4096 steps whose curve x reaches the given time,
     * and returns the curve y at that step; searchIndex is reset to 0 once the curve reaches its end.
     */
    @Override
    public float getInterpolation(float time) {
        double result;

        float x = time;
        float startX = x;
        double endX = 1.0;
        // The search starts at the last hit; if x lies before that hit, it restarts at 0.
        if (searchIndex > 0 && cubicCurves((searchIndex - 1) * 1f / 4096, 0, controlPoint1.x, controlPoint2.x, 1.0) >= x) {
            searchIndex = 0;
        }
        for (int i = searchIndex; i < 4096; i++) {
            // The step size is 1/4096, so step 2048 gives t = 0.5.
            startX = i * 1f / 4096;
            endX = cubicCurves(startX, 0, controlPoint1.x, controlPoint2.x, 1.0);
            // If no step reaches x, startX stays at 4095/4096 and searchIndex keeps its old value.
            if (endX >= x) {
                searchIndex = i;
                break;
            }
        }

        result = cubicCurves(startX, 0, controlPoint1.y, controlPoint2.y, 1.0);
        // Outputs above 0.999 are pinned to 1.0 and the search restarts at step 0 for the next
        // run.
        if (result > 0.999) {
            result = 1.0;
            searchIndex = 0;
        }
        return (float) result;
    }

    /**
     * Cubic Bezier at t with points A to D; t = 0.5 gives (A + 3B + 3C + D) / 8.
     */
    public static double cubicCurves(double t, double A, double B, double C, double D) {
        double inverse = 1.0 - t;
        double tSquared = t * t;
        double inverseSquared = inverse * inverse;
        return inverseSquared * inverse * A + inverseSquared * 3.0 * t * B + inverse * 3.0 * tSquared * C + tSquared * t * D;
    }
}
