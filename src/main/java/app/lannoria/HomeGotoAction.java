package app.lannoria;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.gotocore.GotoAction;
import app.framework.common.navigation.core.GotoInterceptor;
import app.gotorequest.GotoRequest;
import app.navigation.AppNavigator;
import app.util3.StringUtils;

/**
 * Description: 主页跳转
 */
public class HomeGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_home";
    }

    @Override
    public boolean executeGoto(GotoRequest gotoAction) {
        final Context context = gotoAction.getContext();
        if (context == null) {
            return false;
        }
        String gotoParams = gotoAction.getGotoActionParamProvider().getGotoParams();
        // The index stays 0 when params are empty or when the JSON is invalid.
        int index = 0;
        if (!StringUtils.isEmpty(gotoParams)) {
            try {
                JSONObject jsonObject = new JSONObject(gotoParams);
                index = jsonObject.optInt("index", 0);
            } catch (Exception e) {
            }
        }

        // A non-Activity context throws outside any try.
        AppNavigator.startHomeActivity((Activity) context,index);
        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
