/*
 * Runnable that logs an error naming the command, source package, saved device id and current
 * channel id, then calls stopSelf on the given PushService.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;

public final class ExecCommandKillTask implements Runnable {

	private PushService service;
	private String command;
	private String pkg;

	/**
	 * These two ids are only written into the log message; the task never compares them itself.
	 */
	private String deviceId;
	private String channelId;

	public ExecCommandKillTask(PushService service, String command, String pkg, String savedDeviceId, String curChannelId) {
		this.service = service;
		this.command = command;
		this.pkg = pkg;
		this.deviceId = savedDeviceId;
		this.channelId = curChannelId;
	}

	@Override
	public final void run() {
		MDLog.e("MoPush-Channel", "exeCommand[%s] kill due to : fromPkg[%s] savedDeviceId[%s] != channelId[%s]", command, pkg, deviceId, channelId);
		service.stopSelf();
	}
}
