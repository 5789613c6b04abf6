/*
 * Navigation for Lua pages. It opens pages through GotoExecutor and closes the current activity
 * with an animation chosen by showWay. It can also finish every ActivityStack entry above a
 * matching page, or start a LuaViewActivity for a Lua run path. The host Context comes from the
 * PageHost stored as the Globals' Java userdata. __onLuaGc drops the Globals, so getContext must
 * not run after collection. In parseOldInAnim and parseOldOutAnim, showWay values 2 to 7 select
 * slide, scale or fade resources; any other value gives 0, which means no override.
 */
package com.pelrotia.moremo.framework.luaview.si;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvetra.mls.annotation.LuaBridge;
import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.mls.fun.lt.SINavigator;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.framework.luaview.LuaViewActivity;

import com.talvetra.mls.utils.BundleHelper;
import com.talvetra.mls.PageHost;
import com.talvetra.mls.utils.UrlHelper;
import com.talvetra.mls.adapter.LuaCallback;
import com.talvetra.mls.ActivityStack;
import app.framework.common.navigation.param.GotoExecutor;
import app.framework.common.navigation.param.GotoParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

@LuaClass
public class SINavigatorExtends extends SINavigator {

    /**
     * Read on every getContext call; the Context itself is never cached here.
     */
    public Globals luaGlobals;
    public SINavigatorExtends(Globals g, LuaValue[] init) {
        super(g, init);
        luaGlobals = g;
    }

    public void __onLuaGc() {
        luaGlobals = null;
    }

    public Context getContext() {
        Context context = null;
        // The cast assumes the Globals' userdata is a PageHost. When that userdata is null, the
        // method returns null and callers such as gotoLuaCodePage simply do nothing.
        PageHost kdClassTag = (PageHost) this.luaGlobals.getJavaUserdata();
        if (kdClassTag != null) {
            context = kdClassTag.target;
        }
        return context;
    }

    /**
     * 打开一个Activity
     */
    @Override
    @LuaBridge
    public void gotoPage(String url, Map params, int showWay) {
        openPage(url, params, showWay);
    }

    @Override
    @LuaBridge
    public void gotoAndCloseSelf(String url,Map params,int showWay){
        // The current page is finished before the new one is launched, and both steps use the same
        // showWay for their transitions.
        finishWithOutAnim(showWay);
        gotoPage(url,params,showWay);
    }

    @Override
    public void closeSelf(int showWay) {
        Activity activity = pageActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
        // This path uses parseOldOutAnim, while finishWithOutAnim uses exitAnim. For example,
        // showWay 5 gives lv_slide_out_bottom as the exit and leaves the entering animation at 0.
        int out = parseOldOutAnim(showWay);
        if (out != 0) {
            activity.overridePendingTransition(0, out);
        }

    }

    @LuaBridge
    public void closeSelfWithCallback(int showWay, LuaCallback config) {
        // Runs the callback after finish is requested, so the activity may still be visible when
        // it fires. A null callback is skipped.
        finishWithOutAnim(showWay);
        if (config != null) {
            config.call();
        }
    }

    @LuaBridge
    public boolean closeToLorveDorFinished(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Scans ActivityStack.activities in list order and collects every activity after the first
        // page whose URL contains url. The matching page itself stays open. For example, with [A,
        // B("x/detail"), C, D] and url "detail", C and D are finished and the method returns true.
        // It returns false when nothing matched or the match is the last entry.
        List<Activity> tobeDestoys = new ArrayList<>();
        boolean destoryPre = false;
        for (Activity activity : ActivityStack.activities) {
            if (!destoryPre) {
                String pageUrl = null;
                if (activity instanceof ActivityStack.PageActivity) {
                    pageUrl = ((ActivityStack.PageActivity) activity).getUrl();
                }
                if (!TextUtils.isEmpty(pageUrl) && pageUrl.contains(url)) {
                    destoryPre = true;
                }
            } else {
                tobeDestoys.add(activity);
            }
        }
        if (tobeDestoys.size() > 0) {
            finishActivities(tobeDestoys);
            return true;
        }
        return false;
    }


