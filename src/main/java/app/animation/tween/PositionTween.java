/*
 * Tween that moves a position target in a straight line from startPoint to endPoint, with x and y
 * sharing one eased fraction.
 */
package app.animation.tween;

import android.animation.TimeInterpolator;
import android.graphics.PointF;

import app.animation.core.tween.target.PositionTarget;

public class PositionTween extends Tween<PositionTarget> {
    public TimeInterpolator interpolator6;
    public final PointF startPoint;
    public final PointF endPoint;

    public PositionTween(PositionTarget target, float startX, float startY, float endX, float endY) {
        super(target);
        this.startPoint = new PointF(startX, startY);
        this.endPoint = new PointF(endX, endY);
    }

    public PositionTween(PositionTarget target, float startX, float startY, float endX, float endY, TimeInterpolator interpolator) {
        super(target);
        startPoint = new PointF(startX, startY);
        this.endPoint = new PointF(endX, endY);
        this.interpolator6 = interpolator;
    }

    @Override
    public void applyFraction(float fraction) {
        if (target == null) {
            return;
        }

        // interpolator6 is applied on top of any Tween-level interpolator. The five-argument
        // constructor leaves it null, so the fraction is used as it is.
        float _input = interpolator6 != null ? interpolator6.getInterpolation(fraction) : fraction;
        // Example: from (0, 0) to (100, 50) at fraction 0.5, x becomes 50 and y becomes 25.
        float _x = startPoint.x + _input * (endPoint.x - startPoint.x);
        float _y = startPoint.y + _input * (endPoint.y - startPoint.y);

        target.setX(_x);
        target.setY(_y);
    }
}
