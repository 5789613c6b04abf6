package app.animation.core;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Maps x to y along a cubic Bezier from (0,0) to (1,1) with control points p1 and p2, by sampling
 * x at 4096 steps.
 */
public class BezierInterpolator implements Interpolator {
    public final PointF p1 = new PointF();
    public final PointF p2 = new PointF();
    // Index where the next search over the curve starts; reset once the curve ends.
    public int searchStart = 0;

    public BezierInterpolator(float px1,float py1,float px2,float py2){
        p1.x = px1;
        p1.y = py1;
        p2.x = px2;
        p2.y = py2;
    }

    public static double cubicCurves(double t, double start, double v1, double v2, double end) {
        double ts = t * t;
        double tc = ts * t;
        return start * (1 - t) * (1 - t) * (1 - t) + v1 * 3 * t * (1 - t) * (1 - t) + v2 * 3 * ts * (1 - t) + end * tc;
    }

    @Override
    public float getInterpolation(float x) {
        float xIndex = x;
        // The search starts at the last hit; if x lies before that hit, it restarts at 0.
        if (searchStart > 0 && cubicCurves(((searchStart - 1) * 1.0f) / 4096, 0, p1.x, p2.x, 1) >= x) {
            searchStart = 0;
        }
        for (int i = searchStart; i < 4096; i++) {
            xIndex = (i * 1.0f) / 4096;
            double p_x = cubicCurves(xIndex, 0, p1.x, p2.x, 1);
            if (p_x >= x) {
                searchStart = i;
                break;
            }
        }
        // If no sample reaches x, xIndex stays at the last sample, 4095/4096.
        double y = cubicCurves(xIndex, 0, p1.y, p2.y, 1);
        // Near the end y snaps to 1 and the search restarts at 0, so the next run of calls starts
        // from the curve's beginning.
        if(y>0.999){
            y = 1;
            searchStart = 0;
        }
        return (float) y;
    }
}
