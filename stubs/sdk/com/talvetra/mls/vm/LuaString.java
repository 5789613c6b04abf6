package com.talvetra.mls.vm;

/** Stand-in for the fork's string value (see LuaValue). A numeric string converts to its number. */
public final class LuaString extends LuaValue {
    public final String v;

    private LuaString(String v) {
        this.v = v;
    }

    public static LuaString valueOf(String s) {
        return new LuaString(s == null ? "" : s);
    }

    @Override
    public int type() {
        return LUA_TSTRING;
    }

    @Override
    public boolean isNumber() {
        try {
            Double.parseDouble(v.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public double toDouble() {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String toJavaString() {
        return v;
    }

    @Override
    public String toString() {
        return v;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LuaString && ((LuaString) o).v.equals(v);
    }

    @Override
    public int hashCode() {
        return v.hashCode();
    }
}
