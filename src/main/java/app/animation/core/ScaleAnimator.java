/*
 * Key-frame animator that writes each interpolated value to the target's scale through setScale.
 */
package app.animation.core;

import android.view.animation.Interpolator;

public class ScaleAnimator extends KeyframeAnimator {
    public ScaleAnimator(Transformable target, Interpolator interpolator) {
        super(target, interpolator);
    }

    @Override
    public void applyValue(float value) {
        target.setScale(value);
    }
}
