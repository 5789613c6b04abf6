/*
 * Computes positions along a path for an Android value animator, picking the curve from the end
 * point's operation code. The start point always supplies the first anchor, and the end point
 * supplies the target and any control points. Each result is built with PathPoints.movePoint from
 * the computed x and y.
 */
package app.animation.path;

import android.animation.TypeEvaluator;

public class PathEvaluator implements TypeEvaluator<PathPoint> {
    public PathPoint lastPoint;

    @Override
    public PathPoint evaluate(float fraction, PathPoint startValue, PathPoint endValue) {
        // PathPoint does not override equals, so this compares references and stores a new start
        // object whenever the segment changes.
        if (lastPoint == null || !lastPoint.equals(startValue)) {
            lastPoint = startValue;
        }

        // The complement weight used by the Bezier terms, for example 0.75 when fraction is 0.25.
        float outFraction = (1 - fraction);

        float deltaX;
        float deltaY;

        // operation 2: quadratic Bezier, 3: cubic Bezier, 1: straight line, otherwise jump to the end point
        if (endValue.operation == 2) {
            // Quadratic Bernstein form; at fraction 0.5 the start, control and end weights are
            // 0.25, 0.5 and 0.25.
            deltaX = startValue.x * (outFraction * outFraction) + 2 * endValue.c0x * outFraction * fraction + endValue.x * fraction * fraction;
            deltaY = startValue.y * (outFraction * outFraction) + 2 * endValue.c0y * outFraction * fraction + endValue.y * fraction * fraction;
        } else if (endValue.operation == 3) {
            // Cubic Bernstein form; at fraction 0.5 the four weights are 0.125, 0.375, 0.375 and
            // 0.125.
            deltaX = startValue.x * (outFraction * outFraction * outFraction) + 3 * endValue.c0x * outFraction * outFraction * fraction + 3 * endValue.c1x * outFraction * fraction * fraction + endValue.x * fraction * fraction * fraction;
            deltaY = startValue.y * (outFraction * outFraction * outFraction) + 3 * endValue.c0y * outFraction * outFraction * fraction + 3 * endValue.c1y * outFraction * fraction * fraction + endValue.y * fraction * fraction * fraction;
        } else if (endValue.operation == 1) {
            deltaX = startValue.x + (endValue.x - startValue.x) * fraction;
            deltaY = startValue.y + (endValue.y - startValue.y) * fraction;
        } else {
            // Any other code, such as 0, lands on the end point for every fraction, with no
            // interpolation.
            deltaX = endValue.x;
            deltaY = endValue.y;
        }
        return PathPoints.movePoint(deltaX, deltaY);
    }
}
