package com.galravan.photon.push;

import android.content.Context;

import com.galravan.photon.push.notification.MoNotify;
import com.galravan.photon.push.util.AppContextHolder;

/**
 * Stand-in for the Photon push SDK's entry point (com.galravan.photon.push.PhotonPushManager), whose
 * push service and vendor channels no registry here serves. It keeps the receiver, app key and alias
 * it is given and connects to the push server stand-in (PushServer) under the alias; a message the
 * server delivers is offered to the receiver and, unless the receiver takes it, shown through
 * NotificationHelper. Registering hands out no device token (there is no vendor channel).
 */
public final class PhotonPushManager {

    public static final int COMMAND_REGISTER = 1;
    public static final int COMMAND_ALIAS = 2;
    public static final int COMMAND_UNALIAS = 3;
    public static final int RESULT_OK = 0;

    /** The app key given to init. */
    public static String APP_ID;
    /** The app's receiver, which picks the notification icons. */
    public static PushMessageReceiver iconProvider;

    private static final PhotonPushManager INSTANCE = new PhotonPushManager();

    private Context context;
    private PushMessageReceiver receiver;
    private String alias;

    private PhotonPushManager() {
    }

    public static PhotonPushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appKey, PushMessageReceiver receiver) {
        this.context = context == null ? null : context.getApplicationContext();
        AppContextHolder.setContext(this.context);
        APP_ID = appKey;
        iconProvider = receiver;
        this.receiver = receiver;
    }

    public void register() {
        report(COMMAND_REGISTER);
    }

    public void setAlias(String alias) {
        synchronized (this) {
            if (this.alias != null) PushServer.unbind(this.alias, this);
            this.alias = alias;
            if (alias != null) PushServer.bind(alias, this);
        }
        report(COMMAND_ALIAS);
    }

    public void unAlias(String alias) {
        synchronized (this) {
            if (alias != null && alias.equals(this.alias)) {
                PushServer.unbind(alias, this);
                this.alias = null;
            }
        }
        report(COMMAND_UNALIAS);
    }

    public synchronized String getAlias() {
        return alias;
    }

    /** A message from the push server: the receiver may take it, else it becomes a notification. */
    void onNotify(MoNotify notify) {
        PushMessageReceiver r;
        Context c;
        synchronized (this) {
            r = receiver;
            c = context;
        }
        if (r == null || c == null || r.onNotificationShow(notify)) return;
        NotificationHelper.showNotify(c, notify);
    }

    private void report(int command) {
        PushMessageReceiver r;
        synchronized (this) {
            r = receiver;
        }
        if (r != null) r.onCommand(command, RESULT_OK, null);
    }
}
