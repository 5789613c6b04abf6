package app.lannoria;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import app.gotocore.GotoAction;
import app.framework.common.navigation.core.GotoInterceptor;
import app.gotorequest.GotoRequest;
import app.navigation.AppNavigator;
import app.util3.StringUtils;

/**
 * Description:WEB跳转
 */
public class WebGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_web";
    }

    @Override
    public boolean executeGoto(GotoRequest gotoAction) {
        final Context context = gotoAction.getContext();
        final String gotoParams = gotoAction.getGotoActionParamProvider().getGotoParams();
        if (StringUtils.isEmpty(gotoParams) || context == null) {
            return false;
        }
        //解析参数
        try {
            JSONObject jsonObject = new JSONObject(gotoParams);
            // The key is lowercase "weburl"; a missing key gives "", which is still passed
            // through.
            String webUrl = jsonObject.optString("weburl");
            String title = jsonObject.optString("title");
            AppNavigator.startWebActivity(context, webUrl,title);

        } catch (Exception e) {
        }
        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
