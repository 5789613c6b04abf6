/*
 * Runnable that starts the job's animator when run, doing nothing if the job has none yet.
 */
package app.motion.filter;

/**
 * 任务开始
 */
public class JobStartTask implements Runnable {
    public final MotionFilterJob job;

    public JobStartTask(MotionFilterJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        if (MotionFilterJob.getAnimator(job) != null) MotionFilterJob.getAnimator(job).start();
    }
}
