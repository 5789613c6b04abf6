/*
 * Handles "goto_sign" by creating a SignInDialog on the Activity context, with an optional source
 * read from JSON params.
 */
package app.lannoria;

import android.app.Activity;
import android.content.Context;

import com.pelrotia.moremo.biz.signin.SignInDialog;

import java.util.List;

import org.json.JSONObject;

import app.framework.common.navigation.core.IGoto;
import app.framework.common.navigation.core.GotoInterceptor;
import app.navigation.action.GotoAction;
import app.util3.StringUtils;

/**
 * Description: 签到
 */
public class SignGotoAction extends IGoto {

    @Override
    public String getGotoKey() {
        return "goto_sign";
    }

    @Override
    public boolean executeGoto(GotoAction gotoAction) {
        final Context context = gotoAction.getContext();
        if (context == null) {
            return false;
        }
        String gotoParams = gotoAction.getGotoActionParamProvider().getGotoParams();
        // Stays null when params are empty or cannot be parsed. It becomes an empty string when
        // the JSON lacks "source".
        String source = null;
        if (!StringUtils.isEmpty(gotoParams)) {
            try {
                JSONObject jsonObject = new JSONObject(gotoParams);
                source = jsonObject.optString("source");
            } catch (Exception e) {
            }
        }
        // Only the constructor is called. The instance is not kept and show() is not called here.
        // A non-Activity context throws ClassCastException to the caller.
        new SignInDialog((Activity) context, source);


        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
