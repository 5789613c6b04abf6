/*
 * Handles "goto_profile_edit" by opening the profile editing screen via AppNavigator; goto params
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
 * Description: 编辑资料跳转
 */
public class ProfileEditGotoAction extends IGoto {

    @Override
    public String getGotoKey() {
        return "goto_profile_edit";
    }

    @Override
    public boolean executeGoto(GotoAction gotoAction) {
        final Context context = gotoAction.getContext();
        // A null context returns false without navigating.
        if (context == null) {
            return false;
        }

        // The context must be an Activity. The cast is outside any try, so a mismatch throws to
        // the caller.
        AppNavigator.startEditProfileActivity((Activity) context);
        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
