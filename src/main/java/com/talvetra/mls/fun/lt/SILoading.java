package com.talvetra.mls.fun.lt;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

/** Lua's Loading global: shows and hides the page's loading indicator, which the host app draws. */
public abstract class SILoading extends SIBase {
    public SILoading(Globals globals, LuaValue[] init) {
        super(globals, init);
    }

    public abstract void show();

    public abstract void hide();
}
