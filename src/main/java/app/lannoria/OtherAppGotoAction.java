package app.lannoria;

import android.app.Activity;
import android.content.Context;

import com.talvetra.mmutil.log.Log4Android;

import java.util.List;

import org.json.JSONObject;

import app.gotocore.GotoAction;
import app.framework.common.navigation.core.GotoInterceptor;
import app.gotorequest.GotoRequest;
import app.navigation.AppNavigator;
import app.util3.StringUtils;

/**
 * Description: 其他应用跳转
 */
public class OtherAppGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_other_app";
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
            // A missing key yields "", which is passed on unchanged.
            String pkg = jsonObject.optString("pkg");
            String cls = jsonObject.optString("cls");

            // A non-Activity context throws ClassCastException inside the try, which is logged;
            // true is still returned.
            AppNavigator.startOtherAppPage((Activity) context, pkg, cls);

        } catch (Exception e) {
            Log4Android.getInstance().e(e);
        }
        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
