package lib.cert.base.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animations of the face certification screens.
 */
public class CertAnimUtils {
    private static final long SCALE_DURATION = 300;

    /** Scales the view in both directions from one factor to the other, then calls the listener. */
    public static Animator scaleAnim(View view, float from, float to, SimpleAnimatorListener listener) {
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
        set.setDuration(SCALE_DURATION);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
        return set;
    }

    /** Animator listener whose callers override only the events they need. */
    public abstract static class SimpleAnimatorListener extends AnimatorListenerAdapter {
    }
}
