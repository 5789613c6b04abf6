/*
 * Runs on the notify handler thread for a notification whose icon is an http(s) URL. It submits a
 * LargeIconTask to TaskScheduler and waits up to 10 seconds for the bitmap, falling back to the
 * app icon of notify.toPkg on failure. It then posts through NotificationHelper.postNotification,
 * which shows the notification and reports its status.
 */
package com.galravan.photon.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.notification.MoNotify;
import com.galravan.photon.push.util.TaskScheduler;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NotifyTask implements Runnable {
	public final MoNotify notify;
	private Context context;
	private Intent intent;
	private NotifyOptions options;
	
	public NotifyTask(MoNotify notify, Context ctx, Intent intent, NotifyOptions notifyOptions) {
		this.notify = notify;
		this.context = ctx;
		this.intent = intent;
		this.options = notifyOptions;
	}
	
	@Override
	public final void run() {
		Bitmap bitmap = null;
		
		try {
			Future<Bitmap> future = null;
			try {
				future = TaskScheduler.submit(new LargeIconTask(this));
			}
			catch (Exception ex) {
				MDLog.printErrStackTrace("MoPush-IMAGE", ex);
			}
			try {
				// A timeout, interrupt or failed load leaves bitmap null; get does not cancel the
				// load, and its later result is ignored.
				bitmap = future.get(10, TimeUnit.SECONDS);
			}
			catch (ExecutionException | InterruptedException | TimeoutException ex) {
				MDLog.printErrStackTrace("MoPush-Notify", ex);
			}
		}
		catch (Throwable ex1) {
			MDLog.printErrStackTrace("MoPush-IMAGE", ex1);
		}
		
		if (bitmap == null) {
			bitmap = NotificationHelper.getAppIcon(context, notify);
		}
		
		NotificationHelper.postNotification(context, bitmap, PhotonPushManager.iconProvider
			.getSmallIcon(notify.type),
			notify.title, notify.desc, notify.type, intent, options, notify.time, notify.data);
	}
}
