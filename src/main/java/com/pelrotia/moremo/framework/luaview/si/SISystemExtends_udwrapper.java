/*
 * Lua binding for SISystemExtends: methods lists the names Lua may call, and each same-named
 * method converts the Lua arguments, calls the wrapped object and wraps the Java result as a
 * single Lua value. Equality and string form are passed on to the wrapped instance.
 */
package com.pelrotia.moremo.framework.luaview.si;

import com.talvetra.mls.annotation.CreatedByApt;
import com.talvetra.mls.fun.lt.SISystem_udwrapper;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaNumber;
import com.talvetra.mls.vm.LuaString;
import com.talvetra.mls.vm.LuaUserdata;
import com.talvetra.mls.vm.LuaValue;

import com.talvetra.mls.annotation.ReachedByName;

@ReachedByName
@CreatedByApt
public class SISystemExtends_udwrapper extends SISystem_udwrapper {
    /**
     * Each name here matches a LuaValue[] method below with the same name.
     */
    public static final String[] methods = new String[]{
            "AppVersion",
            "AppVersionString",
            "StoreVersion",
            "getDimenFor",
            "getURLWithGUID",
            "getSystemNotificationStatus",
            "getUUID",
    };
    public SISystemExtends_udwrapper(Globals globals, Object javauserdata) {
        super(globals, javauserdata);
    }

    public SISystemExtends_udwrapper(long pointer, LuaValue[] values) {
        super(pointer, values);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object newUserdata(LuaValue[] args) {
        // Creates the wrapped object with this wrapper's globals and the Lua constructor
        // arguments.
        return new SISystemExtends(this.globals, args);
    }

    @ReachedByName
    @Override
    public boolean __onLuaEq(Object param) {
        return equals(param);
    }

    /**
     * 将userdata强制变成string输出
     *
     * @return userdata.toString()
     */
    @ReachedByName
    @Override
    public String toString() {
        return String.valueOf(javaUserdata);
    }

    /**
     * 比较两个userdata包装的java对象是否相等
     *
     * @return true / false
     */
    @Override
    public boolean equals(Object args) {
        // Two wrappers are equal only if they have the same class and their wrapped objects are
        // equal, or if neither wraps an object.
        if (args == null) {
            return false;
        } else if (args == this) {
            return true;
        } else if (args.getClass() != getClass()) {
            return false;
        } else {
            if (javaUserdata != null)
                return javaUserdata.equals(((LuaUserdata) args).getJavaUserdata());
            else
                return ((LuaUserdata) args).getJavaUserdata() == null;
        }
    }

    @Override
    public SISystemExtends getJavaUserdata() {
        return (SISystemExtends) javaUserdata;
    }

    @ReachedByName
    @Override
    public LuaValue[] AppVersion(LuaValue[] values) {
        // Overrides the parent binding so that Lua gets the inner version code from AppSession.
        return LuaValue.varargsOf(LuaNumber.valueOf(getJavaUserdata().AppVersion()));
    }

    @ReachedByName
    public LuaValue[] AppVersionString(LuaValue[] values) {
        return LuaValue.varargsOf(LuaString.valueOf(getJavaUserdata().AppVersionString()));
    }

    @ReachedByName
    public LuaValue[] StoreVersion(LuaValue[] values) {
        return LuaValue.varargsOf(LuaString.valueOf(getJavaUserdata().StoreVersion()));
    }

    @ReachedByName
    public LuaValue[] getDimenFor(LuaValue[] values) {
        String ___dimenName = null;
        // A missing or non-string argument passes null as the dimen name.
        if (values.length > 0 && values[0].isString()) ___dimenName = values[0].toJavaString();
        return LuaValue.varargsOf(LuaNumber.valueOf(getJavaUserdata().getDimenFor(___dimenName)));
    }

    @ReachedByName
    public LuaValue[] getSystemNotificationStatus(LuaValue[] values) {
        // Returns the shared Lua true or false value, not a number.
        return LuaValue.varargsOf(getJavaUserdata().getSystemNotificationStatus() ? LuaValue.True() : LuaValue.False());
    }

    @ReachedByName
    public LuaValue[] getUUID(LuaValue[] values) {
        return LuaValue.varargsOf(LuaString.valueOf(getJavaUserdata().getUUID()));
    }

    @ReachedByName
    public LuaValue[] getURLWithGUID(LuaValue[] values) {
        String ___imgIDStr = null;
        if (values.length > 0 && values[0].isString()) ___imgIDStr = values[0].toJavaString();
        // A missing width becomes 0, which selects the false flag in getURLWithGUID.
        int ___width = values.length > 1 ? values[1].toInt() : 0;
        // Calls the static method directly, so this call does not use the wrapped instance at all.
        return LuaValue.varargsOf(LuaString.valueOf(SISystemExtends.getURLWithGUID(___imgIDStr, ___width)));
    }

}
