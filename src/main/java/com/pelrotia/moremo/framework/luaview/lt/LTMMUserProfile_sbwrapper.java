/*
 * Adapts each LTMMUserProfile bridge method to the Lua calling convention. Each method receives
 * the state handle and the argument array, reads the arguments by position, calls the static
 * method and wraps the result. Booleans become LuaValue.True() or False(), int and long results
 * become LuaNumber, strings become LuaString, and void methods return null. The methods array
 * names the sixteen exposed entries.
 */
package com.pelrotia.moremo.framework.luaview.lt;

import com.talvetra.mls.annotation.CreatedByApt;

import com.talvetra.mls.utils.LuaCoercion;

import com.talvetra.mls.annotation.LuaMethod;

@LuaMethod
@CreatedByApt
public class LTMMUserProfile_sbwrapper
{
    /**
     * Each name here has a same-named static method below, though the two orders differ.
     */
    public static final String[] methods = { "getMmId", "isGuest", "getNickName", "getSessionId", "getAvatarURL", "synchronizeUserProfileDataFromNetwork", "isShowGreet", "allowShowOnlineStatus", "isUserOnlineABTestOn", "onlineTimeIntervalThreshhold", "getGender", "getPhone", "getUserAge", "getBalance", "setBalance", "getRealManStatus" };

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] allowShowOnlineStatus(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        boolean ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.allowShowOnlineStatus();
        // The Java boolean is mapped to the shared Lua true or false value.
        return com.talvetra.mls.vm.LuaValue.varargsOf(ret ? com.talvetra.mls.vm.LuaValue.True() : com.talvetra.mls.vm.LuaValue.False());
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] getAvatarURL(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        // An absent or non-string argument becomes null, which getAvatarURL treats as empty, so it
        // resolves the current user's own avatar.
        java.lang.String ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getAvatarURL(var.length > 0 && var[0].isString() ? var[0].toJavaString() : null);
        return com.talvetra.mls.vm.LuaValue.varargsOf(com.talvetra.mls.vm.LuaString.valueOf(ret));
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] getBalance(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        long ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getBalance();
        // The wallet balance, already cast to long by getBalance, is returned as a Lua number.
        return com.talvetra.mls.vm.LuaValue.varargsOf(com.talvetra.mls.vm.LuaNumber.valueOf(ret));
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] getGender(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        java.lang.String ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getGender();
        return com.talvetra.mls.vm.LuaValue.varargsOf(com.talvetra.mls.vm.LuaString.valueOf(ret));
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] getMmId(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        // The id is wrapped as it comes from the account manager, with no fallback.
        java.lang.String ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getMmId();
        return com.talvetra.mls.vm.LuaValue.varargsOf(com.talvetra.mls.vm.LuaString.valueOf(ret));
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] getNickName(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        java.lang.String ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getNickName();
        return com.talvetra.mls.vm.LuaValue.varargsOf(com.talvetra.mls.vm.LuaString.valueOf(ret));
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] getPhone(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        java.lang.String ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getPhone();
        return com.talvetra.mls.vm.LuaValue.varargsOf(com.talvetra.mls.vm.LuaString.valueOf(ret));
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] getRealManStatus(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        int ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getRealManStatus();
        // A status of 0 means no API login, no adaptive user or no realman object.
        return com.talvetra.mls.vm.LuaValue.varargsOf(com.talvetra.mls.vm.LuaNumber.valueOf(ret));
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] getSessionId(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        java.lang.String ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getSessionId();
        // The session id has already been through ResourceUtils.checkValue.
        return com.talvetra.mls.vm.LuaValue.varargsOf(com.talvetra.mls.vm.LuaString.valueOf(ret));
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] getUserAge(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        int ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getUserAge();
        // A result of 0 can mean either no user entity or a stored age of 0.
        return com.talvetra.mls.vm.LuaValue.varargsOf(com.talvetra.mls.vm.LuaNumber.valueOf(ret));
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] isGuest(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        boolean ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.isGuest();
        // True also when there is no current user at all.
        return com.talvetra.mls.vm.LuaValue.varargsOf(ret ? com.talvetra.mls.vm.LuaValue.True() : com.talvetra.mls.vm.LuaValue.False());
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] isShowGreet(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        boolean ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.isShowGreet(var.length > 0 && var[0].isString() ? var[0].toJavaString() : null);
        // An absent or non-string account id is passed as null.
        return com.talvetra.mls.vm.LuaValue.varargsOf(ret ? com.talvetra.mls.vm.LuaValue.True() : com.talvetra.mls.vm.LuaValue.False());
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] isUserOnlineABTestOn(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        boolean ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.isUserOnlineABTestOn();
        return com.talvetra.mls.vm.LuaValue.varargsOf(ret ? com.talvetra.mls.vm.LuaValue.True() : com.talvetra.mls.vm.LuaValue.False());
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] onlineTimeIntervalThreshhold(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        int ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.onlineTimeIntervalThreshhold();
        // The threshold is returned as a Lua number.
        return com.talvetra.mls.vm.LuaValue.varargsOf(com.talvetra.mls.vm.LuaNumber.valueOf(ret));
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] setBalance(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.setBalance((long)var[0].toDouble());
        return null;
    }

    @LuaMethod
    public static com.talvetra.mls.vm.LuaValue[] synchronizeUserProfileDataFromNetwork(long lstate, com.talvetra.mls.vm.LuaValue[] var) {
        com.talvetra.mls.vm.Globals globals = com.talvetra.mls.vm.Globals.getGlobalsByLState(lstate);
        // A missing or nil first argument becomes null. Any other value is converted to UDArray by
        // the LuaCoercion tied to the caller's Globals.
        com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.synchronizeUserProfileDataFromNetwork(var.length > 0 && !var[0].isNil() ? LuaCoercion.fromGlobals(globals).translateLuaToJava(var[0], com.talvetra.mls.fun.ud.UDArray.class) : null);
        return null;
    }

}
