package com.talvetra.mls.fun.lt;

import android.app.Activity;
import android.content.Context;

import com.pelrotia.moremo.R;

import java.util.Map;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

/** Lua's Navigator global: opens pages and closes the current one; the host app does the moving. */
public abstract class SINavigator extends SIBase {
    public SINavigator(Globals globals, LuaValue[] init) {
        super(globals, init);
    }

    public abstract void gotoPage(String url, Map params, int showWay);

    public abstract void gotoAndCloseSelf(String url, Map params, int showWay);

    public abstract void closeSelf(int showWay);

    /** The Activity of the page that runs this Lua state, or null. */
    protected Activity pageActivity() {
        Context c = pageContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * The enter animation for a show way, which names the direction pages move: 2 left, 3 right,
     * 4 up, 5 down, 6 scale, 7 fade; 0 (the default transition) for any other.
     */
    protected int enterAnim(int showWay) {
        switch (showWay) {
            case 2: return R.anim.lv_slide_in_right;
            case 3: return R.anim.lv_slide_in_left;
            case 4: return R.anim.lv_slide_in_bottom;
            case 5: return R.anim.lv_slide_in_top;
            case 6: return R.anim.lv_scale_in;
            case 7: return R.anim.lv_fade_in;
            default: return 0;
        }
    }

    /** The exit animation for a show way (see enterAnim). */
    protected int exitAnim(int showWay) {
        switch (showWay) {
            case 2: return R.anim.lv_slide_out_left;
            case 3: return R.anim.lv_slide_out_right;
            case 4: return R.anim.lv_slide_out_top;
            case 5: return R.anim.lv_slide_out_bottom;
            case 6: return R.anim.lv_scale_out;
            case 7: return R.anim.lv_fade_out;
            default: return 0;
        }
    }
}
