package com.talvetra.mls.adapter;

import java.util.Map;

/** The host app's event bus as Lua pages see it: listen to and post named events. */
public interface GlobalEventAdapter {
    void addListener(String key, LuaCallback function);

    void addEventListener(String key, LuaCallback function);

    void postEvent(String key, String[] dst, Map event);

    void removeEventListener(String key, LuaCallback... function);

    void clearEventListener();
}
