package com.talvetra.mls.fun.ui;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvetra.mls.fun.ud.view.UDLabel;

import com.talvetra.mls.vm.LuaValue;

/** The Android view behind a Lua Label; it knows the userdata that drives it. */
public class LuaLabel<U extends UDLabel> extends AppCompatTextView {
    protected final U userdata;

    public LuaLabel(Context context, U userdata, LuaValue[] initParams) {
        super(context);
        this.userdata = userdata;
    }

    public U getUserdata() {
        return userdata;
    }
}
