/*
 * Runnable that cancels the job's animator when run, doing nothing if the job has none.
 */
package app.motion.filter;

/**
 * 任务关闭
 */
public class JobCancelTask implements Runnable {
    public final MotionFilterJob job;

    public JobCancelTask(MotionFilterJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        if (MotionFilterJob.getAnimator(job) != null) MotionFilterJob.getAnimator(job).cancel();
    }
}
