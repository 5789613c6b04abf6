package com.talvetra.mls.vm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the global table of one Lua state of the app's JNI fork of luaj. Each state gets a
 * number (standing for the native lua_State pointer) by which userdata and bridge methods find it;
 * the state carries one Java object for the page that owns it and runs its destroy listeners once.
 * Scripts run on the served luaj-jse VM: one VM globals per state, made when first needed.
 */
public class Globals extends LuaTable {
    private static final Map<Long, Globals> STATES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong(1);

    /** Told when a state is destroyed. */
    public interface OnDestroyListener {
        void onDestroy(Globals globals);
    }

    private final long L_State;
    private final boolean debug;
    private Object javaUserdata;
    private volatile boolean destroyed;
    private final List<OnDestroyListener> destroyListeners = new ArrayList<>();
    private org.luaj.vm2.Globals vm;

    private Globals(boolean debug) {
        super(null);
        this.debug = debug;
        this.L_State = NEXT.getAndIncrement();
        STATES.put(L_State, this);
    }

    public static Globals createLState(boolean debug) {
        return new Globals(debug);
    }

    public static Globals getGlobalsByLState(long L) {
        return STATES.get(L);
    }

    /** Whether the process (and so the Lua VM) runs 32-bit. */
    public static boolean is32bit() {
        return !android.os.Process.is64Bit();
    }

    public long getL_State() {
        return L_State;
    }

    public boolean isDebug() {
        return debug;
    }

    @Override
    public Globals getGlobals() {
        return this;
    }

    /** The VM globals that run this state's scripts. */
    synchronized org.luaj.vm2.Globals vm() {
        if (vm == null) {
            vm = org.luaj.vm2.lib.jse.JsePlatform.standardGlobals();
        }
        return vm;
    }

    /** Sets a global the scripts see. */
    public void setGlobal(String name, LuaValue value) {
        vm().set(name, VmBridge.toVm(this, value));
    }

    public LuaValue getGlobal(String name) {
        return VmBridge.fromVm(this, vm().get(name));
    }

    /**
     * Compiles and runs a chunk; returns what it returns. A syntax or run-time error is thrown as
     * org.luaj.vm2.LuaError.
     */
    public LuaValue[] execute(String chunk, String chunkName) {
        if (destroyed) return NONE;
        org.luaj.vm2.LuaValue f = vm().load(chunk, chunkName == null ? "script" : chunkName);
        return VmBridge.fromVm(this, f.invoke());
    }

    /** A Java function the scripts can call. */
    public LuaFunction newFunction(LuaFunction.Body body) {
        return new LuaFunction(this, body);
    }

    public Object getJavaUserdata() {
        return javaUserdata;
    }

    public void setJavaUserdata(Object javaUserdata) {
        this.javaUserdata = javaUserdata;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void addOnDestroyListener(OnDestroyListener l) {
        synchronized (destroyListeners) {
            if (l != null && !destroyListeners.contains(l)) destroyListeners.add(l);
        }
    }

    public void removeOnDestroyListener(OnDestroyListener l) {
        synchronized (destroyListeners) {
            destroyListeners.remove(l);
        }
    }

    public void destroy() {
        if (destroyed) return;
        destroyed = true;
        STATES.remove(L_State);
        List<OnDestroyListener> ls;
        synchronized (destroyListeners) {
            ls = new ArrayList<>(destroyListeners);
            destroyListeners.clear();
        }
        for (OnDestroyListener l : ls) l.onDestroy(this);
        javaUserdata = null;
        synchronized (this) {
            vm = null;
        }
    }

    @Override
    public String toString() {
        return "globals: " + L_State;
    }
}
