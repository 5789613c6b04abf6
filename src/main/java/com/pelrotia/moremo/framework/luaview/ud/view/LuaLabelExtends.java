/*
 * Adds a label view that can turn a strike-through line on and off, for use by the script-facing
 * label wrapper.
 */
package com.pelrotia.moremo.framework.luaview.ud.view;

import android.content.Context;
import android.graphics.Paint;

import com.talvetra.mls.fun.ud.view.UDLabel;
import com.talvetra.mls.fun.ui.LuaLabel;

import com.talvetra.mls.vm.LuaValue;

public class LuaLabelExtends extends LuaLabel<UDLabel> {

    public LuaLabelExtends(Context context, UDLabel userDataImp, LuaValue[] initParams) {
        super(context, userDataImp, initParams);
    }

    public void setDeleteLine(boolean set) {
        if (set) {
            // OR-ing adds only the strike-through bit and leaves other paint flags, such as
            // underline, as they are.
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // AND-ing with the complement clears only that bit; clearing it when it is already off
            // changes nothing.
            setPaintFlags(getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }
}
