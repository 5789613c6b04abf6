/*
 * Adds an edit-text view whose cursor visibility can be pinned. After setCursorManual runs once,
 * every later setCursorVisible call is ignored, and only setCursorManual can change the state
 * again.
 */
package com.pelrotia.moremo.framework.luaview.ud.view;

import android.content.Context;

import com.talvetra.mls.fun.ud.view.UDEditText;
import com.talvetra.mls.fun.ui.LuaEditText;

public class LuaEditTextExtends extends LuaEditText {
    // Once a manual cursor state is set, further cursor visibility changes are ignored
    public boolean cursorLocked = false;

    public LuaEditTextExtends(Context context, UDEditText userDataImp) {
        super(context, userDataImp);
    }

    /**
     * The lock is lifted only long enough for this one change to reach the base view. It is then
     * set again, so later calls such as setCursorVisible(true) do nothing.
     */
    public void setCursorManual(boolean manual) {
        cursorLocked = false;
        setCursorVisible(manual);
        cursorLocked = true;
    }

    @Override
    public void setCursorVisible(boolean visible) {
        if (cursorLocked) return;
        super.setCursorVisible(visible);
    }
}
