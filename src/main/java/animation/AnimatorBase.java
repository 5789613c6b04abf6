/*
 * Drives a time-based value animation on a Looper thread. startAnimation creates a FrameTimer and
 * registers this object as its frame callback. Each doAnimationFrame turns elapsed time into a
 * fraction across all iterations, maps it into the current iteration (mirrored for reverse
 * iterations), runs it through the interpolator and hands it to ValuesHolder and the update
 * listeners. The timer's next delay is set from the fps-based frame delay, shortened so that a
 * frame lands on each iteration boundary. Pause, resume, cancel and end share the running, ended
 * and paused flags, and reset releases the timer and finishes the run.
 */
package animation;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.IntRange;

import app.util6.AppContext;

import com.galravan.mdlog.MDLog;

import java.util.ArrayList;

/**
 * time based animation.
 */
public class AnimatorBase extends AnimationListener implements FrameTimer.AnimationFrameCallback {

    /**
     * Called from applyFraction after the values holder has been updated, so getAnimatedValue
     * already returns the new value inside the callback.
     */
    public interface UpdateListener {

        void onAnimationUpdate(AnimatorBase animation);
    }

    /**
     * setInterpolator(null) installs a linear interpolator instead of restoring this default.
     */
    public TimeInterpolator interpolator = DEFAULT_INTERPOLATOR;
    public boolean reversing;
    /**
     * A value of -1 repeats forever; otherwise repeatCount + 1 iterations are played.
     */
    public int repeatCount;
    public long startDelay;
    public long duration;
    /**
     * Only ValueAnimator.REVERSE changes behavior, in isReverseIteration; any other value restarts
     * each iteration from the beginning.
     */
    public int repeatMode;

    public float startFraction;
    public ValuesHolder valuesHolder;
    /**
     * Created lazily and set back to null once emptied, so applyFraction skips listener work when
     * there are none.
     */
    public ArrayList<UpdateListener> updateListeners;

    /**
     * set on resume; the next frame rebases the start time and re-registers the frame callback.
     */
    public boolean frameCallbackPending;
    public boolean started;
    public boolean running;
    /**
     * Elapsed time over duration summed across iterations, clamped to [0, repeatCount + 1]; its
     * integer part counts finished iterations.
     */
    public float currentFraction;
    public boolean ended;

    /**
     * paused state is record in AnimationListener.
     */
    public long pausedFrameTime;
    /**
     * Timer clock reading taken when pause takes effect; resume subtracts it from pausedFrameTime
     * to get the delay for restarting the timer.
     */
    public long pauseStartTime;
    public FrameTimer frameTimer;
    /**
     * Milliseconds between frames, 1000 / fps with integer division, so 60 fps gives 16.
     */
    public long frameDelay;
    /**
     * Zero means no frame has arrived since start or reset, which doAnimationFrame uses to detect
     * the first frame.
     */
    public long lastFrameTime;
    /**
     * Frame time of the first frame, moved forward on resume by the paused span so the pause does
     * not count as elapsed time.
     */
    public long startTime;

    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    public AnimatorBase() {
        interpolator = DEFAULT_INTERPOLATOR;
        repeatMode = ValueAnimator.RESTART;
    }

    /**
     * Null or empty values leave valuesHolder null, so getAnimatedValue returns null.
     */
    public static AnimatorBase ofFloat(float... values) {
        AnimatorBase ofFloatAnim = new AnimatorBase();
        ofFloatAnim.setFloatValues(values);
        return ofFloatAnim;
    }

    public static AnimatorBase ofInt(int... values) {
        AnimatorBase ofIntAnim = new AnimatorBase();
        ofIntAnim.setIntValues(values);
        return ofIntAnim;
    }

    public static AnimatorBase ofObject(TypeEvaluator evaluator, Object... values) {
        AnimatorBase ofObjectAnim = new AnimatorBase();
        ofObjectAnim.setObjectValues(evaluator, values);
        return ofObjectAnim;
    }

    public void addUpdateListener(UpdateListener listener) {
        if (updateListeners == null)
            updateListeners = new ArrayList<>();
        updateListeners.add(listener);
    }

    @Override
    public void cancel() {
        if (Looper.myLooper() == null) {
            throw new AndroidRuntimeException("Animators may only be run on Looper threads");
        }
        // Listeners otherwise get start (if the animation never ran), then cancel, then end from
        // reset.
        if (ended) {
            return;
        }
        if (!running) {
            markRunning();
        }
        notifyCancel();
        reset();
    }

