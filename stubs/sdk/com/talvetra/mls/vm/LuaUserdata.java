package com.talvetra.mls.vm;

/**
 * Stand-in for the fork's userdata value (see LuaValue): a Java object handed to Lua. Made either
 * from Java (globals and the wrapped object) or from Lua (the state pointer and the constructor
 * arguments).
 */
public class LuaUserdata extends LuaValue {
    protected Globals globals;
    protected Object javaUserdata;

    public LuaUserdata(Globals globals, Object javaUserdata) {
        this.globals = globals;
        this.javaUserdata = javaUserdata;
    }

    public LuaUserdata(long L, LuaValue[] initParams) {
        this.globals = Globals.getGlobalsByLState(L);
    }

    public Globals getGlobals() {
        return globals;
    }

    public Object getJavaUserdata() {
        return javaUserdata;
    }

    @Override
    public int type() {
        return LUA_TUSERDATA;
    }

    @Override
    public LuaUserdata toUserdata() {
        return this;
    }

    /** Lua == on two userdata. */
    public boolean __onLuaEq(Object other) {
        return this == other;
    }

    /** Called when Lua collects the value. */
    public void __onLuaGc() {
    }

    @Override
    public String toString() {
        return "userdata: " + javaUserdata;
    }
}
