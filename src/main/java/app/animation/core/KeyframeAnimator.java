/*
 * Adds per-key-frame interpolators to PropertyAnimator. addKeyFrame can store an interpolator
 * under a frame's start time. getInterpolator, which setValue calls with the start frame of the
 * current segment, returns that interpolator in place of the shared one.
 */
package app.animation.core;

import android.view.animation.Interpolator;

import java.util.LinkedHashMap;

public abstract class KeyframeAnimator extends PropertyAnimator {
    public LinkedHashMap<Integer, Interpolator> keyInterpolators = new LinkedHashMap<>();

    public KeyframeAnimator(Transformable target) {
        super(target);
    }

    public KeyframeAnimator(Transformable target, Interpolator interpolator) {
        super(target, interpolator);
    }

    public KeyframeAnimator() {
        this(null);
    }

    @Override
    public Interpolator getInterpolator(int time) {
        if (keyInterpolators.containsKey(time))
            return keyInterpolators.get(time);
        else
            return super.getInterpolator(time);
    }

    public void addKeyFrame(int startFrame, float x, Interpolator interpolator) {
        addKeyFrame(startFrame, x);
        // A null interpolator leaves any earlier entry for this frame in place; otherwise the
        // shared interpolator is used.
        if (interpolator != null)
            keyInterpolators.put(startFrame, interpolator);
    }
}
