/*
 * Packet receiver that parses the payload as an Envelope2, takes its NotifyV2 field, and hands it
 * to PushDispatcher only when the package named by its value is installed.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.baseim.push.PacketReceiver;
import com.galravan.photon.push.PushDispatcher;
import com.galravan.photon.push.util.PackageChecker;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.Envelope;
import app.proto.Envelope2;

public final class ExtPacketReceiver implements PacketReceiver {

	private PushService service;

	public ExtPacketReceiver(PushService service) {
		this.service = service;
	}

	@Override
	public final void onReceivePacket(byte[] payload) {
		try {
			Envelope ext = Envelope2.fromBytes(payload).getNotifyV2();
			// A target that is not installed is logged and dropped instead of dispatched.
			if (PackageChecker.isInstalled(ext.getValue())) {
				PushDispatcher.dispatchEnvelope(ext);
			} else {
				MDLog.e("MoPush-Notify", "pkg[%s] uninstall", ext.getValue());
			}
		} catch (InvalidProtocolBufferException e) {
			// A malformed payload is logged and dropped.
			MDLog.printErrStackTrace("MoPush-", e);
		}
	}
}
