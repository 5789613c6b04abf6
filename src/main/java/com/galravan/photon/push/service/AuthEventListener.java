/*
 * Auth callback that stops the given PushService when the event code is 409 or 403; any other code
 * is ignored.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.AuthListener;

public final class AuthEventListener implements AuthListener {

	private PushService service;

	public AuthEventListener(PushService service) {
		this.service = service;
	}

	@Override
	public final void onAuthEvent2(int kickedOrInvalid) {
		if (kickedOrInvalid == 409 || kickedOrInvalid == 403) {
			MDLog.i("MoPush-IM", "PushService stopSelf onAuthEvent(%d)", kickedOrInvalid);
			service.stopSelf();
		}
	}
}
