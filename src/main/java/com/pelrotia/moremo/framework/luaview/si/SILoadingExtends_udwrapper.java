/*
 * Lua-facing wrapper for SILoadingExtends. It lists no bridged methods of its own, so the methods
 * array is empty and anything Lua calls comes through SILoading_udwrapper. newUserdata builds the
 * wrapped SILoadingExtends from the Lua arguments and the stored globals.
 */
package com.pelrotia.moremo.framework.luaview.si;

import com.talvetra.mls.annotation.CreatedByApt;
import com.talvetra.mls.fun.lt.SILoading_udwrapper;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaUserdata;
import com.talvetra.mls.vm.LuaValue;

import com.talvetra.mls.annotation.ReachedByName;

@ReachedByName
@CreatedByApt
public class SILoadingExtends_udwrapper extends SILoading_udwrapper {
    public static final String[] methods = new String[]{};
    @Override
    @ReachedByName
    public boolean __onLuaEq (Object obj) {
        return equals(obj);
    }

    @Override
    public Object newUserdata (LuaValue[] args) {
        return new SILoadingExtends(globals, args);
    }



        @Override
        public boolean equals (Object obj) {
            // Equal only for wrappers of the same class that either both hold null or whose
            // wrapped objects match by equals. __onLuaEq routes Lua's == through here, so two
            // wrappers of one loader compare equal.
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
        public String toString () {
            // Prints the wrapped object's string form, or "null" when nothing is held.
            return String.valueOf(this.javaUserdata);
        }

    public SILoadingExtends_udwrapper(long luaState,LuaValue[] args){
        super(luaState, args);
    }

    public SILoadingExtends_udwrapper(Globals globals, Object javaUserdata){
        super(globals, javaUserdata);
    }

    @Override
    public SILoadingExtends getJavaUserdata () {
        // The cast relies on newUserdata or the Globals constructor having stored an
        // SILoadingExtends.
        return (SILoadingExtends) this.javaUserdata;
    }
}
