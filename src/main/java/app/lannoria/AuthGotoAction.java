/*
 * Handles "goto_auth" by opening the auth screen through AppNavigator, ignoring any goto params.
 */
package app.lannoria;

import android.content.Context;

import java.util.List;

import app.framework.common.navigation.core.IGoto;
import app.framework.common.navigation.core.GotoInterceptor;
import app.navigation.action.GotoAction;
import app.navigation.AppNavigator;

/**
 * Description: 认证跳转
 */
public class AuthGotoAction extends IGoto {

    @Override
    public String getGotoKey() {
        return "goto_auth";
    }

    @Override
    public boolean executeGoto(GotoAction gotoAction) {
        final Context context = gotoAction.getContext();
        // With a null context there is nothing to launch from, so the goto reports false.
        if (context == null) {
            return false;
        }

        // Passes the plain Context, so no Activity cast is needed here.
        AppNavigator.startAuthActivity(context);
        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
