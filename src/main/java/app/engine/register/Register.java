package app.engine.register;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The names Lua pages see and the Java classes behind them. A class marked @LuaClass has a
 * generated wrapper beside it (X_udwrapper for a userdata class, X_sbwrapper for a static bridge)
 * whose static field "methods" lists what Lua may call; a hand-written userdata class names its
 * methods itself.
 */
public final class Register {
    static final String UD_WRAPPER = "_udwrapper";
    static final String SB_WRAPPER = "_sbwrapper";

    private static final Map<String, UDHolder> UD = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<String, SHolder> SB = Collections.synchronizedMap(new LinkedHashMap<>());

    private Register() {
    }

    /** A userdata class that Lua constructs by name. */
    public static final class UDHolder {
        public final String luaClassName;
        public final Class clz;
        public final boolean lazy;
        public final String[] methods;

        public UDHolder(String luaClassName, Class clz, boolean lazy, String[] methods) {
            this.luaClassName = luaClassName;
            this.clz = clz;
            this.lazy = lazy;
            this.methods = methods == null ? new String[0] : methods;
        }
    }

    /** A class of static methods that Lua calls as luaClassName:method(...). */
    public static final class SHolder {
        public final String luaClassName;
        public final Class clz;
        public final String[] methods;

        public SHolder(String luaClassName, Class clz, String[] methods) {
            this.luaClassName = luaClassName;
            this.clz = clz;
            this.methods = methods == null ? new String[0] : methods;
        }
    }

    public static UDHolder newUDHolder(String luaClassName, Class clz, boolean lazy, String[] methods) {
        return new UDHolder(luaClassName, clz, lazy, methods);
    }

    /** The wrapper generated for an @LuaClass userdata class, with the methods it lists. */
    public static UDHolder newUDHolderWithLuaClass(String luaClassName, Class clz, boolean lazy) {
        Class wrapper = wrapperOf(clz, UD_WRAPPER);
        return new UDHolder(luaClassName, wrapper, lazy, methodsOf(wrapper));
    }

    /** The static bridge generated for an @LuaClass class of static methods. */
    public static SHolder newSHolderWithLuaClass(String luaClassName, Class clz) {
        Class wrapper = wrapperOf(clz, SB_WRAPPER);
        return new SHolder(luaClassName, wrapper, methodsOf(wrapper));
    }

    static Class wrapperOf(Class clz, String suffix) {
        try {
            return Class.forName(clz.getName() + suffix, false, clz.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(clz.getName() + " has no generated " + suffix, e);
        }
    }

    static String[] methodsOf(Class wrapper) {
        try {
            Field f = wrapper.getField("methods");
            if (Modifier.isStatic(f.getModifiers())) {
                return (String[]) f.get(null);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        return new String[0];
    }

    public static void register(UDHolder... holders) {
        if (holders == null) return;
        for (UDHolder h : holders) UD.put(h.luaClassName, h);
    }

    public static void register(SHolder... holders) {
        if (holders == null) return;
        for (SHolder h : holders) SB.put(h.luaClassName, h);
    }

    public static UDHolder[] allUD() {
        synchronized (UD) {
            return UD.values().toArray(new UDHolder[0]);
        }
    }

    public static SHolder[] allS() {
        synchronized (SB) {
            return SB.values().toArray(new SHolder[0]);
        }
    }

    public static UDHolder getUDHolder(String luaClassName) {
        return UD.get(luaClassName);
    }

    public static SHolder getSHolder(String luaClassName) {
        return SB.get(luaClassName);
    }
}
