package app.animation.tween;

import android.animation.TimeInterpolator;

import app.animation.core.tween.target.ScaleTarget;

/**
 * Tween that scales a scale target from start to end, with the fraction optionally reshaped by its
 * own interpolator.
 */
public class ScaleTween extends Tween<ScaleTarget> {
    public final float start;
    public final float end;
    public TimeInterpolator interpolator5;

    public ScaleTween(ScaleTarget target, float start, float end) {
        super(target);
        this.start = start;
        this.end = end;
    }

    public ScaleTween(ScaleTarget target, float start, float end, TimeInterpolator interpolator) {
        super(target);
        this.start = start;
        this.end = end;
        this.interpolator5 = interpolator;
    }

    @Override
    public void applyFraction(float fraction) {
        if (target == null) {
            return;
        }
        // The three-argument constructor leaves interpolator5 null, so the fraction stays as Tween
        // delivered it.
        float _input = interpolator5 != null ? interpolator5.getInterpolation(fraction) : fraction;

        // Example: from 1 to 2 at fraction 0.25, the scale becomes 1.25.
        float value = start + _input * (end - start);
        target.setScale(value);
    }
}
