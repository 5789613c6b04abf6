package com.talvetra.mls.vm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the fork's table value (see LuaValue): keys and values kept in insertion order;
 * setting nil removes the key, and a missing key reads as nil.
 */
public class LuaTable extends LuaValue {
    protected final Globals globals;
    private final Map<LuaValue, LuaValue> map = new LinkedHashMap<>();

    protected LuaTable(Globals globals) {
        this.globals = globals;
    }

    public static LuaTable create(Globals globals) {
        return new LuaTable(globals);
    }

    public Globals getGlobals() {
        return globals;
    }

    @Override
    public int type() {
        return LUA_TTABLE;
    }

    @Override
    public LuaTable toLuaTable() {
        return this;
    }

    public LuaValue get(LuaValue key) {
        LuaValue v = key == null ? null : map.get(key);
        return v == null ? LuaNil.NIL : v;
    }

    public LuaValue get(String key) {
        return get(LuaString.valueOf(key));
    }

    public LuaValue get(int index) {
        return get(LuaNumber.valueOf(index));
    }

    public void set(LuaValue key, LuaValue value) {
        if (key == null || key.isNil()) return;
        if (value == null || value.isNil()) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public void set(String key, LuaValue value) {
        set(LuaString.valueOf(key), value);
    }

    public void set(String key, String value) {
        set(key, value == null ? LuaNil.NIL : LuaString.valueOf(value));
    }

    public void set(String key, double value) {
        set(key, LuaNumber.valueOf(value));
    }

    public void set(String key, boolean value) {
        set(key, LuaBoolean.valueOf(value));
    }

    public void set(int index, LuaValue value) {
        set(LuaNumber.valueOf(index), value);
    }

    public void set(int index, String value) {
        set(index, value == null ? LuaNil.NIL : LuaString.valueOf(value));
    }

    public void set(int index, double value) {
        set(index, LuaNumber.valueOf(value));
    }

    public void set(int index, boolean value) {
        set(index, LuaBoolean.valueOf(value));
    }

    /** Length of the sequence part: the count of keys 1, 2, ... present without a gap. */
    public int length() {
        int n = 0;
        while (map.containsKey(LuaNumber.valueOf(n + 1))) n++;
        return n;
    }

    public int size() {
        return map.size();
    }

    /** A snapshot of the keys and values, in the same order. */
    public Entrys newEntry() {
        LuaValue[] keys = map.keySet().toArray(new LuaValue[0]);
        LuaValue[] values = map.values().toArray(new LuaValue[0]);
        return new Entrys(keys, values);
    }

    @Override
    public String toString() {
        return "table: 0x" + Integer.toHexString(System.identityHashCode(this));
    }

    public static final class Entrys {
        private final LuaValue[] keys;
        private final LuaValue[] values;

        public Entrys(LuaValue[] keys, LuaValue[] values) {
            this.keys = keys;
            this.values = values;
        }

        public LuaValue[] keys() {
            return keys;
        }

        public LuaValue[] values() {
            return values;
        }
    }
}
