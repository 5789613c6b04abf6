/*
 * Tween that fades an alpha target from startAlpha to endAlpha, optionally reshaped by its own
 * interpolator.
 */
package app.animation.tween;

import android.animation.TimeInterpolator;

import app.animation.core.tween.target.AlphaTarget;

public class AlphaTween extends Tween<AlphaTarget> {
    public TimeInterpolator interpolator2;
    public float startAlpha;
    public float endAlpha;

    public AlphaTween(AlphaTarget target, float drawableStart, float drawableEnd) {
        super(target);
        this.target = target;
        this.startAlpha = drawableStart;
        this.endAlpha = drawableEnd;
    }

    public AlphaTween(AlphaTarget target, float drawableStart, float drawableEnd, TimeInterpolator interpolator) {
        super(target);
        this.startAlpha = drawableStart;
        this.endAlpha = drawableEnd;
        this.interpolator2 = interpolator;
    }

    @Override
    public void applyFraction(float fraction) {
        if (target == null) {
            return;
        }
        // interpolator2 runs after any interpolator that Tween.animateBasedOnTime has already
        // applied, so both shape the fraction. The three-argument constructor leaves it null.
        float _input = interpolator2 != null ? interpolator2.getInterpolation(fraction) : fraction;

        // Example: from 0 to 1 at fraction 0.25 with no interpolator, alpha becomes 0.25.
        float value = startAlpha + _input * (endAlpha - startAlpha);
        target.setAlpha(value);
    }

}