    @LuaBridge
    public void gotoLuaCodePage(Map params, int showWay) {
        // Only "lua_runpath" is read from params. It is made absolute by UrlHelper and placed into
        // the init bundle of a new LuaViewActivity started from the host context.
        String luaRunPath = (String) params.get("lua_runpath");
        Context context = getContext();
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, LuaViewActivity.class);
        Bundle bundle = BundleHelper.createBundle(BundleHelper.createInitData(UrlHelper.getAbsoluteUrl(luaRunPath), true));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public static void finishActivities(List<Activity> tobeDestoys) {
        // Walks the list from the end, so the activity collected last is finished first. Null
        // entries are skipped.
        for (int i = tobeDestoys.size() - 1; i >= 0; i--) {
            Activity activity = tobeDestoys.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
    }


    /**
     * Entering resources by showWay: 2 left, 3 right, 4 top, 5 bottom, 6 scale, 7 fade, anything
     * else 0.
     */
    public static  int parseOldInAnim(int showWay) {
        switch (showWay) {
            case 2:
                return R.anim.lv_slide_in_left;
            case 3:
                return R.anim.lv_slide_in_right;
            case 4:
                return R.anim.lv_slide_in_top;
            case 5:
                return R.anim.lv_slide_in_bottom;
            case 6:
                return R.anim.lv_scale_in;
            case 7:
                return R.anim.lv_fade_in;
            default:
                return 0;
        }
    }

    public final void openPage(String url, Map params, int showWay) {

        // "from" is passed on in its string form. A non-null "toastType" is parsed as an integer
        // and clamped to 0..3, so "7" becomes 3 and "-2" becomes 0. A non-numeric toastType leaves
        // it unset.
        Object fromValue = null;
        if (params != null) {
            fromValue = params.get("from");
        }
        String from = null;
        if (fromValue != null) {
            from = fromValue.toString();
        }
        GotoParam.ActionBuilder actionBuilder = new GotoParam.ActionBuilder(url, getContext()).from(from);

        Object toastTypeValue = null;
        if (params != null) {
            toastTypeValue = params.get("toastType");
        }
        if (toastTypeValue != null) {
            try {
                actionBuilder.toastType(Math.min(3, Math.max(Integer.parseInt(toastTypeValue.toString()), 0)));
            } catch (NumberFormatException unused) {
            }
        }
        GotoExecutor.executeAction(actionBuilder.build());
        // A showWay of 0 leaves the transition untouched. Any other value applies enterAnim(showWay) and
        // exitAnim(showWay) to the current activity.
        if (showWay != 0) {
            Activity activity = pageActivity();
            if (activity != null) {
                activity.overridePendingTransition(enterAnim(showWay), exitAnim(showWay));
            }
        }
    }

    /**
     * 关闭当前页面，并按 showWay 设置退出动画
     */
    public final void finishWithOutAnim(int showWay) {
        Activity activity = pageActivity();
        if (activity == null) {
            return;
        }

        activity.finish();
        // When exitAnim returns 0, no override is applied and the platform's default close
        // transition plays.
        int out = exitAnim(showWay);

        if (out != 0) {
            activity.overridePendingTransition(0, out);
        }
    }


    /**
     * Exiting counterparts of parseOldInAnim for the same showWay values; anything outside 2 to 7
     * gives 0.
     */
    public static int parseOldOutAnim(int showWay) {
        switch (showWay) {
            case 2:
                return R.anim.lv_slide_out_left;
            case 3:
                return R.anim.lv_slide_out_right;
            case 4:
                return R.anim.lv_slide_out_top;
            case 5:
                return R.anim.lv_slide_out_bottom;
            case 6:
                return R.anim.lv_scale_out;
            case 7:
                return R.anim.lv_fade_out;
            default:
                return 0;
        }
    }


}
