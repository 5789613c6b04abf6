/*
 * Timer task that resets the filter's cycle state to 0 and re-enables motion, then, if needed,
 * schedules a task that switches motion off again.
 */
package app.motion.filter;

import com.galravan.mdlog.MDLog;

import java.util.TimerTask;

/**
 * 大周期重置任务
 */
public class MotionCycleTask extends TimerTask {
    public final MotionFilter filter;

    public MotionCycleTask(MotionFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        MDLog.d("MotionFilter", "大周期时间到了，状态重置，开启运动." + " moveLoopInterval=" + MotionFilter.getMoveLoopInterval(filter) + ", moCam_moveT=" + MotionFilter.getMoveCamTime(filter));
        // 重置状态
        MotionFilter.setCycleState(filter, 0);
        MotionFilter.setMotionEnabled(filter, true);
        // Motion is cut off early only when the loop interval is shorter than the camera move
        // time.
        if (MotionFilter.getMoveLoopInterval(filter) < MotionFilter.getMoveCamTime(filter)) {
            MotionFilter.getTimer(filter).purge();
            // The interval is in seconds, so 3 gives a 3000 ms delay before the stop task runs.
            MotionFilter.getTimer(filter).schedule(new MotionStopTask(this), MotionFilter.getMoveLoopInterval(filter) * 1000);
        }
    }
}
