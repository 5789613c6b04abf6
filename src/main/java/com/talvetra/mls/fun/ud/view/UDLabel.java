package com.talvetra.mls.fun.ud.view;

import android.util.TypedValue;
import android.widget.TextView;

import com.talvetra.mls.vm.LuaNumber;
import com.talvetra.mls.vm.LuaString;
import com.talvetra.mls.vm.LuaValue;

/** Lua's Label: a text view with text, colour (0xAARRGGBB), font size (sp) and line count. */
public abstract class UDLabel<L extends TextView> extends UDView<L> {
    public static final String[] methods = new String[]{"text", "textColor", "fontSize", "lines"};

    public UDLabel(long L, LuaValue[] initParams) {
        super(L, initParams);
    }

    public LuaValue[] text(LuaValue[] p) {
        if (p == null || p.length == 0) {
            CharSequence t = getView().getText();
            return LuaValue.varargsOf(LuaString.valueOf(t == null ? "" : t.toString()));
        }
        getView().setText(p[0].isNil() ? "" : p[0].toJavaString());
        return null;
    }

    public LuaValue[] textColor(LuaValue[] p) {
        if (p == null || p.length == 0) {
            return LuaValue.varargsOf(LuaNumber.valueOf(getView().getCurrentTextColor()));
        }
        getView().setTextColor((int) p[0].toLong());
        return null;
    }

    public LuaValue[] fontSize(LuaValue[] p) {
        if (p == null || p.length == 0) {
            float px = getView().getTextSize();
            float density = getView().getResources().getDisplayMetrics().scaledDensity;
            return LuaValue.varargsOf(LuaNumber.valueOf(px / density));
        }
        getView().setTextSize(TypedValue.COMPLEX_UNIT_SP, p[0].toFloat());
        return null;
    }

    public LuaValue[] lines(LuaValue[] p) {
        if (p == null || p.length == 0) {
            return LuaValue.varargsOf(LuaNumber.valueOf(getView().getMaxLines()));
        }
        int n = p[0].toInt();
        getView().setMaxLines(n <= 0 ? Integer.MAX_VALUE : n);
        return null;
    }
}