    @Override
    public void doAnimationFrame(long frameTime) {
        FrameTimer frameTimer = this.frameTimer;

        // The first frame's time becomes the start time; with a start delay, markRunning runs
        // again here, sending start a second time and zeroing currentFraction.
        if (lastFrameTime == 0) {
            if (startDelay > 0) {
                markRunning();
            }
            startTime = frameTime;
        }

        lastFrameTime = frameTime;

        // if the animation is paused
        if (paused) {
            // Recording the frame time marks that a paused frame arrived, and unregistering stops
            // further frames until resume registers the callback again.
            pausedFrameTime = frameTime;
            frameTimer.setAnimationFrameCallback(null);
            return;
        }

        // when this paused animation is resumed
        if (frameCallbackPending) {
            frameCallbackPending = false;
            if (pausedFrameTime > 0) {
                // Example: paused frame at 1000, resumed frame at 1500, startTime 800 becomes
                // 1300, so elapsed time is 200 both before and after the pause.
                startTime += (frameTime - pausedFrameTime);
            }
            frameTimer.setAnimationFrameCallback(this);
        }

        // Math.max keeps elapsed time from going negative; a true result means the final frame has
        // been applied, or there is no timer, and the run ends.
        if (animateBasedOnTime(Math.max(frameTime, startTime))) {
            reset();
        }
    }

    @Override
    public void end() {
        if (Looper.myLooper() == null) {
            throw new AndroidRuntimeException("Animators may only be run on Looper threads");
        }

        if (!running) {
            markRunning();
            started = true;
        }

        // The last iteration has index repeatCount; with REVERSE and repeatCount 1 it plays
        // backwards, so the final value is taken at fraction 0. With repeatCount -1 only the
        // reversing flag decides.
        boolean needReverseFraction = isReverseIteration(repeatCount);
        applyFraction(needReverseFraction ? 0 : 1);

        reset();
    }

