package app.session.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * A value animation whose frames can be held to a frame rate: with fps set, a value is applied at
 * most fps times a second (the last value always is); with fps 0, on every frame.
 */
public abstract class BaseAnimator {

    public interface AnimatorListener {
        void onAnimationStart(BaseAnimator animation);

        void onAnimationEnd(BaseAnimator animation);

        void onAnimationCancel(BaseAnimator animation);

        void onAnimationRepeat(BaseAnimator animation);
    }

    public final ValueAnimator animator = new ValueAnimator();
    public final List<AnimatorListener> listeners = new ArrayList<>();
    public int fps;
    public long lastFrameTime = -1;

    protected BaseAnimator() {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = animation.getCurrentPlayTime();
                boolean last = animation.getAnimatedFraction() >= 1f;
                if (!last && fps > 0 && lastFrameTime >= 0 && now - lastFrameTime < 1000L / fps) {
                    return;
                }
                lastFrameTime = now;
                applyValue(animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                lastFrameTime = -1;
                for (AnimatorListener l : new ArrayList<>(listeners)) {
                    l.onAnimationStart(BaseAnimator.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (AnimatorListener l : new ArrayList<>(listeners)) {
                    l.onAnimationEnd(BaseAnimator.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (AnimatorListener l : new ArrayList<>(listeners)) {
                    l.onAnimationCancel(BaseAnimator.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (AnimatorListener l : new ArrayList<>(listeners)) {
                    l.onAnimationRepeat(BaseAnimator.this);
                }
            }
        });
    }

    /** Applies one frame's value to the target. */
    protected abstract void applyValue(Object value);

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = Math.max(0, fps);
    }

    public BaseAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public long getDuration() {
        return animator.getDuration();
    }

    public TimeInterpolator getInterpolator() {
        return animator.getInterpolator();
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void addListener(AnimatorListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AnimatorListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }

    public void end() {
        animator.end();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public boolean isStarted() {
        return animator.isStarted();
    }

    public boolean isPaused() {
        return animator.isPaused();
    }

    public Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }
}
