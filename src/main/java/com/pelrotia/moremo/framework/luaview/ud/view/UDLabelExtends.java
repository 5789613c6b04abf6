/*
 * Makes the strike-through label reachable from Lua scripts. The framework builds the view through
 * newView, and a script call to setDeleteLine toggles the line.
 */
package com.pelrotia.moremo.framework.luaview.ud.view;

import com.talvetra.mls.fun.ud.view.UDLabel;

import com.talvetra.mls.vm.LuaValue;

import com.talvetra.mls.annotation.ReachedByName;

@ReachedByName
public class UDLabelExtends extends UDLabel<LuaLabelExtends> {
    @ReachedByName
    public UDLabelExtends(long L, LuaValue[] initParams) {
        super(L, initParams);
    }

    @Override
    public LuaLabelExtends newView(LuaValue[] initParams) {
        // Unlike the edit-text wrapper, this passes initParams through to the view.
        return new LuaLabelExtends(getContext(), this, initParams);
    }

    @ReachedByName
    public LuaValue[] setDeleteLine(final LuaValue[] p) {
        if (p != null && p.length >= 1) {
            getView().setDeleteLine(p[0].toBoolean());
        }
        return null;
    }
}
