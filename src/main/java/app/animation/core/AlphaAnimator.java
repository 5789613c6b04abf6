/*
 * Key-frame animator that writes each interpolated value to the target's alpha through setAlpha.
 */
package app.animation.core;

import android.view.animation.Interpolator;

public class AlphaAnimator extends KeyframeAnimator {
    public AlphaAnimator(Transformable target, Interpolator interpolator) {
        super(target, interpolator);
    }

    @Override
    public void applyValue(float value) {
        target.setAlpha(value);
    }
}
