package com.pelrotia.moremo.globalevent;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Events shared by the native screens, Lua pages and MK web pages. An event is posted on
 * LiveEventBus under its name; each environment observes the names it cares about and keeps the
 * events addressed to it (dst "lua", "mk" or "native").
 */
public class GlobalEventManager {

    public static final String ENV_LUA = "lua";
    public static final String ENV_MK = "mk";
    public static final String ENV_NATIVE = "native";

    private static final GlobalEventManager INSTANCE = new GlobalEventManager();

    public static GlobalEventManager getInstance() {
        return INSTANCE;
    }

    public void sendEvent(Event event) {
        if (event == null || event.getName() == null) {
            return;
        }
        LiveEventBus.get(event.getName(), Event.class).post(event);
    }

    public static class Event {
        private final String name;
        private String src;
        private String[] dst = new String[0];
        private Map<String, Object> msg = new HashMap<>();

        public Event(String name) {
            this.name = name;
        }

        public Event src(String src) {
            this.src = src;
            return this;
        }

        public Event dst(String... dst) {
            this.dst = dst == null ? new String[0] : dst;
            return this;
        }

        public Event msg(Map msg) {
            this.msg = new HashMap<>();
            if (msg != null) {
                for (Object key : msg.keySet()) {
                    this.msg.put(String.valueOf(key), msg.get(key));
                }
            }
            return this;
        }

        /** The message as a JSON object text; text that is not a JSON object leaves the message empty. */
        public Event msg(String json) {
            Map<String, Object> map = new HashMap<>();
            if (json != null) {
                try {
                    JSONObject object = new JSONObject(json);
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        map.put(key, object.opt(key));
                    }
                } catch (JSONException ignored) {
                }
            }
            this.msg = map;
            return this;
        }

        public String getName() {
            return name;
        }

        public String getSrc() {
            return src;
        }

        public String[] getDst() {
            return dst;
        }

        public Map<String, Object> getMsg() {
            return msg;
        }

        public boolean isLuaDst() {
            return isDst(ENV_LUA);
        }

        public boolean isMKDst() {
            return isDst(ENV_MK);
        }

        private boolean isDst(String env) {
            return Arrays.asList(dst).contains(env);
        }

        /** The event under the keys pages post it with (event_name, event_msg, dst_l_evn), plus its source as src_l_evn. */
        public Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("event_name", name);
            map.put("event_msg", msg);
            map.put("src_l_evn", src);
            map.put("dst_l_evn", Arrays.asList(dst));
            return map;
        }

        /** toMap as JSON text, the form MK callbacks receive. */
        public String getResult() {
            JSONObject object = new JSONObject();
            try {
                object.put("event_name", name);
                object.put("event_msg", new JSONObject(msg));
                object.put("src_l_evn", src);
                object.put("dst_l_evn", new JSONArray(Arrays.asList(dst)));
            } catch (JSONException ignored) {
            }
            return object.toString();
        }
    }
}
