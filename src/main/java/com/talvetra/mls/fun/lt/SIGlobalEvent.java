package com.talvetra.mls.fun.lt;

import com.talvetra.mls.adapter.GlobalEventAdapter;
import com.talvetra.mls.adapter.LuaCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

import app.engine.LuaEngine;

/**
 * Lua's GlobalEvent global: listens to and posts app-wide events through the engine's event
 * adapter. The callbacks it registered are removed from the adapter and released when Lua
 * collects it.
 */
public class SIGlobalEvent extends SIBase {
    protected final List<LuaCallback> callbacks = new ArrayList<>();
    /** The event each of callbacks listens to, at the same index. */
    protected final List<String> events = new ArrayList<>();

    public SIGlobalEvent(Globals globals, LuaValue[] init) {
        super(globals, init);
    }

    public void addListener(String event, LuaCallback callback) {
        if (event == null || callback == null) return;
        callbacks.add(callback);
        events.add(event);
        GlobalEventAdapter adapter = LuaEngine.getGlobalEventAdapter();
        if (adapter != null) {
            adapter.addListener(event, callback);
        }
    }

    public void postEvent(String event, Map kwargs) {
        GlobalEventAdapter adapter = LuaEngine.getGlobalEventAdapter();
        if (adapter != null && event != null) {
            adapter.postEvent(event, null, kwargs);
        }
    }

    @Override
    public void __onLuaGc() {
        GlobalEventAdapter adapter = LuaEngine.getGlobalEventAdapter();
        for (int i = 0; i < callbacks.size(); i++) {
            if (adapter != null) adapter.removeEventListener(events.get(i), callbacks.get(i));
            callbacks.get(i).destroy();
        }
        callbacks.clear();
        events.clear();
    }
}
