package com.talvetra.mls.vm;

/** Stand-in for the fork's userdata that wraps a Java object of the app (see LuaUserdata). */
public class JavaUserdata extends LuaUserdata {
    public JavaUserdata(Globals globals, Object javaUserdata) {
        super(globals, javaUserdata);
    }

    public JavaUserdata(long L, LuaValue[] initParams) {
        super(L, initParams);
    }
}
