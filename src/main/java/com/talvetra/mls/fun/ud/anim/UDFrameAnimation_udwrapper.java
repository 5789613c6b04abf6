/*
 * Wraps a UDFrameAnimation so it can be driven through LuaValue calls. Each forwarding method
 * reads positional arguments from its LuaValue array, converts them to Java types, passes them to
 * the wrapped object and returns null. The methods array lists the twenty forwarding method names.
 * Lua equality and garbage collection are handed on to the wrapped object, and after collection
 * the wrapped reference is null.
 */
package com.talvetra.mls.fun.ud.anim;

import com.talvetra.mls.annotation.CreatedByApt;
import com.talvetra.mls.fun.ud.UDColor;
import com.talvetra.mls.fun.ud.view.UDView;

import internal.engine.mls.callback.AnimojiConfig;
import internal.engine.mls.bridge.TypeConverter;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.JavaUserdata;
import com.talvetra.mls.vm.LuaUserdata;
import com.talvetra.mls.vm.LuaValue;

import com.talvetra.mls.annotation.ReachedByName;

@CreatedByApt()
@ReachedByName
public class UDFrameAnimation_udwrapper extends JavaUserdata {
    public UDFrameAnimation_udwrapper(Globals globals, Object userdata) {
        super(globals, userdata);
    }

    /**
     * Builds a fresh wrapper from a pointer, then creates its own UDFrameAnimation instead of
     * receiving an existing one.
     */
    public UDFrameAnimation_udwrapper(long pointer, LuaValue[] init) {
        super(pointer, init);
        // Assigned after super returns because newUserdata needs the globals that super has set
        // up.
        this.javaUserdata = newUserdata(init);
    }
    
    /**
     * The init values are ignored; every call creates a new UDFrameAnimation bound to this
     * wrapper's globals.
     */
    public Object newUserdata(LuaValue[] init) {
		return new UDFrameAnimation(globals);
	}

    @Override
    public UDFrameAnimation getJavaUserdata() {
        // Returns null once __onLuaGc has cleared the field.
        return (UDFrameAnimation)javaUserdata;
    }

    @Override
    @ReachedByName
    public boolean __onLuaEq(Object obj) {
        // Lua equality reuses equals, so two wrappers are equal when their wrapped animations are
        // equal.
        return this.equals(obj);
    }

    @Override
    @ReachedByName
    public String toString() {
        // Prints "null" after the wrapped object has been released.
        return String.valueOf(javaUserdata);
    }

    @Override
    @ReachedByName
    public void __onLuaGc() {
        if (javaUserdata != null) {
            UDFrameAnimation javaUserdata = (UDFrameAnimation)this.javaUserdata;
            // Cleared before the wrapped object's own __onLuaGc runs, so a repeated __onLuaGc on
            // this wrapper skips the delegation.
            this.javaUserdata = null;
            javaUserdata.__onLuaGc();
            this.javaUserdata = null;
        }
        // The base class cleanup runs only after the wrapped animation has been released.
        super.__onLuaGc();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        // Requires the exact same class, so a subclass instance is never equal.
        if (obj.getClass() != this.getClass()) return false;
        // When both sides wrap null, the wrappers count as equal.
        if (javaUserdata != null) {
            return javaUserdata.equals(((LuaUserdata)obj).getJavaUserdata());
        } else {
            // double null, 不懂Lua为什么要这样奇怪的处理
            return ((LuaUserdata)obj).getJavaUserdata() == null ? true : false;
        }
    }

    @ReachedByName
    public LuaValue[] setEndCallback(LuaValue[] init) {
        AnimojiConfig param0 = null;
        // Optional argument: if it is missing or nil, null is passed on.
        if (init.length > 0 && !init[0].isNil()) {
            // The converter is looked up from the globals on every call and turns the Lua value
            // into an AnimojiConfig.
            param0 =  TypeConverter.fromGlobals(getGlobals()).translateLuaToJava(init[0], AnimojiConfig.class);
        }
                getJavaUserdata().setEndCallback(param0);
        return null;
    }

    @ReachedByName
    public LuaValue[] start(LuaValue[] init) {
        com.talvetra.mls.fun.ud.view.UDView param0 = null;
        if (init.length > 0 && !init[0].isNil()) {
            param0 =  TypeConverter.fromGlobals(getGlobals()).translateLuaToJava(init[0], com.talvetra.mls.fun.ud.view.UDView.class);
        }
                getJavaUserdata().start(param0);
        return null;
    }

    @ReachedByName
    public LuaValue[] setInterpolator(LuaValue[] init) {
        // Required argument: an empty array throws ArrayIndexOutOfBoundsException before the
        // animation is touched.
        int param0 = init[0].toInt();
                getJavaUserdata().setInterpolator(param0);
        return null;
    }

    @ReachedByName
    public LuaValue[] setDuration(LuaValue[] init) {
        // The Lua number is read as a double and narrowed to float, so 0.1 becomes the nearest
        // float value.
        float param0 = (float)init[0].toDouble();
                getJavaUserdata().setDuration(param0);
        return null;
    }

    @ReachedByName
    public LuaValue[] setDelay(LuaValue[] init) {
        float param0 = (float)init[0].toDouble();
                getJavaUserdata().setDelay(param0);
        return null;
    }

