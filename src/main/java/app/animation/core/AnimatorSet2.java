/*
 * Groups property animators so that one progress value drives all of them: setProgress passes it
 * to each animator's setValue in insertion order.
 */
package app.animation.core;

import java.util.ArrayList;
import java.util.List;

public class AnimatorSet2{
    public List<PropertyAnimator> animations = new ArrayList<>();

    public void addAnimation(PropertyAnimator animation) {
        animations.add(animation);
    }

    public void setProgress(float progress){
        for (PropertyAnimator animation : animations) {
            animation.setValue(progress);
        }
    }
}
