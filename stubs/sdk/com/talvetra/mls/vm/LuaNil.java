package com.talvetra.mls.vm;

/** Stand-in for the fork's nil value (see LuaValue). */
public final class LuaNil extends LuaValue {
    static final LuaNil NIL = new LuaNil();

    private LuaNil() {
    }

    @Override
    public int type() {
        return LUA_TNIL;
    }

    @Override
    public boolean toBoolean() {
        return false;
    }

    @Override
    public String toString() {
        return "nil";
    }
}
