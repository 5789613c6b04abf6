package app.lannoria;

import android.app.Activity;

import java.util.List;

import app.gotocore.GotoAction;
import app.framework.common.navigation.core.GotoInterceptor;
import app.gotorequest.GotoRequest;
import app.navigation.AppNavigator;

/**
 * Opens the invite screen without checking for a null context.
 */
public class InviteGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_share_invite";
    }

    @Override
    public boolean executeGoto(GotoRequest gotoAction) {
        // A context that is not an Activity throws ClassCastException to the caller.
        AppNavigator.startInviteActivity((Activity) gotoAction.getContext());
        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
