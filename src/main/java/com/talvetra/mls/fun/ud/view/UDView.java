package com.talvetra.mls.fun.ud.view;

import android.content.Context;
import android.view.View;

import com.talvetra.mls.PageHost;

import com.talvetra.mls.vm.JavaUserdata;
import com.talvetra.mls.vm.LuaNumber;
import com.talvetra.mls.vm.LuaValue;

import app.engine.LuaEngine;

/**
 * A view that a Lua page makes and lays out. The Android view is made once, by newView, when Lua
 * constructs the userdata, and shows in the container of the page that runs it; a getter call (no
 * argument) returns the value, a setter call changes it.
 */
public abstract class UDView<V extends View> extends JavaUserdata {
    public static final String[] methods = new String[]{"hidden", "alpha", "enabled"};

    protected V view;

    public UDView(long L, LuaValue[] initParams) {
        super(L, initParams);
        view = newView(initParams);
        javaUserdata = view;
        PageHost host = PageHost.of(getGlobals());
        if (host != null) host.container.addView(view);
    }

    public abstract V newView(LuaValue[] initParams);

    public V getView() {
        return view;
    }

    /** The context of the page that runs this Lua state (its Activity), else the app's. */
    public Context getContext() {
        PageHost host = PageHost.of(getGlobals());
        return host != null && host.target != null ? host.target : LuaEngine.getContext();
    }

    public LuaValue[] hidden(LuaValue[] p) {
        if (p == null || p.length == 0) {
            return LuaValue.varargsOf(LuaValue.valueOf(view.getVisibility() != View.VISIBLE));
        }
        view.setVisibility(p[0].toBoolean() ? View.GONE : View.VISIBLE);
        return null;
    }

    public LuaValue[] alpha(LuaValue[] p) {
        if (p == null || p.length == 0) {
            return LuaValue.varargsOf(LuaNumber.valueOf(view.getAlpha()));
        }
        view.setAlpha(p[0].toFloat());
        return null;
    }

    public LuaValue[] enabled(LuaValue[] p) {
        if (p == null || p.length == 0) {
            return LuaValue.varargsOf(LuaValue.valueOf(view.isEnabled()));
        }
        view.setEnabled(p[0].toBoolean());
        return null;
    }
}
