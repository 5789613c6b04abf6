package com.talvetra.mls.adapter;

/** A Lua function held by Java, called back with Java values that the engine converts for Lua. */
public interface LuaCallback {
    void call(Object... params);

    void destroy();
}
