package app.animation.tween;

import android.animation.TimeInterpolator;

import app.animation.core.tween.target.TweenTarget;

public abstract class Tween<T extends TweenTarget> implements Cloneable {

    public T target;
    // Set by start(); frames are only applied while this is true.
    public boolean running = false;
    // Reference time for the play time; -1 means it is taken from the next frame's time.
    public long startTime = -1;
    // Interpolator applied to the clamped fraction; null keeps it linear.
    public TimeInterpolator interpolator;
    // startDelay specifies the amount of time (in milliseconds) that should elapse before
    // an tween starts.
    public long startDelay = 0L;
    // The duration of the tween, expressed in milliseconds.
    public long duration = 0;

    public Tween(T target) {
        this.target = target;
    }
    /**
     * Starts this tween. Frames are then applied by {@link #animateBasedOnTime(long)}.
     */
    public void start() {
        // startTime -1 makes the next frame's time the reference for the play time.
        this.running = true;
        this.startTime = -1;
    }

    /**
     * Stops the running tween.
     */
    public void stop() {
        this.running = false;
        this.startTime = -1;
    }

    @Override
    public Tween clone() {
        try {
            // A shallow copy: the target and interpolators are shared with the original.
            Tween anim = (Tween) super.clone();
            return anim;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(); // we support clone, so this is "unpossible"
        }
    }


    /**
     * Applies the frame for the given time. The elapsed play time, less the start delay,
     * gives the fraction of the duration, which is clamped to [0, 1] and interpolated.
     * The tween stops once the fraction reaches 1.
     *
     * @param currentTime The current time
     * @return true if a frame was applied, false if the tween is not running or its
     * start delay has not passed yet.
     */
    public boolean animateBasedOnTime(long currentTime) {
        if (running) {
            if (startTime == -1) {
                startTime = currentTime;
            }
            long playTime = currentTime - startTime;
            playTime = playTime - startDelay;

            // A play time of exactly 0 also counts as still waiting, so the first frame is applied
            // only once time has moved past the delay.
            if (playTime <= 0) {
                // Still within the start delay.
                return false;
            } else {
                // A zero or negative duration jumps straight to the end, fraction 1.
                float input = duration > 0 ? (float) playTime / duration : 1;
                float fraction = clamp(input);
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                applyFraction(fraction);

                // The stop check uses the fraction before interpolation, so the tween stops
                // once its duration has passed, whatever the interpolator returns.
                if (input >= 1f) {
                    stop();
                    return true;
                }
                return true;
            }
        }
        return false;

    }

    public float clamp(float input){
        return Math.max(0, Math.min(input, 1));
    }

    public abstract void applyFraction(float fraction);

    public long getDuration() {
        return duration;
    }

    public TimeInterpolator getInterpolator() {
        return this.interpolator;
    }

    /**
     * Gets the start delay set in {@link #setStartDelay(long)}
     *
     */
    public long getStartDelay() {
        return this.startDelay;
    }

    /**
     * Gets the duration and start delay set in {@link #setDuration(long)} and
     * {@link #setStartDelay(long)}
     */
    public long getTotalDuration() {
        return getStartDelay() + getDuration();
    }

    /**
     * Sets the length of the animation.
     *
     * @param duration The length of the animation, in milliseconds.
     */
    public Tween  setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Sets the interpolator for this Tween.
     * This interpolator is used to calculate the fraction of the current animation's duration
     * based on the elapsed time.
     *
     * @param value the interpolator to be used by this Tween. A value of {@code null}
     *              will result in linear interpolation.
     */
    public Tween  setInterpolator(TimeInterpolator value) {
        interpolator = value;
        return this;
    }

    public Tween  setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

}
