/*
 * Lua binding for SIStatistics: methods lists the names Lua may call, and each same-named method
 * here unpacks the Lua arguments and calls the wrapped object. Every bridge call returns null, so
 * Lua gets no result values. Equality, string form and garbage collection are passed on to the
 * wrapped SIStatistics instance.
 */
package com.pelrotia.moremo.framework.luaview.si;

import com.talvetra.mls.annotation.CreatedByApt;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaTable;
import com.talvetra.mls.vm.LuaUserdata;
import com.talvetra.mls.vm.LuaValue;

import com.talvetra.mls.annotation.ReachedByName;

@ReachedByName
@CreatedByApt
public class SIStatistics_udwrapper extends SINavigatorExtends_udwrapper {
    /**
     * Each name here matches a LuaValue[] method below with the same name.
     */
    public static final String[] methods = new String[]{
            "click",
            "normalExposure",
            "recommendExposure",
            "pvEnter",
            "pvExit",
            "task",
            "setUploadInterval",
            "clearRecommendExposure",
            "produce",
            "play",
    };
    public SIStatistics_udwrapper(Globals globals, Object javauserdata) {
        super(globals, javauserdata);
    }

    public SIStatistics_udwrapper(long pointer, LuaValue[] values) {
        super(pointer, values);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object newUserdata(LuaValue[] args) {
        // Creates the wrapped object with this wrapper's globals and the Lua constructor
        // arguments.
        return new SIStatistics(this.globals, args);
    }

    @ReachedByName
    @Override
    public boolean __onLuaEq(Object param) {
        return equals(param);
    }

    @ReachedByName
    @Override
    public void __onLuaGc() {
        // The reference is cleared before the wrapped object's own cleanup runs, and the parent
        // cleanup still runs in every case.
        if (javaUserdata != null) {
            SIStatistics userdata = (SIStatistics) javaUserdata;
            javaUserdata = null;
            userdata.__onLuaGc();
            javaUserdata = null;
        }
        super.__onLuaGc();
    }

    /**
     * 将userdata强制变成string输出
     *
     * @return userdata.toString()
     */
    @ReachedByName
    @Override
    public String toString() {
        // Gives "null" when no object is wrapped.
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
    public SIStatistics getJavaUserdata() {
        return (SIStatistics) javaUserdata;
    }

    @ReachedByName
    public LuaValue[] clearRecommendExposure(LuaValue[] values) {
        String ___cleanMode = null;
        // A missing or non-string first argument passes null.
        if (values.length > 0 && values[0].isString()) ___cleanMode = values[0].toJavaString();
        getJavaUserdata().clearRecommendExposure(___cleanMode);
        return null;
    }

    @ReachedByName
    public LuaValue[] click(LuaValue[] values) {
        LuaTable ___param = null;
        // A non-table first argument makes this cast throw ClassCastException; with no arguments,
        // null is passed, and click logs it and ignores it.
        if (values.length > 0) ___param = (LuaTable) values[0];
        getJavaUserdata().click(___param);
        return null;
    }

    @ReachedByName
    public LuaValue[] normalExposure(LuaValue[] values) {
        LuaTable ___param = null;
        if (values.length > 0) ___param = (LuaTable) values[0];
        getJavaUserdata().normalExposure(___param);
        return null;
    }

    @ReachedByName
    public LuaValue[] recommendExposure(LuaValue[] values) {
        LuaTable ___param = null;
        if (values.length > 0) ___param = (LuaTable) values[0];
        getJavaUserdata().recommendExposure(___param);
        return null;
    }

    @ReachedByName
    public LuaValue[] pvEnter(LuaValue[] values) {
        LuaTable ___param = null;
        if (values.length > 0) ___param = (LuaTable) values[0];
        getJavaUserdata().pvEnter(___param);
        return null;
    }

    @ReachedByName
    public LuaValue[] pvExit(LuaValue[] values) {
        LuaTable ___param = null;
        if (values.length > 0) ___param = (LuaTable) values[0];
        getJavaUserdata().pvExit(___param);
        return null;
    }

    @ReachedByName
    public LuaValue[] task(LuaValue[] values) {
        LuaTable ___param = null;
        if (values.length > 0) ___param = (LuaTable) values[0];
        getJavaUserdata().task(___param);
        return null;
    }

    @ReachedByName
    public LuaValue[] setUploadInterval(LuaValue[] values) {
        // Needs at least one argument, because values[0] is read without a length check; a missing
        // or non-string second argument becomes null.
        int ___uploadInterval = values[0].toInt();
        String ___unityEventId = null;
        if (values.length > 1 && values[1].isString()) ___unityEventId = values[1].toJavaString();
        getJavaUserdata().setUploadInterval(___uploadInterval, ___unityEventId);
        return null;
    }

    @ReachedByName
    public LuaValue[] produce(LuaValue[] values) {
        LuaTable ___param = null;
        if (values.length > 0) ___param = (LuaTable) values[0];
        getJavaUserdata().produce(___param);
        return null;
    }

    @ReachedByName
    public LuaValue[] play(LuaValue[] values) {
        LuaTable ___param = null;
        if (values.length > 0) ___param = (LuaTable) values[0];
        getJavaUserdata().play(___param);
        return null;
    }

}
