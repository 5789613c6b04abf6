package app.engine;

import android.content.Context;

import com.talvetra.mls.adapter.GlobalEventAdapter;
import com.talvetra.mls.adapter.ImageAdapter;
import com.talvetra.mls.adapter.MLSThreadAdapter;
import com.talvetra.mls.adapter.ScriptLoaderCreator;
import com.talvetra.mls.adapter.ToastAdapter;
import com.talvetra.mls.adapter.UncatchExceptionListener;

import com.talvetra.mls.ActivityStack;
import com.talvetra.mls.PageHost;
import com.talvetra.mls.annotation.ConstantDef;
import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaNumber;
import com.talvetra.mls.vm.LuaString;
import com.talvetra.mls.vm.LuaTable;
import com.talvetra.mls.vm.LuaUserdata;
import com.talvetra.mls.vm.LuaValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.engine.config.LVConfig;
import app.engine.register.Register;

/**
 * The app's Lua engine: its context and folders, the adapters the host app gave it and the
 * classes it exports, set up once by init(...).build(...).
 */
public final class LuaEngine {
    public static boolean DEBUG;

    private static Context context;
    private static volatile LVConfig lvConfig;
    private static volatile boolean openDebugInfo;
    private static volatile boolean built;

    private static ImageAdapter imageAdapter;
    private static MLSThreadAdapter threadAdapter;
    private static ToastAdapter toastAdapter;
    private static GlobalEventAdapter globalEventAdapter;
    private static UncatchExceptionListener uncatchExceptionListener;
    private static ScriptLoaderCreator scriptLoaderCreator;
    private static int refreshColor;
    private static int refreshEndPx;
    private static int maxAutoPreloadByte;
    private static int maxRecyclerPoolSize;
    private static final Map<String, Class> singleInstances = Collections.synchronizedMap(new HashMap<>());
    private static final Map<Class, LuaEngineBuilder.CovertHolder> converters = Collections.synchronizedMap(new HashMap<>());
    private static final Map<Class, LuaEngineBuilder.CovertHolder> convertersByJava = Collections.synchronizedMap(new HashMap<>());
    private static Class[] constants = new Class[0];

    private LuaEngine() {
    }

