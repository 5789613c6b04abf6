package com.talvetra.mls.fun.ud;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaUserdata;

import java.util.ArrayList;
import java.util.List;

/** A Java list handed to Lua as one userdata (Lua's Array), so both sides share the same list. */
public class UDArray extends LuaUserdata {

    public UDArray(Globals globals, List array) {
        super(globals, array == null ? new ArrayList() : array);
    }

    public List getArray() {
        return (List) javaUserdata;
    }

    public int size() {
        return getArray().size();
    }

    @Override
    public List getJavaUserdata() {
        return getArray();
    }
}
