package app.engine;

import com.talvetra.mls.adapter.GlobalEventAdapter;
import com.talvetra.mls.adapter.ImageAdapter;
import com.talvetra.mls.adapter.MLSThreadAdapter;
import com.talvetra.mls.adapter.ScriptLoaderCreator;
import com.talvetra.mls.adapter.ToastAdapter;
import com.talvetra.mls.adapter.UncatchExceptionListener;

import com.talvetra.mls.vm.LuaUserdata;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.engine.config.LVConfig;
import app.engine.register.Register;
import app.engine.register.UserdataCreator;

/**
 * Gathers the host app's adapters and the classes it exports to Lua, then hands them to LuaEngine
 * in build().
 */
public class LuaEngineBuilder {

    /** Converts a Java value of javaClass to the userdata Lua gets; auto: also for values returned to Lua. */
    public static class CovertHolder {
        public final Class<? extends LuaUserdata> luaClass;
        public final UserdataCreator creator;
        public final boolean auto;
        /** The Java type the creator takes, read from its type arguments; null when it can't be told. */
        public final Class javaClass;

        public <U extends LuaUserdata> CovertHolder(Class<U> luaClass, UserdataCreator<U, ?> creator, boolean auto) {
            this.luaClass = luaClass;
            this.creator = creator;
            this.auto = auto;
            this.javaClass = javaTypeOf(creator);
        }

        static Class javaTypeOf(UserdataCreator creator) {
            for (Type t : creator.getClass().getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == UserdataCreator.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[1];
                    if (arg instanceof Class) return (Class) arg;
                    if (arg instanceof ParameterizedType) return (Class) ((ParameterizedType) arg).getRawType();
                }
            }
            return null;
        }
    }

    /** One object per Lua state, under a global name. */
    public static class SingleInstanceHolder {
        public final String luaName;
        public final Class clz;

        public SingleInstanceHolder(String luaName, Class clz) {
            this.luaName = luaName;
            this.clz = clz;
        }
    }

    LVConfig config;
    ImageAdapter imageAdapter;
    MLSThreadAdapter threadAdapter;
    ToastAdapter toastAdapter;
    GlobalEventAdapter globalEventAdapter;
    UncatchExceptionListener uncatchExceptionListener;
    ScriptLoaderCreator scriptLoaderCreator;
    int refreshColor;
    int refreshEndPx;
    int maxAutoPreloadByte;
    int maxRecyclerPoolSize;
    Register.UDHolder[] udHolders;
    Register.SHolder[] sHolders;
    SingleInstanceHolder[] singleInstanceHolders;
    CovertHolder[] covertHolders;
    Class[] constants;

    LuaEngineBuilder() {
    }

    public LuaEngineBuilder setLVConfig(LVConfig config) {
        this.config = config;
        return this;
    }

    public LuaEngineBuilder setImageProvider(ImageAdapter imageAdapter) {
        this.imageAdapter = imageAdapter;
        return this;
    }

    public LuaEngineBuilder setThreadAdapter(MLSThreadAdapter threadAdapter) {
        this.threadAdapter = threadAdapter;
        return this;
    }

    public LuaEngineBuilder setToastAdapter(ToastAdapter toastAdapter) {
        this.toastAdapter = toastAdapter;
        return this;
    }

    public LuaEngineBuilder setGlobalEventAdapter(GlobalEventAdapter globalEventAdapter) {
        this.globalEventAdapter = globalEventAdapter;
        return this;
    }

    public LuaEngineBuilder setUncatchExceptionListener(UncatchExceptionListener listener) {
        this.uncatchExceptionListener = listener;
        return this;
    }

    public LuaEngineBuilder setScriptLoaderCreator(ScriptLoaderCreator creator) {
        this.scriptLoaderCreator = creator;
        return this;
    }

    public LuaEngineBuilder setRefreshColor(int color) {
        this.refreshColor = color;
        return this;
    }

    public LuaEngineBuilder setRefreshEndPx(int px) {
        this.refreshEndPx = px;
        return this;
    }

    public LuaEngineBuilder setMaxAutoPreloadByte(int bytes) {
        this.maxAutoPreloadByte = bytes;
        return this;
    }

    public LuaEngineBuilder setMaxRecyclerPoolSize(int size) {
        this.maxRecyclerPoolSize = size;
        return this;
    }

    public LuaEngineBuilder registerUD(Register.UDHolder... holders) {
        this.udHolders = holders;
        return this;
    }

    public LuaEngineBuilder registerSC(Register.SHolder... holders) {
        this.sHolders = holders;
        return this;
    }

    public LuaEngineBuilder registerSingleInsance(SingleInstanceHolder... holders) {
        this.singleInstanceHolders = holders;
        return this;
    }

    public LuaEngineBuilder registerCovert(CovertHolder... holders) {
        this.covertHolders = holders;
        return this;
    }

    public LuaEngineBuilder registerConstants(Class... constants) {
        this.constants = constants;
        return this;
    }

    /** Installs everything into the engine; onSubThread: built off the main thread. */
    public void build(boolean onSubThread) {
        Register.register(udHolders);
        Register.register(sHolders);
        LuaEngine.install(this, onSubThread);
    }
}
