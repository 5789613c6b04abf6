package com.galravan.photon.push.notification;

/**
 * Stand-in for the Photon push SDK's notification message (com.galravan.photon.push.notification.MoNotify):
 * the fields the app's receiver reads.
 */
public class MoNotify {

    public String title;
    /** Above zero when the message asks to be shown while the app is in the foreground. */
    public int backgroundShow;
}
