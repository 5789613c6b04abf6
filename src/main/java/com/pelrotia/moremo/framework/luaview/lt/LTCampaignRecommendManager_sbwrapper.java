/*
 * Bridges Lua calls to LTCampaignRecommendManager. Each method takes the Lua state handle and the
 * argument array, reads the arguments by position, calls the same-named static method and wraps
 * any result with LuaValue.varargsOf. String arguments become null when they are absent or not Lua
 * strings. Methods without a result return null.
 */
package com.pelrotia.moremo.framework.luaview.lt;

import com.talvetra.mls.annotation.CreatedByApt;

import com.talvetra.mls.annotation.LuaMethod;

@LuaMethod
@CreatedByApt
public class LTCampaignRecommendManager_sbwrapper
{
    /**
     * Names of the bridged entries; each one matches a static method of the same name below.
     */
    public static final String[] methods = { "getCampaignsByPosition", "loadCampaignsByPosition", "check2Refresh", "trackShow", "trackClick", "request" };

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] check2Refresh(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        com.pelrotia.moremo.framework.luaview.lt.LTCampaignRecommendManager.check2Refresh();
        return null;
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] getCampaignsByPosition(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        // The Globals are looked up from the state handle so the result tables are created for the
        // calling Lua state.
        com.talvetra.mls.vm.Globals globals = com.talvetra.mls.vm.Globals.getGlobalsByLState(lstate);
        return com.talvetra.mls.vm.LuaValue.varargsOf(com.pelrotia.moremo.framework.luaview.lt.LTCampaignRecommendManager.getCampaignsByPosition(globals,
                var.length > 0 && var[0].isString() ? var[0].toJavaString() : null));
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] loadCampaignsByPosition(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        com.talvetra.mls.vm.Globals globals = com.talvetra.mls.vm.Globals.getGlobalsByLState(lstate);
        // A missing second argument becomes a null callback, and loadCampaignsByPosition then
        // returns without requesting anything.
        com.pelrotia.moremo.framework.luaview.lt.LTCampaignRecommendManager.loadCampaignsByPosition(globals,
                var.length > 0 && var[0].isString() ? var[0].toJavaString() : null,
                (var.length > 1 ? (com.talvetra.mls.vm.LuaFunction)var[1] : (com.talvetra.mls.vm.LuaFunction)null));
        return null;
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] request(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        com.pelrotia.moremo.framework.luaview.lt.LTCampaignRecommendManager.request();
        return null;
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] trackClick(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        // A missing or non-string argument becomes null, and the location entity built from it is
        // then null.
        com.pelrotia.moremo.framework.luaview.lt.LTCampaignRecommendManager.trackClick(var.length > 0 && var[0].isString() ? var[0].toJavaString() : null,
                var.length > 1 && var[1].isString() ? var[1].toJavaString() : null);
        return null;
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] trackShow(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        com.pelrotia.moremo.framework.luaview.lt.LTCampaignRecommendManager.trackShow(var.length > 0 && var[0].isString() ? var[0].toJavaString() : null,
                var.length > 1 && var[1].isString() ? var[1].toJavaString() : null);
        return null;
    }

}
