package com.talvetra.mls.fun.lt;

import java.util.Map;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

/** Lua's Navigator global: opens pages and closes the current one; the host app does the moving. */
public abstract class SINavigator extends SIBase {
    public SINavigator(Globals globals, LuaValue[] init) {
        super(globals, init);
    }

    public abstract void gotoPage(String url, Map params, int showWay);

    public abstract void gotoAndCloseSelf(String url, Map params, int showWay);

    public abstract void closeSelf(int showWay);
}
