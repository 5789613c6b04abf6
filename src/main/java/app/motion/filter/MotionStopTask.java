/*
 * Timer task that turns motion off, empties the motion queue and cancels a running animator, then,
 * unless progress is past 0.99, starts a return job with the filter as listener.
 */
package app.motion.filter;

import com.galravan.mdlog.MDLog;

import java.util.TimerTask;

/**
 * 镜头归位任务
 */
public class MotionStopTask extends TimerTask {
    public final MotionCycleTask owner;

    public MotionStopTask(MotionCycleTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MDLog.d("MotionFilter", "运动上线时间到了，关闭运动.");
        MotionFilter.setMotionEnabled(owner.filter, false);
        MotionFilter.getMotionQueue(owner.filter).clear();
        if (MotionFilter.getAnimator(owner.filter) != null && MotionFilter.getAnimator(owner.filter).isRunning())
            MotionFilter.getAnimator(owner.filter).cancel();
        // Progress of 0.995 returns here, while exactly 0.99 still gets the return move.
        if (!(MotionFilter.getCurrentProgress(owner.filter) <= 0.99f)) { // 当前进度>0.99直接停止，否则强制做一个收镜动作
            return;
        }
        MDLog.d("MotionFilter", "运动上线时间到了，关闭运动." + "强制做一个收镜动作");
        MotionFilter.setBaseValue(owner.filter, MotionFilter.getBaseValue(owner.filter));
        MotionFilterJob job = new MotionFilterJob(MotionFilter.getFromValue(owner.filter), MotionFilter.getToValue(owner.filter), 1f);
        job.setMotionFilterJobListener(owner.filter);
        job.start();
        // The flag is cleared straight after start, not when the job ends.
        MotionFilter.setAnimating(owner.filter, false);

    }
}
