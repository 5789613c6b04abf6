package com.talvetra.mls.vm;

/**
 * Stand-in for the Lua value type of the app's JNI fork of luaj, which the code imported as
 * org.luaj.vm2 (no registry serves it; stock org.luaj:luaj-jse 3.0.1 has another API). It lives in
 * its own package so that the served luaj-jse stays whole under its own names. Values here are plain
 * Java objects: nil, booleans, numbers, strings, tables, functions and userdata, with the type tests
 * and conversions the app calls.
 */
public abstract class LuaValue {
    public static final int LUA_TNIL = 0;
    public static final int LUA_TBOOLEAN = 1;
    public static final int LUA_TNUMBER = 3;
    public static final int LUA_TSTRING = 4;
    public static final int LUA_TTABLE = 5;
    public static final int LUA_TFUNCTION = 6;
    public static final int LUA_TUSERDATA = 7;

    public static final LuaValue[] NONE = new LuaValue[0];

    public static LuaValue Nil() {
        return LuaNil.NIL;
    }

    public static LuaValue True() {
        return LuaBoolean.TRUE;
    }

    public static LuaValue False() {
        return LuaBoolean.FALSE;
    }

    public static LuaValue valueOf(boolean b) {
        return b ? LuaBoolean.TRUE : LuaBoolean.FALSE;
    }

    public static LuaValue valueOf(double d) {
        return LuaNumber.valueOf(d);
    }

    public static LuaValue valueOf(String s) {
        return s == null ? LuaNil.NIL : LuaString.valueOf(s);
    }

    /** The values as an argument or result list; a null value becomes nil. */
    public static LuaValue[] varargsOf(LuaValue... values) {
        if (values == null) return NONE;
        LuaValue[] out = new LuaValue[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = values[i] == null ? LuaNil.NIL : values[i];
        }
        return out;
    }

    public abstract int type();

    public boolean isNil() {
        return type() == LUA_TNIL;
    }

    public boolean isBoolean() {
        return type() == LUA_TBOOLEAN;
    }

    public boolean isNumber() {
        return type() == LUA_TNUMBER;
    }

    public boolean isString() {
        return type() == LUA_TSTRING || type() == LUA_TNUMBER;
    }

    public boolean isTable() {
        return type() == LUA_TTABLE;
    }

    public boolean isFunction() {
        return type() == LUA_TFUNCTION;
    }

    public boolean isUserdata() {
        return type() == LUA_TUSERDATA;
    }

    /** Lua truth: everything but nil and false. */
    public boolean toBoolean() {
        return true;
    }

    public double toDouble() {
        return 0;
    }

    public int toInt() {
        return (int) toDouble();
    }

    public long toLong() {
        return (long) toDouble();
    }

    public float toFloat() {
        return (float) toDouble();
    }

    public String toJavaString() {
        return toString();
    }

    public LuaTable toLuaTable() {
        throw new ClassCastException(typeName() + " is not a table");
    }

    public LuaFunction toLuaFunction() {
        throw new ClassCastException(typeName() + " is not a function");
    }

    public LuaUserdata toUserdata() {
        throw new ClassCastException(typeName() + " is not a userdata");
    }

    public String typeName() {
        switch (type()) {
            case LUA_TNIL: return "nil";
            case LUA_TBOOLEAN: return "boolean";
            case LUA_TNUMBER: return "number";
            case LUA_TSTRING: return "string";
            case LUA_TTABLE: return "table";
            case LUA_TFUNCTION: return "function";
            default: return "userdata";
        }
    }
}
