package com.talvetra.mls.fun.ui;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

import com.talvetra.mls.fun.ud.view.UDEditText;

/** The Android view behind a Lua EditTextView; it knows the userdata that drives it. */
public class LuaEditText extends AppCompatEditText {
    protected final UDEditText userdata;

    public LuaEditText(Context context, UDEditText userdata) {
        super(context);
        this.userdata = userdata;
    }

    public UDEditText getUserdata() {
        return userdata;
    }
}
