/*
 * A Kit that creates one LagWatcher when started, passes each LagLog the watcher reports to
 * recordLog, and stops and drops the watcher when the kit stops.
 */
package com.galravan.radar.lag.lag;

import com.galravan.radar.core.Kit;

/**
 * 卡顿数据收集器
 */
public class LagKit extends Kit {

    private LagWatcher mLagWatcher; //卡顿监听器

    @Override
    public void innerStart() {

        // The null check makes repeated innerStart calls no-ops until stop() clears the field.
        if (mLagWatcher == null) {
            mLagWatcher = new LagWatcher();

            //设置监听器
            mLagWatcher.setLagListener(new LagWatcher.LagListener() {
                @Override
                public void onLag(LagLog lagLog) {
                    recordLog(lagLog);
                }
            });

            mLagWatcher.start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if (mLagWatcher != null) {
            mLagWatcher.stop();
            mLagWatcher = null;
        }
    }

    @Override
    public int getType() {
        return 1;
    }
}
