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
 * desc   :支付
 */
public class PayGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_pay";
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

            // Missing numeric keys default to 0 and missing strings to "", so the panel always
            // receives values.
            int payType = jsonObject.optInt("key_pay_type");
            String productId = jsonObject.optString("key_product_id");
            int number = jsonObject.optInt("key_nee_coin");
            String payCategory = jsonObject.optString("key_recharge_category");
            String extra = jsonObject.optString("key_recharge_extra");
            String source = jsonObject.optString("key_recharge_source");


            // The cast throws when the context is not a FragmentActivity; that is caught, printed,
            // and still returns true.
            AppNavigator.startRechargePanel((FragmentActivity) context, payType, productId, number, payCategory, extra, source);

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
