/*
 * Runnable that, when run, starts the animator fetched from its host through a static accessor.
 */
package app.motion.filter;

public class AnimationStartTask implements Runnable {
    public final AnimationHost owner;

    public AnimationStartTask(AnimationHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AnimationHost.getAnimator(owner).start();
    }
}
