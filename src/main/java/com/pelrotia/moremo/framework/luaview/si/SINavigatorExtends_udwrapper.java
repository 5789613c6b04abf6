/*
 * Exposes SINavigatorExtends to Lua. Each bridged method reads positional Lua arguments, converts
 * them, and calls the wrapped navigator; only closeToLorveDorFinished returns a value, a single
 * Lua boolean. Values that are not Lua strings become null strings. Tables go through this
 * Globals' LuaCoercion into Map or LuaCallback, with nil or missing arguments becoming null.
 * Integer arguments are read with toInt and no length check, so callers must pass every position
 * up to showWay.
 */
package com.pelrotia.moremo.framework.luaview.si;

import com.talvetra.mls.annotation.CreatedByApt;
import com.talvetra.mls.fun.lt.SINavigator_udwrapper;

import com.talvetra.mls.adapter.LuaCallback;
import com.talvetra.mls.utils.LuaCoercion;

import java.util.Map;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaUserdata;
import com.talvetra.mls.vm.LuaValue;

import com.talvetra.mls.annotation.ReachedByName;

@ReachedByName
@CreatedByApt
public class SINavigatorExtends_udwrapper extends SINavigator_udwrapper {
    public static final String[] methods = new String[]{"gotoPage", "gotoAndCloseSelf", "closeSelfWithCallback", "closeToLorveDorFinished", "gotoLuaCodePage"};

    @Override
    @ReachedByName
    public boolean __onLuaEq (Object obj) {
        return equals(obj);
    }

    @Override
    @ReachedByName
    public void __onLuaGc () {
        Object javaUserdata = this.javaUserdata;
        if (javaUserdata != null) {
            SINavigatorExtends navigator = (SINavigatorExtends) javaUserdata;
            this.javaUserdata = null;
            navigator.__onLuaGc();
            this.javaUserdata = null;
        }
        super.__onLuaGc();
    }

            @ReachedByName
    public LuaValue[] closeSelfWithCallback (LuaValue[] args){
        LuaValue argArray0[] = args;
                // showWay is the first argument here and must be present; the callback is
                // optional.
                int arg0 = argArray0[0].toInt();
                LuaCallback arg1 = (argArray0.length > 1&&!argArray0[1].isNil()) ? LuaCoercion.fromGlobals(getGlobals()).translateLuaToJava(argArray0[1], LuaCallback.class) : null;

                ((SINavigatorExtends) this.javaUserdata).closeSelfWithCallback(arg0,arg1);return null;
            }
            @ReachedByName
    public LuaValue[] closeToLorveDorFinished (LuaValue[] args){
        LuaValue argArray0[] = args;
                String arg0 = (argArray0.length > 0&&argArray0[0].isString()) ? argArray0[0].toJavaString() : null;

                // Wraps the result as one Lua value, true when at least one activity was finished.
                return LuaValue.varargsOf(((SINavigatorExtends) this.javaUserdata).closeToLorveDorFinished(arg0) ? LuaValue.True() : LuaValue.False());
            }

    @Override
        public boolean equals (Object obj) {
            // Equal only for wrappers of the same class that either both hold null or whose
            // wrapped navigators match by equals. __onLuaEq uses this for Lua's ==.
            if (obj == null) {
                return false;
            } else if (obj == this) {
                return true;
            } else if (obj.getClass() != getClass()) {
                return false;
            }

            //和java比较
            if (javaUserdata != null) {
                return javaUserdata.equals(((LuaUserdata) obj).getJavaUserdata());
            } else {
                LuaUserdata userdata = (LuaUserdata) obj;
                return userdata.getJavaUserdata() == null;
            }
        }
            @Override
            @ReachedByName
    public LuaValue[] gotoAndCloseSelf (LuaValue[] args){
        LuaValue argArray0[] = args;
                String arg0 = (argArray0.length > 0&&argArray0[0].isString()) ? argArray0[0].toJavaString() : null;
                Map arg1 = (argArray0.length > 1&&!argArray0[1].isNil()) ? LuaCoercion.fromGlobals(getGlobals()).translateLuaToJava(argArray0[1], Map.class) : null;
                // showWay is the third position and is required even when params are nil, as in
                // gotoAndCloseSelf("page", nil, 2).
                int arg2 = argArray0[2].toInt();

                ((SINavigatorExtends) this.javaUserdata).gotoAndCloseSelf(arg0,arg1,arg2);return null;
            }
            @ReachedByName
    public LuaValue[] gotoLuaCodePage (LuaValue[] args){
        LuaValue argArray0[] = args;
                Map arg0 = (argArray0.length > 0&&!argArray0[0].isNil()) ? LuaCoercion.fromGlobals(getGlobals()).translateLuaToJava(argArray0[0], Map.class) : null;
                // The second position must be supplied; it is read with toInt without a length
                // check.
                int arg1 = argArray0[1].toInt();

                ((SINavigatorExtends) this.javaUserdata).gotoLuaCodePage(arg0,arg1);return null;
            }
            @Override
            @ReachedByName
    public LuaValue[] gotoPage (LuaValue[] args){
        LuaValue argArray0[] = args;
                String arg0 = (argArray0.length > 0&&argArray0[0].isString()) ? argArray0[0].toJavaString() : null;
                Map arg1 = (argArray0.length > 1&&!argArray0[1].isNil()) ? LuaCoercion.fromGlobals(getGlobals()).translateLuaToJava(argArray0[1], Map.class) : null;
                // As in gotoAndCloseSelf, showWay must be passed as the third argument even when
                // the params table is nil.
                int arg2 = argArray0[2].toInt();

                ((SINavigatorExtends) this.javaUserdata).gotoPage(arg0,arg1,arg2);return null;
            }

    @Override
    public Object newUserdata (LuaValue[] args) {
        return new SINavigatorExtends(globals, args);
    }

    @Override
    @ReachedByName
        public String toString () {
            // Prints the wrapped navigator's string form, or "null" once __onLuaGc has cleared it.
            return String.valueOf(this.javaUserdata);
        }

    public SINavigatorExtends_udwrapper(long luaState,LuaValue[] args){
        super(luaState, args);
    }

    public SINavigatorExtends_udwrapper(Globals globals, Object javaUserdata){
        super(globals, javaUserdata);
    }

    @Override
    public SINavigatorExtends getJavaUserdata () {
        // Returns null after __onLuaGc, and otherwise the navigator stored by newUserdata or the
        // Globals constructor.
        return (SINavigatorExtends) this.javaUserdata;
    }
}
