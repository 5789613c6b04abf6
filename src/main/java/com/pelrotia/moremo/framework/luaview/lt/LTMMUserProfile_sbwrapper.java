package com.pelrotia.moremo.framework.luaview.lt;

import com.talvetra.mls.annotation.CreatedByApt;

import com.talvetra.mls.utils.LuaCoercion;

import com.talvetra.mls.annotation.LuaMethod;

/**
 * Lua entry points for LTMMUserProfile. Booleans map to Lua True/False, and numbers and strings
 * are boxed with LuaNumber/LuaString.
 */
@LuaMethod
@CreatedByApt
public class LTMMUserProfile_sbwrapper
{
    /**
     * Names exported to Lua; each must match a static method here.
     */
    public static final String[] methods = { "getMmId", "isGuest", "getNickName", "getSessionId", "getAvatarURL", "synchronizeUserProfileDataFromNetwork", "isShowGreet", "allowShowOnlineStatus", "isUserOnlineABTestOn", "onlineTimeIntervalThreshhold", "getGender", "getPhone", "getUserAge", "getBalance", "setBalance", "getRealManStatus" };

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] allowShowOnlineStatus(long lstate, org.luaj.vm2.LuaValue[] var) {
        boolean ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.allowShowOnlineStatus();
        return org.luaj.vm2.LuaValue.varargsOf(ret ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False());
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] getAvatarURL(long lstate, org.luaj.vm2.LuaValue[] var) {
        // A missing or non-string argument becomes null, which the method treats like empty and
        // answers with the current user's avatar.
        java.lang.String ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getAvatarURL(var.length > 0 && var[0].isString() ? var[0].toJavaString() : null);
        return org.luaj.vm2.LuaValue.varargsOf(org.luaj.vm2.LuaString.valueOf(ret));
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] getBalance(long lstate, org.luaj.vm2.LuaValue[] var) {
        long ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getBalance();
        return org.luaj.vm2.LuaValue.varargsOf(org.luaj.vm2.LuaNumber.valueOf(ret));
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] getGender(long lstate, org.luaj.vm2.LuaValue[] var) {
        java.lang.String ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getGender();
        return org.luaj.vm2.LuaValue.varargsOf(org.luaj.vm2.LuaString.valueOf(ret));
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] getMmId(long lstate, org.luaj.vm2.LuaValue[] var) {
        java.lang.String ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getMmId();
        return org.luaj.vm2.LuaValue.varargsOf(org.luaj.vm2.LuaString.valueOf(ret));
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] getNickName(long lstate, org.luaj.vm2.LuaValue[] var) {
        java.lang.String ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getNickName();
        return org.luaj.vm2.LuaValue.varargsOf(org.luaj.vm2.LuaString.valueOf(ret));
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] getPhone(long lstate, org.luaj.vm2.LuaValue[] var) {
        java.lang.String ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getPhone();
        return org.luaj.vm2.LuaValue.varargsOf(org.luaj.vm2.LuaString.valueOf(ret));
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] getRealManStatus(long lstate, org.luaj.vm2.LuaValue[] var) {
        int ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getRealManStatus();
        return org.luaj.vm2.LuaValue.varargsOf(org.luaj.vm2.LuaNumber.valueOf(ret));
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] getSessionId(long lstate, org.luaj.vm2.LuaValue[] var) {
        java.lang.String ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getSessionId();
        return org.luaj.vm2.LuaValue.varargsOf(org.luaj.vm2.LuaString.valueOf(ret));
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] getUserAge(long lstate, org.luaj.vm2.LuaValue[] var) {
        int ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.getUserAge();
        return org.luaj.vm2.LuaValue.varargsOf(org.luaj.vm2.LuaNumber.valueOf(ret));
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] isGuest(long lstate, org.luaj.vm2.LuaValue[] var) {
        boolean ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.isGuest();
        return org.luaj.vm2.LuaValue.varargsOf(ret ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False());
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] isShowGreet(long lstate, org.luaj.vm2.LuaValue[] var) {
        boolean ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.isShowGreet(var.length > 0 && var[0].isString() ? var[0].toJavaString() : null);
        return org.luaj.vm2.LuaValue.varargsOf(ret ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False());
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] isUserOnlineABTestOn(long lstate, org.luaj.vm2.LuaValue[] var) {
        boolean ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.isUserOnlineABTestOn();
        return org.luaj.vm2.LuaValue.varargsOf(ret ? org.luaj.vm2.LuaValue.True() : org.luaj.vm2.LuaValue.False());
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] onlineTimeIntervalThreshhold(long lstate, org.luaj.vm2.LuaValue[] var) {
        int ret = com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.onlineTimeIntervalThreshhold();
        return org.luaj.vm2.LuaValue.varargsOf(org.luaj.vm2.LuaNumber.valueOf(ret));
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] setBalance(long lstate, org.luaj.vm2.LuaValue[] var) {
        // Unlike the other wrappers, var[0] is read without a length check, so calling it with no
        // argument throws ArrayIndexOutOfBoundsException. A fractional number is truncated, so
        // 12.9 becomes 12.
        com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.setBalance((long)var[0].toDouble());
        return null;
    }

    @LuaMethod
    public static org.luaj.vm2.LuaValue[] synchronizeUserProfileDataFromNetwork(long lstate, org.luaj.vm2.LuaValue[] var) {
        org.luaj.vm2.Globals globals = org.luaj.vm2.Globals.getGlobalsByLState(lstate);
        // A nil or missing argument becomes null. Otherwise the value is coerced to UDArray
        // through this Lua state's Globals.
        com.pelrotia.moremo.framework.luaview.lt.LTMMUserProfile.synchronizeUserProfileDataFromNetwork(var.length > 0 && !var[0].isNil() ? LuaCoercion.fromGlobals(globals).translateLuaToJava(var[0], com.talvetra.mls.fun.ud.UDArray.class) : null);
        return null;
    }

}
