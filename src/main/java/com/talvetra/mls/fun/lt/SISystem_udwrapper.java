package com.talvetra.mls.fun.lt;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaNumber;
import com.talvetra.mls.vm.LuaString;
import com.talvetra.mls.vm.LuaValue;

/** Lua entry points of System. */
public abstract class SISystem_udwrapper extends SIWrapper {
    public static final String[] methods = new String[]{"AppVersion", "AppVersionString"};

    public SISystem_udwrapper(long L, LuaValue[] args) {
        super(L, args);
    }

    public SISystem_udwrapper(Globals globals, Object javaUserdata) {
        super(globals, javaUserdata);
    }

    @Override
    public SISystem getJavaUserdata() {
        return (SISystem) javaUserdata;
    }

    public LuaValue[] AppVersion(LuaValue[] args) {
        return LuaValue.varargsOf(LuaNumber.valueOf(getJavaUserdata().AppVersion()));
    }

    public LuaValue[] AppVersionString(LuaValue[] args) {
        return LuaValue.varargsOf(LuaString.valueOf(getJavaUserdata().AppVersionString()));
    }
}
