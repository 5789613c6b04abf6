/*
 * Runnable that cancels its host's animator when run.
 */
package app.motion.filter;

public class AnimationStopTask implements Runnable {
    public final AnimationHost owner;

    public AnimationStopTask(AnimationHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AnimationHost.getAnimator(owner).cancel();
        // A null token makes the handler drop all pending callbacks and messages.
        AnimationHost.getHandler(owner).removeCallbacksAndMessages(null);
    }
}
