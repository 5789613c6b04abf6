package app.widget.anim;

import android.animation.AnimatorSet;

/**
 * An animation of panel views: the animators are put together on the agent, then run with one
 * duration.
 */
public interface PanelAnimator {

    PanelAnimator setDuration(long duration);

    AnimatorSet getAnimatorAgent();

    void start();
}
