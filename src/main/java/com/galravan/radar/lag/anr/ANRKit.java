/*
 * Kit that creates an ANR watcher from ANRWatcherFactory on the first start, registers itself as
 * the watcher's listener and releases the watcher on stop. Detected ANRs arrive as ANRLog objects,
 * which go to recordLog. The no-argument notification is only forwarded to the optional callback.
 */
package com.galravan.radar.lag.anr;

import com.galravan.radar.core.Kit;

public class ANRKit extends Kit implements ANRWatcher.ANRListener {
    private ANRWatcher mANRWatcher;
    private IANRCallback mANRCallback;

    @Override
    public void innerStart() {
        if (mANRWatcher == null) {
            mANRWatcher = ANRWatcherFactory.create();
            mANRWatcher.setANRListener(this);
            mANRWatcher.start();
        }
    }

    @Override
    public void onANR() {
        if (null != mANRCallback) {
            mANRCallback.onANR();
        }
    }

    public ANRKit setANRCallback(IANRCallback anrCallback) {
        mANRCallback = anrCallback;
        return this;
    }

    @Override
    public void stop() {
        super.stop();
        if (mANRWatcher != null) {
            mANRWatcher.stop();
            mANRWatcher = null;
        }
    }

    @Override
    public void onANR(ANRLog log) {
        recordLog(log);
    }

    @Override
    public int getType() {
        // Type 3 matches ANRLog.getType.
        return 3;
    }

    public interface IANRCallback {
        void onANR();
    }
}
