/*
 * Unpacks Lua arguments for LTGiftManager's two bridged methods. It resolves the Globals from the
 * state handle so the tables are built for the calling state, and wraps any result with
 * LuaValue.varargsOf.
 */
package com.pelrotia.moremo.framework.luaview.lt;

import com.talvetra.mls.annotation.CreatedByApt;

import com.talvetra.mls.annotation.LuaMethod;

@LuaMethod
@CreatedByApt
public class LTGiftManager_sbwrapper
{
    public static final String[] methods = { "getCategory", "loadCategory" };

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] getCategory(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        com.talvetra.mls.vm.Globals globals = com.talvetra.mls.vm.Globals.getGlobalsByLState(lstate);
        // An absent or non-string category is passed as null.
        return com.talvetra.mls.vm.LuaValue.varargsOf(com.pelrotia.moremo.framework.luaview.lt.LTGiftManager.getCategory(globals,
                var.length > 0 && var[0].isString() ? var[0].toJavaString() : null));
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] loadCategory(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        com.talvetra.mls.vm.Globals globals = com.talvetra.mls.vm.Globals.getGlobalsByLState(lstate);
        com.pelrotia.moremo.framework.luaview.lt.LTGiftManager.loadCategory(globals,
                var.length > 0 && var[0].isString() ? var[0].toJavaString() : null,
                (var.length > 1 ? (com.talvetra.mls.vm.LuaFunction)var[1] : (com.talvetra.mls.vm.LuaFunction)null));
        return null;
    }

}
