/*
 * Packet receiver that parses the payload as an Envelope2, takes its Notify message, and
 * dispatches it only when the package named by its subject is installed. When dispatch returns
 * true, PushManager is told of the receipt, with the message's summary and count.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.baseim.push.PacketReceiver;
import com.galravan.photon.push.PushDispatcher;
import com.galravan.photon.push.PushManager;
import com.galravan.photon.push.util.PackageChecker;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.Envelope2;
import app.proto.NotifyMessage;

public final class NotifyV2PacketReceiver implements PacketReceiver {

	private PushService service;

	public NotifyV2PacketReceiver(PushService service) {
		this.service = service;
	}

	@Override
	public final void onReceivePacket(byte[] payload) {
		try {
			NotifyMessage notifyMessage = Envelope2.fromBytes(payload).getNotify();
			if (PackageChecker.isInstalled(notifyMessage.getSubject())) {
				// A false result from dispatch skips the receipt notice.
				if (PushDispatcher.dispatchNotify(notifyMessage)) {
					PushManager.getInstance().notifyReceived(notifyMessage.getSummary(), notifyMessage.getCount());
				}
			} else {
				MDLog.e("MoPush-Notify", "pkg[%s] uninstall", notifyMessage.getSubject());
			}
		} catch (InvalidProtocolBufferException e) {
			MDLog.printErrStackTrace("MoPush-", e);
		}
	}
}
