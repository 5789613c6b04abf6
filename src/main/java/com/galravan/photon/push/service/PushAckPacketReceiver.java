/*
 * Packet receiver that parses the payload as an Envelope2, takes its MsgV2 session info, and
 * passes it to PushDispatcher only when the package named by its detail field is installed.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.baseim.push.PacketReceiver;
import com.galravan.photon.push.PushDispatcher;
import com.galravan.photon.push.util.PackageChecker;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.Envelope2;
import app.proto.SessionInfo;

public final class PushAckPacketReceiver implements PacketReceiver {

	private PushService service;

	public PushAckPacketReceiver(PushService service) {
		this.service = service;
	}
	
	@Override
	public final void onReceivePacket(byte[] payload) {
		try {
			SessionInfo sessionInfo = Envelope2.fromBytes(payload).getMsgV2();
			// Otherwise the session is logged as belonging to a package that is not installed, and
			// it is dropped.
			if (PackageChecker.isInstalled(sessionInfo.getDetail())) {
				PushDispatcher.dispatchSession(sessionInfo);
			} else {
				MDLog.e("MoPush-Notify", "pkg[%s] uninstall", sessionInfo.getDetail());
			}
		} catch (InvalidProtocolBufferException e) {
			MDLog.printErrStackTrace("MoPush-", e);
		}
	}
}
