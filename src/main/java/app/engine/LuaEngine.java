package app.engine;

import android.content.Context;

import com.talvetra.mls.adapter.GlobalEventAdapter;
import com.talvetra.mls.adapter.ImageAdapter;
import com.talvetra.mls.adapter.MLSThreadAdapter;
import com.talvetra.mls.adapter.ScriptLoaderCreator;
import com.talvetra.mls.adapter.ToastAdapter;
import com.talvetra.mls.adapter.UncatchExceptionListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.engine.config.CosPlayer;

/**
 * The app's Lua engine: its context and folders, the adapters the host app gave it and the
 * classes it exports, set up once by init(...).build(...).
 */
public final class LuaEngine {
    public static boolean DEBUG;

    private static Context context;
    private static volatile CosPlayer lvConfig;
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

    public static CosPlayer getLVConfig() {
        return lvConfig;
    }

    public static void setLVConfig(CosPlayer config) {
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
}
