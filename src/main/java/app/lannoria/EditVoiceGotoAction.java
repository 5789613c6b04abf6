package app.lannoria;

import android.content.Context;

import java.util.List;

import app.gotocore.GotoAction;
import app.framework.common.navigation.core.GotoInterceptor;
import app.gotorequest.GotoRequest;
import app.navigation.AppNavigator;

/**
 * Description:编辑签名跳转
 */
public class EditVoiceGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_edit_voice";
    }

    @Override
    public boolean executeGoto(GotoRequest gotoAction) {
        final Context context = gotoAction.getContext();
        if (context == null) {
            return false;
        }

        // A plain Context is enough here, with no Activity cast.
        AppNavigator.startRecordAudioActivity(context);
        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
