package com.galravan.photon.push;

import android.graphics.Bitmap;

import com.galravan.photon.push.msg.MoMessage;
import com.galravan.photon.push.notification.MoNotify;

/**
 * Stand-in for the Photon push SDK's callback (com.galravan.photon.push.PushMessageReceiver): the
 * app's hooks for command results, tokens, notifications and pass-through messages, and its choice
 * of vendor channels. The defaults leave notifications to the SDK, load no large icon and open no vendor
 * channel.
 */
public abstract class PushMessageReceiver {

    public void onCommand(int commandMark, int resultCode, String reason) {
    }

    public void onToken(int vendorMark, String token, String type) {
    }

    public boolean onNotificationShow(MoNotify notify) {
        return false;
    }

    public boolean onNotificationMessageClicked(MoNotify notificationMessage) {
        return false;
    }

    public void onReceivePassThroughMessage(MoMessage moMessage) {
    }

    public int getSmallIcon(String message) {
        return 0;
    }

    public Bitmap getLargeIcon(String icon) {
        return null;
    }

    public boolean isMiPushOpen() {
        return false;
    }

    public boolean isHuaweiPushOpen() {
        return false;
    }

    public boolean isOppoPushOpen() {
        return false;
    }

    public boolean isMeizuPushOpen() {
        return false;
    }

    public boolean isVivoPushOpen() {
        return false;
    }
}
