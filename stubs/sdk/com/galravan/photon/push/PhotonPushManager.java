package com.galravan.photon.push;

import android.content.Context;

/**
 * Stand-in for the Photon push SDK's entry point (com.galravan.photon.push.PhotonPushManager), whose
 * push service, vendor channels and server connection no registry here serves. It keeps the
 * receiver, app key and alias it is given; register has no push service to reach, so the receiver
 * hears the register command fail with the reason and no device token is ever handed out.
 */
public final class PhotonPushManager {

    public static final int COMMAND_REGISTER = 1;
    public static final int COMMAND_ALIAS = 2;
    public static final int COMMAND_UNALIAS = 3;
    public static final int RESULT_NO_SERVICE = -1;
    static final String NO_SERVICE = "push service is not available";

    private static final PhotonPushManager INSTANCE = new PhotonPushManager();

    private Context context;
    private String appKey;
    private PushMessageReceiver receiver;
    private String alias;

    private PhotonPushManager() {
    }

    public static PhotonPushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appKey, PushMessageReceiver receiver) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appKey = appKey;
        this.receiver = receiver;
    }

    public void register() {
        report(COMMAND_REGISTER);
    }

    public void setAlias(String alias) {
        synchronized (this) {
            this.alias = alias;
        }
        report(COMMAND_ALIAS);
    }

    public void unAlias(String alias) {
        synchronized (this) {
            if (alias != null && alias.equals(this.alias)) this.alias = null;
        }
        report(COMMAND_UNALIAS);
    }

    public synchronized String getAlias() {
        return alias;
    }

    private void report(int command) {
        PushMessageReceiver r;
        synchronized (this) {
            r = receiver;
        }
        if (r != null) r.onCommand(command, RESULT_NO_SERVICE, NO_SERVICE);
    }
}
