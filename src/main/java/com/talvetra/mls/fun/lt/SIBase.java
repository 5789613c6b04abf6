package com.talvetra.mls.fun.lt;

import android.content.Context;

import com.talvetra.mls.PageHost;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

/** A single-instance Lua global (one per Lua state), made by its wrapper with the state's globals. */
public abstract class SIBase {
    protected Globals globals;

    protected SIBase(Globals globals, LuaValue[] init) {
        this.globals = globals;
    }

    public Globals getGlobals() {
        return globals;
    }

    /** The context of the page that runs this Lua state, or null. */
    protected Context pageContext() {
        PageHost host = PageHost.of(globals);
        return host == null ? null : host.target;
    }

    /** Called when Lua collects the global. */
    public void __onLuaGc() {
    }
}
