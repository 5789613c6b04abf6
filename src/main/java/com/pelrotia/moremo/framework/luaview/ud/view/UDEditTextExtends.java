/*
 * Makes the locked-cursor edit text reachable from Lua scripts. The framework builds it through
 * newView, and a script call to setCursorVisible pins the cursor state.
 */
package com.pelrotia.moremo.framework.luaview.ud.view;

import com.talvetra.mls.fun.ud.view.UDEditText;

import com.talvetra.mls.vm.LuaValue;

import com.talvetra.mls.annotation.ReachedByName;

@ReachedByName
public class UDEditTextExtends extends UDEditText<LuaEditTextExtends> {
    @ReachedByName
    public UDEditTextExtends(long L, LuaValue[] initParams) {
        super(L, initParams);
    }

    @Override
    public LuaEditTextExtends newView(LuaValue[] initParams) {
        // initParams are not passed on; the view gets only the context and this wrapper.
        return new LuaEditTextExtends(getContext(), this);
    }


    /**
     * Reads the first argument as a boolean and ignores any extra ones. A null or empty argument
     * array changes nothing, and the method always returns null.
     */
    @ReachedByName
    public LuaValue[] setCursorVisible(final LuaValue[] p) {
        if (p != null && p.length >= 1) {
            getView().setCursorManual(p[0].toBoolean());
        }
        return null;
    }


}
