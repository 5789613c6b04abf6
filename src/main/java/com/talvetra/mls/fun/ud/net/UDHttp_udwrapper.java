package com.talvetra.mls.fun.ud.net;

import com.talvetra.mls.adapter.MLSThreadAdapter;
import com.talvetra.mls.fun.lt.SIWrapper;
import com.talvetra.mls.utils.LuaCoercion;
import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaFunction;
import com.talvetra.mls.vm.LuaValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.engine.LuaEngine;

/**
 * Lua entry points of Http: get(url, params, fn), post(url, params, fn),
 * download(url, params, progressFn, fn) and upload(url, params, filePaths, partNames, fn).
 */
public abstract class UDHttp_udwrapper extends SIWrapper {
    public static final String[] methods = new String[]{"get", "post", "download", "upload"};

    public UDHttp_udwrapper(long L, LuaValue[] args) {
        super(L, args);
    }

    public UDHttp_udwrapper(Globals globals, Object javaUserdata) {
        super(globals, javaUserdata);
    }

    @Override
    public UDHttp getJavaUserdata() {
        return (UDHttp) javaUserdata;
    }

    private static String str(LuaValue[] a, int i) {
        return a.length > i && a[i].isString() ? a[i].toJavaString() : null;
    }

    private Map map(LuaValue[] a, int i) {
        return a.length > i && a[i].isTable() ? LuaCoercion.fromGlobals(getGlobals()).translateLuaToJava(a[i], Map.class) : null;
    }

    private List list(LuaValue[] a, int i) {
        List l = a.length > i && a[i].isTable() ? LuaCoercion.fromGlobals(getGlobals()).translateLuaToJava(a[i], List.class) : null;
        return l == null ? new ArrayList() : l;
    }

    private static LuaFunction fn(LuaValue[] a, int i) {
        return a.length > i && a[i].isFunction() ? a[i].toLuaFunction() : null;
    }

    private static void start(Runnable r) {
        if (r == null) return;
        MLSThreadAdapter t = LuaEngine.getThreadAdapter();
        if (t != null) {
            t.execute(MLSThreadAdapter.Priority.NORMAL, r);
        } else {
            new Thread(r, "lua-http").start();
        }
    }

    public LuaValue[] get(LuaValue[] args) {
        start(getJavaUserdata().newGetRequest(str(args, 0), map(args, 1), fn(args, 2)));
        return null;
    }

    public LuaValue[] post(LuaValue[] args) {
        start(getJavaUserdata().newPostRequest(str(args, 0), map(args, 1), fn(args, 2)));
        return null;
    }

    public LuaValue[] download(LuaValue[] args) {
        start(getJavaUserdata().newDownloadRequest(str(args, 0), map(args, 1), fn(args, 3), fn(args, 2)));
        return null;
    }

    public LuaValue[] upload(LuaValue[] args) {
        start(getJavaUserdata().newUploadRequest(str(args, 0), map(args, 1), list(args, 2), list(args, 3), fn(args, 4)));
        return null;
    }
}
