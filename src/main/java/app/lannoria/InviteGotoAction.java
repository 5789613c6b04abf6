/*
 * Handles "goto_share_invite" by opening the invite screen from the action's context, with no null
 * check and no params.
 */
package app.lannoria;

import android.app.Activity;

import java.util.List;

import app.framework.common.navigation.core.IGoto;
import app.framework.common.navigation.core.GotoInterceptor;
import app.navigation.action.GotoAction;
import app.navigation.AppNavigator;

public class InviteGotoAction extends IGoto {

    @Override
    public String getGotoKey() {
        return "goto_share_invite";
    }

    @Override
    public boolean executeGoto(GotoAction gotoAction) {
        // The context is cast without any check. A non-Activity context throws ClassCastException
        // to the caller.
        AppNavigator.startInviteActivity((Activity) gotoAction.getContext());
        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
