/*
 * Base for ANR detectors: subclasses implement start and stop and report through the registered
 * listener. They pass either a confirmed ANR, which is wrapped into an ANRLog with page data, or a
 * bare notification.
 */
package com.galravan.radar.lag.anr;

public abstract class ANRWatcher {

    private ANRListener mANRListener;

    public abstract void start();

    public abstract void stop();

    public void invokeANRListener(ANR anr) {
        if (anr == null || mANRListener == null) {
            return;
        }
        ANRLog log = new ANRLog();
        ANRUtil.configANRLog(log, anr);
        mANRListener.onANR(log);
    }

    public void invokeANRListenerForBusiness() {
        ANRListener anrListener = mANRListener;
        if (anrListener == null) {
            return;
        }
        anrListener.onANR();
    }

    public void setANRListener(ANRListener anrListener) {
        mANRListener = anrListener;
    }

    public interface ANRListener {
        void onANR();
        void onANR(ANRLog log);
    }
}
