/*
 * Key-frame animator that writes each interpolated value to the target's y position through setY.
 */
package app.animation.core;

import android.view.animation.Interpolator;

public class TranslateYAnimator extends KeyframeAnimator {
    public TranslateYAnimator(Transformable target, Interpolator interpolator) {
        super(target, interpolator);
    }

    @Override
    public void applyValue(float value) {
        target.setY(value);
    }
}
