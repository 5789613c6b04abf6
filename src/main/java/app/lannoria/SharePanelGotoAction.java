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
 * Description:分享跳转
 */
public class SharePanelGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_share_panel";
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
            // A missing "category" yields "" rather than null.
            String category = jsonObject.optString("category");

            // A non-Activity context throws ClassCastException, which is logged while the method
            // still returns true.
            AppNavigator.startShareActivity((Activity) context, category);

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
