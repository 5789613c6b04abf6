package com.talvetra.mls.utils;

import com.talvetra.mls.adapter.LuaCallback;
import com.talvetra.mls.fun.ud.UDArray;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaFunction;
import com.talvetra.mls.vm.LuaNumber;
import com.talvetra.mls.vm.LuaString;
import com.talvetra.mls.vm.LuaTable;
import com.talvetra.mls.vm.LuaUserdata;
import com.talvetra.mls.vm.LuaValue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.engine.LuaEngine;
import app.engine.LuaEngineBuilder;

/**
 * Converts values between Lua and Java for one Lua state: nil, booleans, numbers, strings, tables
 * (as maps, or as lists when their keys are 1..n), arrays, functions (as LuaCallback) and userdata
 * (as the Java object they carry); Java values that a registered creator knows become its userdata.
 */
public final class LuaCoercion {
    private static final Map<Globals, WeakReference<LuaCoercion>> BY_GLOBALS = new WeakHashMap<>();

    private final Globals globals;

    private LuaCoercion(Globals globals) {
        this.globals = globals;
    }

    public static LuaCoercion fromGlobals(Globals globals) {
        synchronized (BY_GLOBALS) {
            WeakReference<LuaCoercion> ref = BY_GLOBALS.get(globals);
            LuaCoercion c = ref == null ? null : ref.get();
            if (c == null) {
                c = new LuaCoercion(globals);
                BY_GLOBALS.put(globals, new WeakReference<>(c));
            }
            return c;
        }
    }

    /** A Lua table as a Java map (keys and values converted). */
    public static Map toMap(LuaTable table) {
        if (table == null) return null;
        return fromGlobals(table.getGlobals()).tableToMap(table);
    }

    @SuppressWarnings("unchecked")
    public <T> T translateLuaToJava(LuaValue value, Class<T> clz) {
        if (value == null || value.isNil()) return null;
        if (clz.isInstance(value)) return (T) value;
        if (clz == LuaCallback.class) {
            return value.isFunction() ? (T) new FunctionCallback(value.toLuaFunction()) : null;
        }
        if (value.isBoolean()) return (T) Boolean.valueOf(value.toBoolean());
        if (value.isTable()) {
            LuaTable t = value.toLuaTable();
            if (clz == UDArray.class) return (T) new UDArray(globals, tableToList(t));
            if (List.class.isAssignableFrom(clz) || Collection.class.isAssignableFrom(clz)) return (T) tableToList(t);
            return (T) tableToMap(t);
        }
        if (value.isUserdata()) {
            Object o = value.toUserdata().getJavaUserdata();
            if (clz == UDArray.class && o instanceof List) return (T) new UDArray(globals, (List) o);
            return (T) o;
        }
        if (value.isNumber() && !(value instanceof LuaString && clz == String.class)) {
            if (clz == Integer.class || clz == int.class) return (T) Integer.valueOf(value.toInt());
            if (clz == Long.class || clz == long.class) return (T) Long.valueOf(value.toLong());
            if (clz == Float.class || clz == float.class) return (T) Float.valueOf(value.toFloat());
            if (clz == String.class) return (T) value.toJavaString();
            return (T) Double.valueOf(value.toDouble());
        }
        if (value.isString()) return (T) value.toJavaString();
        return (T) toJava(value);
    }

    /** Any Lua value as the Java value that fits it best. */
    public Object toJava(LuaValue v) {
        if (v == null || v.isNil()) return null;
        if (v.isBoolean()) return v.toBoolean();
        if (v instanceof LuaNumber) {
            double d = v.toDouble();
            if (d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE) return (int) d;
            if (d == Math.rint(d) && Math.abs(d) < 9.0e15) return (long) d;
            return d;
        }
        if (v.isString()) return v.toJavaString();
        if (v.isTable()) {
            LuaTable t = v.toLuaTable();
            return isSequence(t) ? tableToList(t) : tableToMap(t);
        }
        if (v.isFunction()) return new FunctionCallback(v.toLuaFunction());
        if (v.isUserdata()) return v.toUserdata().getJavaUserdata();
        return v;
    }

    public Map tableToMap(LuaTable t) {
        LuaTable.Entrys e = t.newEntry();
        LuaValue[] keys = e.keys();
        LuaValue[] values = e.values();
        Map<Object, Object> map = new LinkedHashMap<>(keys.length * 2);
        for (int i = 0; i < keys.length; i++) {
            Object k = keys[i].isString() && !(keys[i] instanceof LuaNumber) ? keys[i].toJavaString() : toJava(keys[i]);
            map.put(k, toJava(values[i]));
        }
        return map;
    }

    public List tableToList(LuaTable t) {
        int n = t.length();
        List<Object> list = new ArrayList<>(n);
        for (int i = 1; i <= n; i++) list.add(toJava(t.get(i)));
        return list;
    }

    private static boolean isSequence(LuaTable t) {
        int n = t.length();
        return n > 0 && n == t.size();
    }

    /** A Java value for Lua; null becomes nil. */
    public LuaValue translateJavaToLua(Globals g, Object o) {
        if (o == null) return LuaValue.Nil();
        if (o instanceof LuaValue) return (LuaValue) o;
        if (o instanceof Boolean) return LuaValue.valueOf((Boolean) o);
        if (o instanceof Number) return LuaNumber.valueOf(((Number) o).doubleValue());
        if (o instanceof CharSequence || o instanceof Character) return LuaString.valueOf(o.toString());
        if (o instanceof Map) {
            LuaTable t = LuaTable.create(g);
            for (Object en : ((Map) o).entrySet()) {
                Map.Entry entry = (Map.Entry) en;
                LuaValue k = translateJavaToLua(g, entry.getKey());
                t.set(k, translateJavaToLua(g, entry.getValue()));
            }
            return t;
        }
        if (o instanceof Collection || o instanceof Object[]) {
            Collection c = o instanceof Collection ? (Collection) o : java.util.Arrays.asList((Object[]) o);
            LuaTable t = LuaTable.create(g);
            int i = 1;
            for (Object item : c) t.set(i++, translateJavaToLua(g, item));
            return t;
        }
        if (o instanceof FunctionCallback) return ((FunctionCallback) o).function;
        LuaEngineBuilder.CovertHolder h = LuaEngine.getConverterForJava(o.getClass());
        if (h != null) {
            return (LuaValue) h.creator.newInstance(g, o);
        }
        return new LuaUserdata(g, o);
    }

    /** A Lua function held by Java: call converts the Java arguments for Lua. */
    static final class FunctionCallback implements LuaCallback {
        final LuaFunction function;

        FunctionCallback(LuaFunction function) {
            this.function = function;
        }

        @Override
        public void call(Object... params) {
            Globals g = function.getGlobals();
            LuaCoercion c = fromGlobals(g);
            LuaValue[] args = new LuaValue[params == null ? 0 : params.length];
            for (int i = 0; i < args.length; i++) args[i] = c.translateJavaToLua(g, params[i]);
            function.invoke(args);
        }

        @Override
        public void destroy() {
            function.destroy();
        }
    }
}
