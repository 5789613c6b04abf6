/*
 * Loads the large notification icon for a NotifyTask's notify.icon through
 * PhotonPushManager.iconProvider as a Callable that NotifyTask submits; any Throwable is logged
 * and turns into a null result, which makes NotifyTask use the app icon instead.
 */
package com.galravan.photon.push;

import android.graphics.Bitmap;

import com.galravan.mdlog.MDLog;

import java.util.concurrent.Callable;

/**
 * 拉取推送大图
 */
public final class LargeIconTask implements Callable {
    private NotifyTask task;

    public LargeIconTask(NotifyTask notifyTask) {
        this.task = notifyTask;
    }

    private Bitmap loadLargeIcon() {
        Bitmap bm = null;
        try {
            bm = PhotonPushManager.iconProvider.getLargeIcon(task.notify.icon);
        } catch (Throwable ex) {
            MDLog.printErrStackTrace("MoPush-Notify", ex);
        }
        return bm;
    }

    @Override
    public final Object call() {
        return loadLargeIcon();
    }
}
