/*
 * Tween that turns a rotation target from the start angle to the end angle and passes the
 * interpolated angle to setDegress.
 */
package app.animation.tween;

import android.animation.TimeInterpolator;

import app.animation.core.tween.target.RotationTarget;

public class RotationTween extends Tween<RotationTarget> {
    public final float start;
    public final float end;
    public TimeInterpolator interpolator4;

    public RotationTween(RotationTarget target, float start, float end) {
        super(target);
        this.start = start;
        this.end = end;
    }

    public RotationTween(RotationTarget target, float start, float end, TimeInterpolator interpolator) {
        super(target);
        this.start = start;
        this.end = end;
        this.interpolator4 = interpolator;
    }

    @Override
    public void applyFraction(float fraction) {
        if (target == null) {
            return;
        }
        // The three-argument constructor leaves interpolator4 null, so the fraction stays as Tween
        // delivered it.
        float _input = interpolator4 != null ? interpolator4.getInterpolation(fraction) : fraction;

        // Example: from 0 to 90 at fraction 0.5, the angle becomes 45.
        float value = start + _input * (end - start);
        target.setDegress(value);
    }
}
