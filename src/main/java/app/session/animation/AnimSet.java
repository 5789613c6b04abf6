package app.session.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs BaseAnimators one after another (or together) as one set that can be paused and resumed;
 * each animator's own listeners still fire as it runs.
 */
public class AnimSet {

    public final AnimatorSet animatorSet = new AnimatorSet();

    public void playSequentially(List<? extends BaseAnimator> animators) {
        animatorSet.playSequentially(toAnimators(animators));
    }

    public void playTogether(List<? extends BaseAnimator> animators) {
        animatorSet.playTogether(toAnimators(animators));
    }

    private static List<Animator> toAnimators(List<? extends BaseAnimator> animators) {
        List<Animator> list = new ArrayList<>();
        if (animators != null) {
            for (BaseAnimator a : animators) {
                if (a != null) {
                    list.add(a.animator);
                }
            }
        }
        return list;
    }

    public void start() {
        animatorSet.start();
    }

    public void cancel() {
        animatorSet.cancel();
    }

    public void pause() {
        animatorSet.pause();
    }

    public void resume() {
        animatorSet.resume();
    }

    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    public boolean isStarted() {
        return animatorSet.isStarted();
    }

    public boolean isPaused() {
        return animatorSet.isPaused();
    }
}
