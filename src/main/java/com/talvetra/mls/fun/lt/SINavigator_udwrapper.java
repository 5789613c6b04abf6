package com.talvetra.mls.fun.lt;

import com.talvetra.mls.utils.LuaCoercion;

import java.util.Map;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

/** Lua entry points of Navigator: gotoPage(url, params, showWay), gotoAndCloseSelf(...), closeSelf(showWay). */
public abstract class SINavigator_udwrapper extends SIWrapper {
    public static final String[] methods = new String[]{"gotoPage", "gotoAndCloseSelf", "closeSelf"};

    public SINavigator_udwrapper(long L, LuaValue[] args) {
        super(L, args);
    }

    public SINavigator_udwrapper(Globals globals, Object javaUserdata) {
        super(globals, javaUserdata);
    }

    @Override
    public SINavigator getJavaUserdata() {
        return (SINavigator) javaUserdata;
    }

    private static String str(LuaValue[] a, int i) {
        return a.length > i && a[i].isString() ? a[i].toJavaString() : null;
    }

    private Map map(LuaValue[] a, int i) {
        return a.length > i && !a[i].isNil() ? LuaCoercion.fromGlobals(getGlobals()).translateLuaToJava(a[i], Map.class) : null;
    }

    private static int num(LuaValue[] a, int i) {
        return a.length > i && a[i].isNumber() ? a[i].toInt() : 0;
    }

    public LuaValue[] gotoPage(LuaValue[] args) {
        getJavaUserdata().gotoPage(str(args, 0), map(args, 1), num(args, 2));
        return null;
    }

    public LuaValue[] gotoAndCloseSelf(LuaValue[] args) {
        getJavaUserdata().gotoAndCloseSelf(str(args, 0), map(args, 1), num(args, 2));
        return null;
    }

    public LuaValue[] closeSelf(LuaValue[] args) {
        getJavaUserdata().closeSelf(num(args, 0));
        return null;
    }
}