    /** Starts the engine's setup; the returned builder's build() finishes it. */
    public static LuaEngineBuilder init(Context ctx, boolean debug) {
        if (ctx == null) {
            throw new RuntimeException("LuaEngine.init: no context");
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        DEBUG = debug;
        if (context instanceof android.app.Application) {
            ActivityStack.install((android.app.Application) context);
        }
        return new LuaEngineBuilder();
    }

    static synchronized void install(LuaEngineBuilder b, boolean onSubThread) {
        if (b.config != null) lvConfig = b.config;
        imageAdapter = b.imageAdapter;
        threadAdapter = b.threadAdapter;
        toastAdapter = b.toastAdapter;
        globalEventAdapter = b.globalEventAdapter;
        uncatchExceptionListener = b.uncatchExceptionListener;
        scriptLoaderCreator = b.scriptLoaderCreator;
        refreshColor = b.refreshColor;
        refreshEndPx = b.refreshEndPx;
        maxAutoPreloadByte = b.maxAutoPreloadByte;
        maxRecyclerPoolSize = b.maxRecyclerPoolSize;
        if (b.singleInstanceHolders != null) {
            for (LuaEngineBuilder.SingleInstanceHolder h : b.singleInstanceHolders) {
                singleInstances.put(h.luaName, h.clz);
            }
        }
        if (b.covertHolders != null) {
            for (LuaEngineBuilder.CovertHolder h : b.covertHolders) {
                converters.put(h.luaClass, h);
                if (h.auto && h.javaClass != null) convertersByJava.put(h.javaClass, h);
            }
        }
        if (b.constants != null) constants = b.constants.clone();
        built = true;
    }

    public static boolean isInit() {
        return built;
    }

    public static Context getContext() {
        return context;
    }

    public static LVConfig getLVConfig() {
        return lvConfig;
    }

    public static void setLVConfig(LVConfig config) {
        lvConfig = config;
    }

    public static boolean isOpenDebugInfo() {
        return openDebugInfo;
    }

    public static void setOpenDebugInfo(boolean open) {
        openDebugInfo = open;
    }

    public static ImageAdapter getImageAdapter() {
        return imageAdapter;
    }

    public static MLSThreadAdapter getThreadAdapter() {
        return threadAdapter;
    }

    public static ToastAdapter getToastAdapter() {
        return toastAdapter;
    }

    public static GlobalEventAdapter getGlobalEventAdapter() {
        return globalEventAdapter;
    }

    public static UncatchExceptionListener getUncatchExceptionListener() {
        return uncatchExceptionListener;
    }

    public static ScriptLoaderCreator getScriptLoaderCreator() {
        return scriptLoaderCreator;
    }

    public static int getRefreshColor() {
        return refreshColor;
    }

    public static int getRefreshEndPx() {
        return refreshEndPx;
    }

    public static int getMaxAutoPreloadByte() {
        return maxAutoPreloadByte;
    }

    public static int getMaxRecyclerPoolSize() {
        return maxRecyclerPoolSize;
    }

    /** The class behind a single-instance global name, or null. */
    public static Class getSingleInstanceClass(String luaName) {
        return singleInstances.get(luaName);
    }

    public static LuaEngineBuilder.CovertHolder getConverter(Class luaClass) {
        return converters.get(luaClass);
    }

    /** The converter that turns a Java value of this class into userdata when it goes to Lua, or null. */
    public static LuaEngineBuilder.CovertHolder getConverterForJava(Class javaClass) {
        return convertersByJava.get(javaClass);
    }

    public static Class[] getConstants() {
        return constants.clone();
    }

    /**
     * A new Lua state for a page, with everything the host app registered: userdata classes as
     * constructor functions, static bridges as tables of functions, the single-instance globals
     * and the constant tables.
     */
    public static Globals createGlobals(PageHost host) {
        final Globals g = Globals.createLState(DEBUG);
        g.setJavaUserdata(host);
        for (final Register.UDHolder h : Register.allUD()) {
            final Constructor ctor = ctorOf(h.clz);
            if (ctor == null) continue;
            g.setGlobal(h.luaClassName, g.newFunction(args -> LuaValue.varargsOf((LuaValue) construct(ctor, g, args))));
        }
        for (Register.SHolder h : Register.allS()) {
            LuaTable t = LuaTable.create(g);
            for (String name : h.methods) {
                final Method m = staticBridge(h.clz, name);
                if (m == null) continue;
                t.set(name, g.newFunction(args -> (LuaValue[]) call(m, null, g.getL_State(), args)));
            }
            g.setGlobal(h.luaClassName, t);
        }
        for (Map.Entry<String, Class> e : singleInstances.entrySet()) {
            Class wrapper;
            try {
                wrapper = Class.forName(e.getValue().getName() + "_udwrapper", true, e.getValue().getClassLoader());
            } catch (ClassNotFoundException ex) {
                continue;
            }
            Constructor ctor = ctorOf(wrapper);
            if (ctor != null) {
                g.setGlobal(e.getKey(), (LuaUserdata) construct(ctor, g, LuaValue.NONE));
            }
        }
        for (Class c : constants) {
            LuaTable t = LuaTable.create(g);
            for (Field f : c.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getAnnotation(ConstantDef.class) == null) continue;
                try {
                    Object v = f.get(null);
                    if (v instanceof Number) t.set(f.getName(), LuaNumber.valueOf(((Number) v).doubleValue()));
                    else if (v != null) t.set(f.getName(), LuaString.valueOf(v.toString()));
                } catch (IllegalAccessException ignored) {
                }
            }
            g.setGlobal(c.getSimpleName(), t);
        }
        return g;
    }

    /** The (long state, LuaValue[] args) constructor a class is made with from Lua, or null. */
    private static Constructor ctorOf(Class c) {
        try {
            return c.getConstructor(long.class, LuaValue[].class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Method staticBridge(Class c, String name) {
        try {
            Method m = c.getMethod(name, long.class, LuaValue[].class);
            return Modifier.isStatic(m.getModifiers()) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Object construct(Constructor ctor, Globals g, LuaValue[] args) {
        try {
            return ctor.newInstance(g.getL_State(), args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object call(Method m, Object target, Object... args) {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
