/*
 * Key-frame animator that writes each interpolated value to the target's x position through setX.
 */
package app.animation.core;

import android.view.animation.Interpolator;

public class TranslateXAnimator extends KeyframeAnimator {

    public TranslateXAnimator(Transformable target, Interpolator interpolator) {
        super(target, interpolator);
    }

    @Override
    public void applyValue(float value) {
        target.setX(value);
    }
}
