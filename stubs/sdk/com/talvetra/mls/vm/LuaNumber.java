package com.talvetra.mls.vm;

/** Stand-in for the fork's number value (see LuaValue): a double, written without ".0" when whole. */
public final class LuaNumber extends LuaValue {
    public final double v;

    private LuaNumber(double v) {
        this.v = v;
    }

    public static LuaNumber valueOf(double d) {
        return new LuaNumber(d);
    }

    public static LuaNumber valueOf(long l) {
        return new LuaNumber(l);
    }

    public static LuaNumber valueOf(int i) {
        return new LuaNumber(i);
    }

    @Override
    public int type() {
        return LUA_TNUMBER;
    }

    @Override
    public double toDouble() {
        return v;
    }

    @Override
    public String toString() {
        if (v == Math.rint(v) && !Double.isInfinite(v) && Math.abs(v) < 1e15) {
            return Long.toString((long) v);
        }
        return Double.toString(v);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LuaNumber && ((LuaNumber) o).v == v;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(v);
    }
}
