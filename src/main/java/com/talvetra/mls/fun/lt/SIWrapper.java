package com.talvetra.mls.fun.lt;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.JavaUserdata;
import com.talvetra.mls.vm.LuaUserdata;
import com.talvetra.mls.vm.LuaValue;

/**
 * The userdata Lua holds for a single-instance global. Made from Lua (state pointer and arguments),
 * it builds its Java object with newUserdata; made from Java, it wraps the object given.
 */
public abstract class SIWrapper extends JavaUserdata {

    public SIWrapper(long L, LuaValue[] args) {
        super(L, args);
        this.javaUserdata = newUserdata(args);
    }

    public SIWrapper(Globals globals, Object javaUserdata) {
        super(globals, javaUserdata);
    }

    public abstract Object newUserdata(LuaValue[] args);

    @Override
    public boolean __onLuaEq(Object obj) {
        return equals(obj);
    }

    @Override
    public void __onLuaGc() {
        Object o = javaUserdata;
        javaUserdata = null;
        if (o instanceof SIBase) {
            ((SIBase) o).__onLuaGc();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != getClass()) return false;
        Object other = ((LuaUserdata) obj).getJavaUserdata();
        return javaUserdata == null ? other == null : javaUserdata.equals(other);
    }

    @Override
    public int hashCode() {
        return javaUserdata == null ? 0 : javaUserdata.hashCode();
    }
}
