/*
 * Handles "goto_ali_bind" by opening the bind screen through AppNavigator. A null context returns
 * false without navigating.
 */
package app.lannoria;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.framework.common.navigation.core.IGoto;
import app.framework.common.navigation.core.GotoInterceptor;
import app.navigation.action.GotoAction;
import app.navigation.AppNavigator;

/**
 * desc   :支付宝绑定
 */
public class AliBindGotoAction extends IGoto {

    @Override
    public String getGotoKey() {
        return "goto_ali_bind";
    }

    @Override
    public boolean executeGoto(GotoAction gotoAction) {
        final Context context = gotoAction.getContext();
        if (context == null) {
            return false;
        }

        // The context must be an Activity. Nothing here catches the ClassCastException a different
        // context would throw, so it reaches the caller.
        AppNavigator.startAliBindActivity((Activity) context);

        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
