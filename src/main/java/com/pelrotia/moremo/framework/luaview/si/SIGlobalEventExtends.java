/*
 * Extends SIGlobalEvent so that listeners and posted events also reach the app-wide adapter from
 * LuaEngine. addListener registers with the base class first and then with the adapter, passing
 * the page's host activity. postEvent skips the base class and sends only to the adapter, after
 * turning "dst_l_evn" into an array of target environments.
 */
package com.pelrotia.moremo.framework.luaview.si;

import com.galravan.mdlog.MDLog;
import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.mls.fun.lt.SIGlobalEvent;
import com.pelrotia.moremo.framework.luaview.LuaViewActivity;

import com.talvetra.mls.PageHost;
import app.engine.LuaEngine;
import com.talvetra.mls.adapter.LuaCallback;
import com.talvetra.mls.adapter.GlobalEventAdapter;
import app.offline.lua.LuaEventListener;
import app.util5.EnvUtils;

import java.util.Map;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

/**
 * Global events that also reach the app-wide adapter from LuaEngine.
 */
@LuaClass
public class SIGlobalEventExtends extends SIGlobalEvent {

    /**
     * Kept from the constructor so addListener can reach the PageHost whose target is handed to
     * the adapter.
     */
    public Globals luaGlobals;

    public SIGlobalEventExtends(Globals globals, LuaValue[] data) {
        super(globals, data);
        luaGlobals = globals;
    }

    @LuaBridge
    @Override
    public void addListener(String event, LuaCallback callback) {
        super.addListener(event, callback);
        // The base registration has already happened by this point. A failed cast here skips only
        // the adapter registration and is logged. The cast fails when the adapter is not a
        // LuaEventListener or the host target is not a LuaViewActivity.
        try {
            LuaEventListener defaultGlobalEventAdapter = (LuaEventListener) LuaEngine.getGlobalEventAdapter();
            PageHost udGlobal = (PageHost) this.luaGlobals.getJavaUserdata();
            if (defaultGlobalEventAdapter != null) {
                defaultGlobalEventAdapter.addListener(event, (LuaViewActivity) udGlobal.target, callback);
            }
        } catch (ClassCastException e) {
            MDLog.e("GlobalEvent", "LuaViewActivity 转换失败");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @LuaBridge
    @Override
    public void postEvent(String event, Map kwargs) {
        GlobalEventAdapter defaultGlobalEventAdapter = LuaEngine.getGlobalEventAdapter();
        if (defaultGlobalEventAdapter == null) {
            return;
        }
        // An Integer is expanded by EnvUtils.getEnvArray, and anything else is split on "|", so
        // "a|b" gives {"a", "b"}. A missing entry leaves listenerEnvs null. The payload forwarded
        // is the "event_msg" entry cast to Map.
        Object dstEnvs = kwargs.get("dst_l_evn");
        String[] listenerEnvs = null;
        if (dstEnvs != null) {
            if (dstEnvs instanceof Integer) {
                listenerEnvs = EnvUtils.getEnvArray((Integer) dstEnvs);
            } else {
                listenerEnvs = dstEnvs.toString().split("\\|");
            }
        }
        defaultGlobalEventAdapter.postEvent(event, listenerEnvs, (Map) kwargs.get("event_msg"));
    }
}
