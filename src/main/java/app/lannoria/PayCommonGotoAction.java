package app.lannoria;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import org.json.JSONObject;

import app.gotocore.GotoAction;
import app.framework.common.navigation.core.GotoInterceptor;
import app.gotorequest.GotoRequest;
import app.navigation.AppNavigator;
import app.util3.StringUtils;

/**
 * desc   : 通用支付
 */
public class PayCommonGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_pay_common";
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

            // All four values default to "" when missing, so the fragment never receives null.
            String payCategory = jsonObject.optString("key_pay_category");
            String payOrderId = jsonObject.optString("key_pay_order_id");
            String payOrderExtra = jsonObject.optString("key_pay_order_extra");
            String  paySource= jsonObject.optString("key_pay_source");

            // The cast needs a FragmentActivity; a failure is printed, and true is returned
            // regardless.
            AppNavigator.startPayFragment((FragmentActivity) context,payCategory,payOrderId,payOrderExtra,paySource);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
