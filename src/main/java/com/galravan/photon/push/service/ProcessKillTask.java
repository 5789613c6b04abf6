/*
 * Runnable that ends the whole current process by killing its own pid, rather than only stopping a
 * service.
 */
package com.galravan.photon.push.service;

import android.os.Process;

public final class ProcessKillTask implements Runnable {

	private PushService service;

	public ProcessKillTask(PushService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		Process.killProcess(Process.myPid());
	}
}
