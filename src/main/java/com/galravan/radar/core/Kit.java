/*
 * Base for monitoring kits: each subclass gives a numeric type and an innerStart body, while start
 * blocks a second start, sets the running flag, logs and then calls innerStart; records go through
 * recordLog to the shared log manager.
 */
package com.galravan.radar.core;

import com.galravan.radar.core.log.RadarLogManager;
import com.galravan.radar.core.util.RadarDebugger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class Kit {

    public static final int TYPE_LAG = 1;

    public static final int TYPE_PAGE_SPEED = 2;

    public static final int TYPE_ANR = 3;

    public static final int TYPE_MEMORY_ALERT = 4;

    public static final int TYPE_MEMORY_LEAK = 5;

    // 标记当前Kit是否开启
    private boolean isRunning = false;

    public abstract int getType();

    public boolean isRunning(){
        return isRunning;
    }

    public abstract void innerStart();

    public final void recordLog(IRadarLog log) {
        RadarLogManager.getInstance().add(log);
    }

    /**
     * isRunning is set before innerStart, so a repeated start returns early; stop only clears the
     * flag and calls nothing on the subclass.
     */
    public final void start() {
        if(isRunning){
            RadarDebugger.e(getClass().getSimpleName() + " 已经开启，不要重复开启!!!");
            return;
        }
        isRunning = true;
        RadarDebugger.d("start kit: " + getType());
        innerStart();
    }

    public void stop() {
        isRunning = false;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }
}
