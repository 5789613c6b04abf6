/*
 * Receives debug statistics text through IStatisticReporter.log and ignores null. Each message is
 * logged under MoPush-STATISTIC and written with MMFileHelper under mmpush_sdk; any Throwable is
 * logged, not thrown.
 */
package com.galravan.photon.push;

import com.galravan.mdlog.MDLog;
import com.mm.mmfile.MMFileHelper;
import com.galravan.photon.push.thirdparty.IStatisticReporter;

/**
 * 调试数据上报工具
 */
public final class PushStatisticReporter implements IStatisticReporter {
    private PhotonPushManager manager;

    public PushStatisticReporter(PhotonPushManager manager) {
        this.manager = manager;
    }

    @Override
    public final void log(String message) {
        if (message == null) {
            return;
        }
        try {
            MDLog.i("MoPush-STATISTIC", message);

            MMFileHelper.write("mmpush_sdk", message);
        } catch (Throwable ex) {
            MDLog.printErrStackTrace("MoPush-STATISTIC", ex);
        }
    }
}
