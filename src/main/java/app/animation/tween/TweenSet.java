/*
 * Groups tweens so that one start call and one clock time drive all of them, while each tween
 * keeps its own delay, duration and running state.
 */
package app.animation.tween;

import java.util.ArrayList;
import java.util.List;

public class TweenSet {
    public List<Tween> tweens = new ArrayList<>();

    public TweenSet() {
    }

    public void addAnimation(Tween tween) {
        tweens.add(tween);
    }

    public void animateBasedOnTime(long currentTime) {
        for (Tween animation : tweens) {
            animation.animateBasedOnTime(currentTime);
        }
    }

    public void start() {
        for (Tween animation : tweens) {
            animation.start();
        }
    }
}
