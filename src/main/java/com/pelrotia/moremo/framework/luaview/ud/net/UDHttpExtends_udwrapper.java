/*
 * Binds UDHttpExtends to the Lua VM on top of the parent wrapper's bindings. It creates the Java
 * object from Lua constructor arguments and exposes addCachePolicyFilterKey by name. It also
 * relays equality and garbage-collection callbacks.
 */
package com.pelrotia.moremo.framework.luaview.ud.net;

import com.talvetra.mls.annotation.CreatedByApt;
import com.talvetra.mls.fun.ud.net.UDHttp;
import com.talvetra.mls.fun.ud.net.UDHttp_udwrapper;

import com.talvetra.mls.utils.LuaCoercion;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaUserdata;
import com.talvetra.mls.vm.LuaValue;

import com.talvetra.mls.annotation.ReachedByName;

/**
 * This file was created by apt
 */
@CreatedByApt
@ReachedByName
public class UDHttpExtends_udwrapper extends UDHttp_udwrapper {

    public UDHttpExtends_udwrapper(long key, LuaValue[] values) {
        super(key, values);
    }

    public UDHttpExtends_udwrapper(Globals g, Object o) {
        super(g, o);
    }

    //generate methods
    public static final String[] methods = {"addCachePolicyFilterKey"};

    @Override
    @ReachedByName
    public boolean __onLuaEq(Object o) {
        return equals(o);
    }

    @Override
    @ReachedByName
    public void __onLuaGc() {
        // Clears the reference before calling the object's own hook, so the wrapper stops pointing
        // at it even if that hook throws. The parent then finishes its cleanup.
        Object userdata = this.javaUserdata;
        if (userdata != null) {
            UDHttpExtends http = (UDHttpExtends) userdata;
            this.javaUserdata = null;
            http.__onLuaGc();
            this.javaUserdata = null;
        }
        super.__onLuaGc();
    }

    @ReachedByName
    public LuaValue[] addCachePolicyFilterKey(LuaValue[] __p) {
        // A missing or non-string first argument becomes a null filter, which is added to the set
        // like any other key.
        String filter = (__p.length > 0 && __p[0].isString()) ? __p[0].toJavaString() : null;

        UDHttp ret = this.getJavaUserdata().addCachePolicyFilterKey(filter);

        // Returns the same object translated back to Lua, so Lua can chain further calls.
        return LuaValue.varargsOf(LuaCoercion.fromGlobals(this.globals).translateJavaToLua(this.globals, ret));
    }

    @Override
    public boolean equals(Object obj) {
        // Two wrappers are equal when they are the same class and either wrap equal objects or
        // both wrap nothing.
        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (obj.getClass() != this.getClass()) {
            return false;
        } else if (javaUserdata != null) {
            return javaUserdata.equals(((LuaUserdata) obj).getJavaUserdata());
        }
        return ((LuaUserdata) obj).getJavaUserdata() == null;
    }

    @Override
    public Object newUserdata(LuaValue[] varargs) {
        // Called when Lua constructs the object; the varargs pass straight to the UDHttpExtends
        // constructor.
        return new UDHttpExtends(globals, varargs);
    }

    @Override
    public UDHttpExtends getJavaUserdata() {
        return (UDHttpExtends) this.javaUserdata;
    }

    @Override
    @ReachedByName
    public String toString() {
        return String.valueOf(javaUserdata);
    }

}