    @ReachedByName
    public LuaValue[] repeatCount(LuaValue[] init) {
        int param0 = init[0].toInt();
                getJavaUserdata().repeatCount(param0);
        return null;
    }

    @ReachedByName
    public LuaValue[] needAutoreverseRepeat(LuaValue[] init) {
                // Takes no arguments; anything passed in is ignored.
                getJavaUserdata().needAutoreverseRepeat();
        return null;
    }

    @ReachedByName
    public LuaValue[] needRepeat(LuaValue[] init) {
                getJavaUserdata().needRepeat();
        return null;
    }

    @ReachedByName
    public LuaValue[] setBgColorTo(LuaValue[] init) {
        com.talvetra.mls.fun.ud.UDColor param0 = null;
        if (init.length > 0 && !init[0].isNil()) {
            param0 =  TypeConverter.fromGlobals(getGlobals()).translateLuaToJava(init[0], com.talvetra.mls.fun.ud.UDColor.class);
        }
                getJavaUserdata().setBgColorTo(param0);
        return null;
    }

    @ReachedByName
    public LuaValue[] setBgColor(LuaValue[] init) {
        com.talvetra.mls.fun.ud.UDColor param0 = null;
        // Each colour is optional on its own, so setBgColor(nil, c) forwards null and the
        // converted c.
        if (init.length > 0 && !init[0].isNil()) {
            param0 =  TypeConverter.fromGlobals(getGlobals()).translateLuaToJava(init[0], com.talvetra.mls.fun.ud.UDColor.class);
        }
        com.talvetra.mls.fun.ud.UDColor param1 = null;
        if (init.length > 1 && !init[1].isNil()) {
            param1 =  TypeConverter.fromGlobals(getGlobals()).translateLuaToJava(init[1], com.talvetra.mls.fun.ud.UDColor.class);
        }
                getJavaUserdata().setBgColor(param0, param1);
        return null;
    }

    @ReachedByName
    public LuaValue[] setAlphaTo(LuaValue[] init) {
        float param0 = (float)init[0].toDouble();
                getJavaUserdata().setAlphaTo(param0);
        return null;
    }

    @ReachedByName
    public LuaValue[] setAlpha(LuaValue[] init) {
        float param0 = (float)init[0].toDouble();
        // Both values are required; passing only one throws ArrayIndexOutOfBoundsException on
        // init[1].
        float param1 = (float)init[1].toDouble();
                getJavaUserdata().setAlpha(param0, param1);
        return null;
    }

    @ReachedByName
    public LuaValue[] setScaleHeight(LuaValue[] init) {
        float param0 = (float)init[0].toDouble();
        float param1 = (float)init[1].toDouble();
                getJavaUserdata().setScaleHeight(param0, param1);
        return null;
    }

    @ReachedByName
    public LuaValue[] setScaleWidth(LuaValue[] init) {
        float param0 = (float)init[0].toDouble();
        float param1 = (float)init[1].toDouble();
                getJavaUserdata().setScaleWidth(param0, param1);
        return null;
    }

    @ReachedByName
    public LuaValue[] setScaleHeightTo(LuaValue[] init) {
        float param0 = (float)init[0].toDouble();
                getJavaUserdata().setScaleHeightTo(param0);
        return null;
    }

    @ReachedByName
    public LuaValue[] setScaleWidthTo(LuaValue[] init) {
        float param0 = (float)init[0].toDouble();
                getJavaUserdata().setScaleWidthTo(param0);
        return null;
    }

    @ReachedByName
    public LuaValue[] setTranslateY(LuaValue[] init) {
        float param0 = (float)init[0].toDouble();
        float param1 = (float)init[1].toDouble();
                getJavaUserdata().setTranslateY(param0, param1);
        return null;
    }

    @ReachedByName
    public LuaValue[] setTranslateX(LuaValue[] init) {
        float param0 = (float)init[0].toDouble();
        float param1 = (float)init[1].toDouble();
                getJavaUserdata().setTranslateX(param0, param1);
        return null;
    }

    @ReachedByName
    public LuaValue[] setTranslateYTo(LuaValue[] init) {
        float param0 = (float)init[0].toDouble();
                getJavaUserdata().setTranslateYTo(param0);
        return null;
    }

    @ReachedByName
    public LuaValue[] setTranslateXTo(LuaValue[] init) {
        float param0 = (float)init[0].toDouble();
                getJavaUserdata().setTranslateXTo(param0);
        return null;
    }

    /**
     * Each entry matches the name of one forwarding method above, listed in the reverse of their
     * declaration order.
     */
    public final static String[] methods = {
        "setTranslateXTo",
        "setTranslateYTo",
        "setTranslateX",
        "setTranslateY",
        "setScaleWidthTo",
        "setScaleHeightTo",
        "setScaleWidth",
        "setScaleHeight",
        "setAlpha",
        "setAlphaTo",
        "setBgColor",
        "setBgColorTo",
        "needRepeat",
        "needAutoreverseRepeat",
        "repeatCount",
        "setDelay",
        "setDuration",
        "setInterpolator",
        "start",
        "setEndCallback"};

}
