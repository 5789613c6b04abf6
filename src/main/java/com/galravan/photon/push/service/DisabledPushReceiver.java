/*
 * Push receiver that does nothing: the command and token callbacks are empty, and each of the five
 * vendor-push checks returns false.
 */
package com.galravan.photon.push.service;

import com.galravan.photon.push.PushMessageReceiver;

public final class DisabledPushReceiver extends PushMessageReceiver {

	/**
	 * Command results and tokens are dropped without being logged.
	 */
	@Override
	public final void onCommand(int requestCode, int result, String command) {
		/* NOP */
	}

	@Override
	public final void onToken(int pushType, String token, String pkg) {
		/* NOP */
	}

	@Override
	public final boolean isMiPushOpen() {
		return false;
	}

	@Override
	public final boolean isMeizuPushOpen() {
		return false;
	}

	@Override
	public final boolean isOppoPushOpen() {
		return false;
	}

	@Override
	public final boolean isVivoPushOpen() {
		return false;
	}

	@Override
	public final boolean isHuaweiPushOpen() {
		return false;
	}
}
