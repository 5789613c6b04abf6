package com.galravan.photon.push;

import com.galravan.photon.push.notification.MoNotify;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Photon push server: it knows which client (in this process) holds which alias and
 * delivers a message sent to an alias, in the JSON form of MoNotify, to that client.
 */
public final class PushServer {

    private static final Map<String, PhotonPushManager> byAlias = new HashMap<>();

    private PushServer() {
    }

    static synchronized void bind(String alias, PhotonPushManager client) {
        byAlias.put(alias, client);
    }

    static synchronized void unbind(String alias, PhotonPushManager client) {
        byAlias.remove(alias, client);
    }

    /** Sends the message to the alias; false when no client holds it. */
    public static boolean sendToAlias(String alias, String message) throws JSONException {
        MoNotify notify = MoNotify.fromJson(message);
        PhotonPushManager client;
        synchronized (PushServer.class) {
            client = byAlias.get(alias);
        }
        if (client == null) return false;
        client.onNotify(notify);
        return true;
    }
}
