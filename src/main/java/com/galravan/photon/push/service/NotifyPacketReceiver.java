/*
 * Packet receiver that parses the payload as an Envelope2, takes its Msg message, and dispatches
 * it only when the package named by its subject is installed. When dispatch returns true,
 * PushManager is told of the receipt, with the message's summary and count.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.baseim.push.PacketReceiver;
import com.galravan.photon.push.PushDispatcher;
import com.galravan.photon.push.PushManager;
import com.galravan.photon.push.util.PackageChecker;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.Envelope2;
import app.proto.MsgMessage;

public final class NotifyPacketReceiver implements PacketReceiver {

	private PushService service;

	public NotifyPacketReceiver(PushService service) {
		this.service = service;
	}

	@Override
	public final void onReceivePacket(byte[] payload) {
		try {
			MsgMessage msgMessage = Envelope2.fromBytes(payload).getMsg();
			if (PackageChecker.isInstalled(msgMessage.getSubject())) {
				// A false result from dispatch skips the receipt notice.
				if (PushDispatcher.dispatchMessage(msgMessage)) {
					PushManager.getInstance().notifyReceived(msgMessage.getSummary(), msgMessage.getCount());
				}
			} else {
				MDLog.e("MoPush-Notify", "pkg[%s] uninstall", msgMessage.getSubject());
			}
		} catch (InvalidProtocolBufferException e) {
			MDLog.printErrStackTrace("MoPush-", e);
		}
	}
}
