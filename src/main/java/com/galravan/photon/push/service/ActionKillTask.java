/*
 * Runnable that logs an error naming the action, source package, saved device id and current
 * channel id, then stops the service held by the given MsgSendBinder.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;

public final class ActionKillTask implements Runnable {

	private String action;
	private String pkg;
	private String deviceId;
	private String channelId;
	private MsgSendBinder owner;

	public ActionKillTask(MsgSendBinder owner, String action, String pkg, String savedDeviceId, String curChannelId) {
		this.owner = owner;
		this.action = action;
		this.pkg = pkg;
		this.deviceId = savedDeviceId;
		this.channelId = curChannelId;
	}

	@Override
	public final void run() {
		MDLog.e("MoPush-Channel", "MsgSendBinder executeAction[%s] kill due to : fromPkg[%s] savedDeviceId[%s] != channelId[%s]", action, pkg, deviceId, channelId);
		// The service is reached through the binder's field, so owner must not be null.
		owner.service.stopSelf();
	}
}
