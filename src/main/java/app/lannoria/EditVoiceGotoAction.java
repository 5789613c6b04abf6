/*
 * Handles "goto_edit_voice" by opening the audio recording screen via AppNavigator; goto params
 * are not read.
 */
package app.lannoria;

import android.content.Context;

import java.util.List;

import app.framework.common.navigation.core.IGoto;
import app.framework.common.navigation.core.GotoInterceptor;
import app.navigation.action.GotoAction;
import app.navigation.AppNavigator;

/**
 * Description:编辑签名跳转
 */
public class EditVoiceGotoAction extends IGoto {

    @Override
    public String getGotoKey() {
        return "goto_edit_voice";
    }

    @Override
    public boolean executeGoto(GotoAction gotoAction) {
        final Context context = gotoAction.getContext();
        // Returns false for a null context without navigating.
        if (context == null) {
            return false;
        }

        // Takes a plain Context, so no Activity cast is needed.
        AppNavigator.startRecordAudioActivity(context);
        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
