package com.pelrotia.moremo.framework.luaview.lt;

import com.talvetra.mls.annotation.CreatedByApt;

import com.talvetra.mls.annotation.LuaMethod;

/**
 * Lua entry points for LTGiftManager, generated with the same argument handling as the other
 * wrappers.
 */
@LuaMethod
@CreatedByApt
public class LTGiftManager_sbwrapper
{
    public static final String[] methods = { "getCategory", "loadCategory" };

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] getCategory(long lstate, org.luaj.vm2.LuaValue[] var) {
        org.luaj.vm2.Globals globals = org.luaj.vm2.Globals.getGlobalsByLState(lstate);
        return org.luaj.vm2.LuaValue.varargsOf(com.pelrotia.moremo.framework.luaview.lt.LTGiftManager.getCategory(globals,
                var.length > 0 && var[0].isString() ? var[0].toJavaString() : null));
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] loadCategory(long lstate, org.luaj.vm2.LuaValue[] var) {
        org.luaj.vm2.Globals globals = org.luaj.vm2.Globals.getGlobalsByLState(lstate);
        // The second argument is cast without a type check; a missing one becomes null and no load
        // is started.
        com.pelrotia.moremo.framework.luaview.lt.LTGiftManager.loadCategory(globals,
                var.length > 0 && var[0].isString() ? var[0].toJavaString() : null,
                (var.length > 1 ? (org.luaj.vm2.LuaFunction)var[1] : (org.luaj.vm2.LuaFunction)null));
        return null;
    }

}
