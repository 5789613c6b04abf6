package com.galravan.photon.push.notification;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the Photon push SDK's notification message (com.galravan.photon.push.notification.MoNotify):
 * the fields the app's receiver and the SDK's notification code read, and its JSON form (the form the push
 * server sends and the notification's click carries).
 */
public class MoNotify implements Serializable {

    public String title;
    public String desc;
    /** The message type; the app picks the small icon by it. */
    public String type;
    /** A drawable name or an http(s) picture address; empty for the app icon. */
    public String icon;
    public int sound;
    public String soundType;
    public int vibrate;
    public boolean autoCancel;
    public boolean popNotify;
    public String channelId;
    /** The message id. */
    public long time;
    public int logType;
    /** The package to open on a click (actionType 1). */
    public String toPkg;
    /** 1 opens toPkg, 2 an intent URI in action, 3 views the address in action. */
    public int actionType;
    public String action;
    /** Above zero when the message asks to be shown while the app is in the foreground. */
    public int backgroundShow;
    public HashMap<String, Object> data;

    public String toJson() {
        try {
            JSONObject json = new JSONObject()
                    .put("title", title).put("desc", desc).put("type", type).put("icon", icon)
                    .put("sound", sound).put("soundType", soundType).put("vibrate", vibrate)
                    .put("autoCancel", autoCancel).put("popNotify", popNotify).put("channelId", channelId)
                    .put("time", time).put("logType", logType).put("toPkg", toPkg)
                    .put("actionType", actionType).put("action", action).put("backgroundShow", backgroundShow);
            if (data != null) {
                json.put("data", new JSONObject(data));
            }
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static MoNotify fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        MoNotify notify = new MoNotify();
        notify.title = json.optString("title", null);
        notify.desc = json.optString("desc", null);
        notify.type = json.optString("type", null);
        notify.icon = json.optString("icon", null);
        notify.sound = json.optInt("sound");
        notify.soundType = json.optString("soundType", null);
        notify.vibrate = json.optInt("vibrate");
        notify.autoCancel = json.optBoolean("autoCancel");
        notify.popNotify = json.optBoolean("popNotify");
        notify.channelId = json.optString("channelId", null);
        notify.time = json.optLong("time");
        notify.logType = json.optInt("logType");
        notify.toPkg = json.optString("toPkg", null);
        notify.actionType = json.optInt("actionType");
        notify.action = json.optString("action", null);
        notify.backgroundShow = json.optInt("backgroundShow");
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            notify.data = new HashMap<>();
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                notify.data.put(key, data.get(key));
            }
        }
        return notify;
    }
}
