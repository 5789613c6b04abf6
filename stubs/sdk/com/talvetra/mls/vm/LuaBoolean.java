package com.talvetra.mls.vm;

/** Stand-in for the fork's boolean value (see LuaValue). */
public final class LuaBoolean extends LuaValue {
    static final LuaBoolean TRUE = new LuaBoolean(true);
    static final LuaBoolean FALSE = new LuaBoolean(false);

    public final boolean v;

    private LuaBoolean(boolean v) {
        this.v = v;
    }

    public static LuaBoolean valueOf(boolean b) {
        return b ? TRUE : FALSE;
    }

    @Override
    public int type() {
        return LUA_TBOOLEAN;
    }

    @Override
    public boolean toBoolean() {
        return v;
    }

    @Override
    public String toString() {
        return String.valueOf(v);
    }
}
