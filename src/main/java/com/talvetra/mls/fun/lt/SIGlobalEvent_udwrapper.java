package com.talvetra.mls.fun.lt;

import com.talvetra.mls.adapter.LuaCallback;
import com.talvetra.mls.utils.LuaCoercion;

import java.util.Map;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

/** Lua entry points of GlobalEvent: addListener(event, fn) and postEvent(event, table). */
public abstract class SIGlobalEvent_udwrapper extends SIWrapper {
    public static final String[] methods = new String[]{"addListener", "postEvent"};

    public SIGlobalEvent_udwrapper(long L, LuaValue[] args) {
        super(L, args);
    }

    public SIGlobalEvent_udwrapper(Globals globals, Object javaUserdata) {
        super(globals, javaUserdata);
    }

    @Override
    public SIGlobalEvent getJavaUserdata() {
        return (SIGlobalEvent) javaUserdata;
    }

    public LuaValue[] addListener(LuaValue[] args) {
        String event = args.length > 0 && args[0].isString() ? args[0].toJavaString() : null;
        LuaCallback fn = args.length > 1 && !args[1].isNil()
                ? LuaCoercion.fromGlobals(getGlobals()).translateLuaToJava(args[1], LuaCallback.class) : null;
        getJavaUserdata().addListener(event, fn);
        return null;
    }

    public LuaValue[] postEvent(LuaValue[] args) {
        String event = args.length > 0 && args[0].isString() ? args[0].toJavaString() : null;
        Map msg = args.length > 1 && !args[1].isNil()
                ? LuaCoercion.fromGlobals(getGlobals()).translateLuaToJava(args[1], Map.class) : null;
        getJavaUserdata().postEvent(event, msg);
        return null;
    }
}
