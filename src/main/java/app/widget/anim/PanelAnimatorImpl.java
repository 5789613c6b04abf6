package app.widget.anim;

import android.animation.AnimatorSet;

/**
 * PanelAnimator on one AnimatorSet.
 */
public class PanelAnimatorImpl implements PanelAnimator {

    public final AnimatorSet animatorSet = new AnimatorSet();

    @Override
    public PanelAnimator setDuration(long duration) {
        animatorSet.setDuration(duration);
        return this;
    }

    @Override
    public AnimatorSet getAnimatorAgent() {
        return animatorSet;
    }

    @Override
    public void start() {
        animatorSet.start();
    }
}
