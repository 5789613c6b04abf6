/*
 * Handles "goto_real_name" by opening the screen started by startVerifyPeopleActivity; goto params
 * are ignored.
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
 * Description: 实名认证跳转
 */
public class RealNameGotoAction extends IGoto {

    @Override
    public String getGotoKey() {
        return "goto_real_name";
    }

    @Override
    public boolean executeGoto(GotoAction gotoAction) {
        final Context context = gotoAction.getContext();
        // Without a context nothing can be launched, so false is returned.
        if (context == null) {
            return false;
        }

        // The Activity cast is unguarded, so a non-Activity context throws to the caller.
        AppNavigator.startVerifyPeopleActivity((Activity) context);
        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
