package com.talvetra.mls.fun.ud.view;

import android.widget.EditText;

import com.talvetra.mls.vm.LuaString;
import com.talvetra.mls.vm.LuaValue;

/** Lua's EditTextView: a label the user types into, with a placeholder. */
public abstract class UDEditText<E extends EditText> extends UDLabel<E> {
    public static final String[] methods = new String[]{"placeholder"};

    public UDEditText(long L, LuaValue[] initParams) {
        super(L, initParams);
    }

    public LuaValue[] placeholder(LuaValue[] p) {
        if (p == null || p.length == 0) {
            CharSequence h = getView().getHint();
            return LuaValue.varargsOf(LuaString.valueOf(h == null ? "" : h.toString()));
        }
        getView().setHint(p[0].isNil() ? null : p[0].toJavaString());
        return null;
    }
}
