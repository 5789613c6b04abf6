/*
 * Lua-facing wrapper around an SIGlobalEventExtends. newUserdata builds the instance from the call
 * arguments and the stored globals. addListener and postEvent convert Lua arguments to Java types
 * before delegating to the wrapped object. Equality and toString work on the wrapped Java object,
 * not on the wrapper.
 */
package com.pelrotia.moremo.framework.luaview.si;

import com.talvetra.mls.annotation.CreatedByApt;
import com.talvetra.mls.fun.lt.SIGlobalEvent_udwrapper;

import com.talvetra.mls.adapter.LuaCallback;
import com.talvetra.mls.utils.LuaCoercion;

import java.util.Map;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaUserdata;
import com.talvetra.mls.vm.LuaValue;

import com.talvetra.mls.annotation.ReachedByName;

@ReachedByName
@CreatedByApt
public class SIGlobalEventExtends_udwrapper extends SIGlobalEvent_udwrapper {
    public static final String[] methods = new String[]{"postEvent", "addListener"};
    @Override
    @ReachedByName
    public boolean __onLuaEq (Object obj) {
        return equals(obj);
    }

    @Override
    public Object newUserdata (LuaValue[] args) {
        return new SIGlobalEventExtends(globals, args);
    }


            @Override
            @ReachedByName
    public LuaValue[] addListener (LuaValue[] args){
        LuaValue argArray0[] = args;
                // A first argument that is not a Lua string becomes a null event name rather than
                // an error. The second argument is converted to a LuaCallback only when present
                // and not nil, otherwise null is passed.
                String arg0 = (argArray0.length > 0&&argArray0[0].isString()) ? argArray0[0].toJavaString() : null;
                LuaCallback arg1 = (argArray0.length > 1&&!argArray0[1].isNil()) ? LuaCoercion.fromGlobals(getGlobals()).translateLuaToJava(argArray0[1], LuaCallback.class) : null;

                ((SIGlobalEventExtends) this.javaUserdata).addListener(arg0,arg1);return null;
            }

        @Override
        public boolean equals (Object obj) {
            // Two wrappers are equal only when they share a class and either both wrap null or the
            // first wrapped object's equals accepts the second's. __onLuaEq sends Lua's == on
            // these userdata through here.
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
    public LuaValue[] postEvent (LuaValue[] args){
        LuaValue argArray0[] = args;
                String arg0 = (argArray0.length > 0&&argArray0[0].isString()) ? argArray0[0].toJavaString() : null;
                // The second argument is coerced to a Map through this Globals' LuaCoercion. When
                // it is nil or absent, null is passed as kwargs.
                Map arg1 = (argArray0.length > 1&&!argArray0[1].isNil()) ? LuaCoercion.fromGlobals(getGlobals()).translateLuaToJava(argArray0[1], Map.class) : null;

                ((SIGlobalEventExtends) this.javaUserdata).postEvent(arg0,arg1);return null;
            }

        @Override
        @ReachedByName
        public String toString () {
            // Prints the wrapped object's string form, or "null" when nothing is held.
            return String.valueOf(this.javaUserdata);
        }

    public SIGlobalEventExtends_udwrapper(long luaState,LuaValue[] args){
        super(luaState, args);
    }

    public SIGlobalEventExtends_udwrapper(Globals globals, Object javaUserdata){
        super(globals, javaUserdata);
    }

    @Override
    public SIGlobalEventExtends getJavaUserdata () {
        // The cast relies on newUserdata or the Globals constructor having stored an
        // SIGlobalEventExtends.
        return (SIGlobalEventExtends) this.javaUserdata;
    }
}