    public Object getAnimatedValue() {
        return valuesHolder != null ? valuesHolder.getAnimatedValue() : null;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public long getStartDelay() {
        return startDelay;
    }

    @Override
    public long getTotalDuration() {
        // Example: start delay 100, duration 300 and repeatCount 2 give 100 + 300 * 3 = 1000; -1
        // stands for an endless run.
        if (repeatCount == -1) {
            return -1L;
        } else {
            return (long) (startDelay + duration * (repeatCount + 1));
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Returns true when the run should end: no timer, a zero-duration run's single frame, or all
     * iterations done.
     */
    public final boolean animateBasedOnTime(long frameTime) {
        FrameTimer frameTimer = this.frameTimer;
        boolean lastFrame = false;

        // A null timer means reset already released it, so the caller is told to end.
        if (frameTimer == null) {
            if (AppContext.debug) {
                MDLog.e("ValueAnimator", "animateBasedOnTime " + "handler is null, " +
                        ended + " " + started + " " + (Looper.getMainLooper() == Looper.myLooper()));
            }
            return true;
        }

        if (running) {
            float fraction;
            final long timeElapsed = frameTime - startTime;

            final long duration = this.duration;

            if (duration > 0) {
                fraction = (float) timeElapsed / (float) duration;
            } else {
                // 0 duration animation, just play one frame, then stop it.
                fraction = 1f;
            }

            // True when the integer part grew since the previous frame, meaning an iteration
            // boundary was crossed.
            boolean currentIteration = (int) fraction > (int) currentFraction;

            // Example: repeatCount 1 and fraction 2.1 give 2.1 >= 2, so every iteration is done.
            boolean allLoopEnd = fraction >= (repeatCount + 1) && repeatCount != -1;

            if (duration != 0) {
                // The fraction is snapped to the integer so this frame shows the exact end of the
                // finished iteration: 1.07 becomes 1.0, which getFractionInIteration maps to 1 of
                // iteration 0.
                if (currentIteration && !allLoopEnd) {
                    // if we get a new iteration, we need apply last frame before going to next iteration.
                    fraction = (int) fraction;
                    notifyRepeat();
                    scheduleNextFrame();
                } else if (!allLoopEnd) {
                    // Time left in the current iteration. Example: duration 300, elapsed 290 and
                    // frame delay 16 give 10, so the next frame lands on the boundary.
                    long lastFrameDelay = (duration - timeElapsed % duration);

                    if (lastFrameDelay < frameDelay)
                        frameTimer.setNextDelay(lastFrameDelay);
                    else
                        frameTimer.setNextDelay(frameDelay);
                } else {
                    lastFrame = true;
                }
            } else {
                lastFrame = true;
            }
            // currentFraction must be updated before the next frame, because the boundary test
            // above compares against it.
            currentFraction = clampFraction(fraction);
            final float innerIterationFraction = getFractionInIteration(this.currentFraction);
            applyFraction(innerIterationFraction);
        }
        return lastFrame;
    }

    /**
     * The raw fraction goes to the holder, which uses it to pick a value segment, and the
     * interpolated value drives the result. Listeners are called on a copy of the list, so a
     * listener may add or remove listeners during its callback.
     */
    public void applyFraction(float fraction) {
        final float d = interpolator.getInterpolation(fraction);

        if (valuesHolder != null) {
            valuesHolder.setFraction(fraction);
            valuesHolder.updateAnimatedValue(d);
        }
        if (updateListeners != null) {
            final ArrayList<UpdateListener> listeners = (ArrayList<UpdateListener>) this.updateListeners.clone();
            final int count = listeners.size();
            for (int index = 0; index < count; index++) {
                listeners.get(index).onAnimationUpdate(this);
            }
        }
    }

    /**
     * Example: repeatCount 1 clamps 2.4 to 2 and -0.1 to 0; with repeatCount -1 only negatives are
     * changed.
     */
    public final float clampFraction(float f) {
        if (f < 0) {
            f = 0;
        } else if (repeatCount != -1)
            f = Math.min(f, repeatCount + 1);
        return f;
    }

    /**
     * The ended flag makes repeat calls do nothing. If the animation never ran, markRunning sends
     * start first so listeners always see start before end. Zeroing lastFrameTime makes the next
     * start detect its first frame again.
     */
    public final void reset() {
        if (ended) {
            return;
        }
        ended = true;
        FrameTimer frameTimer = this.frameTimer;
        if (frameTimer != null) {
            frameTimer.release();
            this.frameTimer = null;
        }
        paused = false;
        if (!running) {
            markRunning();
        }
        notifyEnd();
        this.running = false;
        this.started = false;
        this.initialized = false;
        this.reversing = false;
        this.lastFrameTime = 0;
    }

    /**
     * An exact integer above zero is the end of the previous iteration: 2.0 gives 1, 2.3 gives 2,
     * and 0 gives 0.
     */
    public final int getIterationIndex(float fraction) {
        fraction = clampFraction(fraction);

        final double iterationFractionDouble = fraction;
        final double iterationDouble = Math.floor(iterationFractionDouble);
        // if it's an integer, then we are the end of an iteration. but not the end of an animation.
        // so the index of iteration, less one.
        int iteration = (int) (iterationFractionDouble == iterationDouble && fraction > 0 ? iterationDouble - 1 : iterationDouble);
        return iteration;
    }

    /**
     * Example with REVERSE and repeatCount 2: 1.25 is iteration 1 with 0.25 into it, which is
     * reversed to 0.75.
     */
    public final float getFractionInIteration(float fraction) {
        fraction = clampFraction(fraction);

        int iteration = getIterationIndex(fraction);
        float f = fraction - iteration;
        return isReverseIteration(iteration) ? 1f - f : f;
    }

    public final void scheduleNextFrame() {
        // Capping at the duration means a zero-duration animation schedules its single frame with
        // no delay.
        if (frameDelay > duration) {
            frameTimer.setNextDelay(duration);
        } else {
            frameTimer.setNextDelay(frameDelay);
        }
    }

    @Override
    public void pause() {
        boolean previouslyPaused = paused;
        super.pause();
        // Only the switch into the paused state resets the marker: pausedFrameTime -1 means no
        // frame has arrived since the pause.
        if (!previouslyPaused && paused) {
            pausedFrameTime = -1;
            frameCallbackPending = false;
            if (frameTimer != null) {
                pauseStartTime = frameTimer.currentTimeMill();
            }
        }
    }

    public final boolean isReverseIteration(int iteration) {
        // In REVERSE mode odd iterations play backwards, and all iterations swap when reversing is
        // set; iteration 0, indexes past the last iteration and other modes just return reversing.
        if (iteration > 0 && repeatMode == ValueAnimator.REVERSE &&
                (iteration < (repeatCount + 1) || repeatCount == -1)) {
            return reversing ? iteration % 2 == 0 : iteration % 2 != 0;
        } else {
            return reversing;
        }
    }

    public final void startAnimation(boolean reverse) {
        if (Looper.myLooper() == null) {
            throw new AndroidRuntimeException("Animators may only be run on Looper threads");
        }

        reversing = reverse;
        started = true;
        paused = false;
        running = false;
        ended = false;
        // A timer left over means the previous run was never reset; debug builds throw, other
        // builds release it and start fresh.
        if (frameTimer != null) {
            if (AppContext.debug) {
                throw new IllegalStateException("this animation is started once but not ended or canceled. please call cancel or end before start.\n" +
                        "中文：如果animator实例是同一个，在调用start前要确保这个animator已经被cancel或end了。");
            }
            frameTimer.release();
        }
        frameTimer = new FrameTimer();
        frameTimer.setAnimationFrameCallback(this);
        // The timer gets its callback and first delay before startDelay starts it, and markRunning
        // then sends start.
        frameDelay = 1000 / fps;
        scheduleNextFrame();
        frameTimer.startDelay(startDelay);

        markRunning();
    }

    public void removeAllUpdateListeners() {
        if (updateListeners == null) {
            return;
        }
        updateListeners.clear();
        updateListeners = null;
    }

    public void removeUpdateListener(UpdateListener listener) {
        if (updateListeners == null) {
            return;
        }
        updateListeners.remove(listener);
        if (updateListeners.size() == 0) {
            updateListeners = null;
        }
    }

    @Override
    public void resume() {
        if (Looper.myLooper() == null) {
            throw new AndroidRuntimeException("Animators may only be resumed from the" +
                    " same thread that the animator was started on");
        }
        // Nothing happens unless paused and not already resuming. If no frame came during the
        // pause, pausedFrameTime is -1 and the callback was never removed, so there is nothing to
        // restart.
        if (paused && !frameCallbackPending) {
            frameCallbackPending = true;

            // Frame time need to be rebased, as frame delay accounts for time between
            // pauses.
            if (pausedFrameTime > 0) {
                final FrameTimer frameTimer = this.frameTimer;
                if (frameTimer != null) {
                    frameTimer.setAnimationFrameCallback(this);
                    // The delay is the gap between the pause call and the paused frame on the
                    // timer's clock.
                    frameTimer.startDelay(pausedFrameTime - pauseStartTime);
                }
            }
        }
        super.resume();
    }

    /**
     * Used wherever a start notification must come before end or cancel; it also clears ended and
     * rewinds currentFraction.
     */
    public final void markRunning() {
        this.ended = false;
        this.running = true;
        this.currentFraction = 0;
        notifyStart();
    }

    public void setEvaluator(TypeEvaluator evaluator) {
        if (valuesHolder == null) {
            valuesHolder = new ValuesHolder();
        }
        valuesHolder.setTypeEvaluator(evaluator);
    }

    /**
     * Null or empty input is ignored, so earlier values stay in place.
     */
    public void setFloatValues(float... values) {
        if (values == null || values.length == 0) {
            return;
        }

        if (valuesHolder == null) {
            valuesHolder = new ValuesHolder();
        }
        valuesHolder.setFloatValues(values);
    }

    @Override
    public void setFps(@IntRange(from = 1, to = 60) int fps) {
        super.setFps(fps);
        // Reads this.fps after super.setFps, so the value kept by the superclass is used; 1 fps
        // gives 1000 ms, and a running timer picks it up at once.
        frameDelay = 1000 / this.fps;
        final FrameTimer timer = this.frameTimer;
        if (timer != null) {
            timer.setNextDelay(frameDelay);
        }
    }

    public void setIntValues(int... values) {
        if (values == null || values.length == 0) {
            return;
        }

        if (valuesHolder == null) {
            valuesHolder = new ValuesHolder();
        }
        valuesHolder.setIntValues(values);
    }

    @Override
    public void setInterpolator(TimeInterpolator value) {
        if (value != null) {
            interpolator = value;
        } else {
            interpolator = new LinearInterpolator();
        }
    }

    public void setObjectValues(TypeEvaluator evaluator, Object... values) {
        if (values == null || values.length == 0) {
            return;
        }

        if (valuesHolder == null) {
            valuesHolder = new ValuesHolder();
        }
        valuesHolder.setValues(values);

        valuesHolder.setTypeEvaluator(evaluator);
    }

    public void setRepeatCount(int value) {
        repeatCount = value;
    }

    public void setRepeatMode(int value) {
        repeatMode = value;
    }

    @Override
    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    @Override
    public void start() {
        this.startAnimation(false);
    }

    @Override
    public AnimatorBase setDuration(long duration) {
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " +
                    duration);
        }
        this.duration = duration;
        return this;
    }

    @Override
    public AnimatorBase clone() {
        final AnimatorBase anim = (AnimatorBase) super.clone();
        if (this.updateListeners != null) {
            anim.updateListeners = new ArrayList<UpdateListener>(this.updateListeners);
        }
        anim.reversing = false;
        anim.started = false;
        anim.running = false;
        anim.paused = false;
        anim.frameCallbackPending = false;
        anim.frameTimer = null;
        anim.startTime = 0;
        anim.initialized = false;
        anim.ended = false;
        anim.pausedFrameTime = 0;
        anim.lastFrameTime = 0;
        anim.currentFraction = 0;
        anim.startFraction = 0;
        if (this.valuesHolder != null) {
            anim.valuesHolder = this.valuesHolder.clone();
        }
        return anim;
    }

}
