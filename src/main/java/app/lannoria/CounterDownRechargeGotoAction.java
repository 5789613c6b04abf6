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
 * desc   :倒计时充值面板
 */
public class CounterDownRechargeGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_recharge_panel_counter_down";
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

            int payType = jsonObject.optInt("key_pay_type");
            String productId = jsonObject.optString("key_product_id");
            int number = jsonObject.optInt("key_nee_coin");
            String payCategory = jsonObject.optString("key_recharge_category");
            String extra = jsonObject.optString("key_recharge_extra");
            String subTitle = jsonObject.optString("key_sub_title");
            // The countdown defaults to 0 when the key is missing.
            int timeCountDown = jsonObject.optInt("key_counter_down");

            // Unlike the other keys, "key_recharge_source" is required: getString throws when it
            // is absent, so the panel is never opened, yet true is returned.
            String source = jsonObject.getString("key_recharge_source");


            // A non-FragmentActivity context also throws here and is only printed.
            AppNavigator.startCounterDownRechargePanel((FragmentActivity) context, payType, productId, number, payCategory, extra, subTitle, timeCountDown, source);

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
