/*
 * Started service that reads a string extra named data from the start intent and runs it as a
 * CommandTask on TaskScheduler; it cannot be bound.
 */
package com.galravan.photon.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.notification.MoNotify;
import com.galravan.photon.push.util.TaskScheduler;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SchedulerPushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		VdsAgent.onServiceStartCommand(this, intent, flags, startId);

		// A null intent, an unreadable extra or a missing command ends the start without
		// scheduling anything.
		if (intent == null)
			return super.onStartCommand(intent, flags, startId);

		// Extras are unparcelled all at once, so a class loader that knows MoNotify is set before
		// any extra is read.
		intent.setExtrasClassLoader(MoNotify.class.getClassLoader());
		String command;
		try {
			command = intent.getStringExtra("data");
		} catch (Exception e) {
			e.printStackTrace();
			return super.onStartCommand(intent, flags, startId);
		}

		if (command == null)
			return super.onStartCommand(intent, flags, startId);

		try {
			TaskScheduler.execute(new CommandTask(SchedulerPushService.this, command));
		} catch (Throwable e) {
			MDLog.printErrStackTrace("MoPush-Channel", e);
		}

		return super.onStartCommand(intent, flags, startId);
	}
}
