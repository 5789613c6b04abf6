package com.talvetra.mls.fun.lt;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

/** Lua entry points of Loading: show() and hide(). */
public abstract class SILoading_udwrapper extends SIWrapper {
    public static final String[] methods = new String[]{"show", "hide"};

    public SILoading_udwrapper(long L, LuaValue[] args) {
        super(L, args);
    }

    public SILoading_udwrapper(Globals globals, Object javaUserdata) {
        super(globals, javaUserdata);
    }

    @Override
    public SILoading getJavaUserdata() {
        return (SILoading) javaUserdata;
    }

    public LuaValue[] show(LuaValue[] args) {
        getJavaUserdata().show();
        return null;
    }

    public LuaValue[] hide(LuaValue[] args) {
        getJavaUserdata().hide();
        return null;
    }
}
