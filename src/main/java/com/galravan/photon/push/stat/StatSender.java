package com.galravan.photon.push.stat;

import com.galravan.mdlog.MDLog;

import org.json.JSONObject;

/**
 * Sends a push delivery event; it goes to the push log (the uploader of that log is not in the build).
 */
public final class StatSender {

    private StatSender() {
    }

    public static void send(JSONObject event) {
        MDLog.i("MoPush-Stat", String.valueOf(event));
    }
}
