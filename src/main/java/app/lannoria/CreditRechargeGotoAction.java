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
 * desc   :充值弹窗
 */
public class CreditRechargeGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_credit_recharge_dialog";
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
            String payCategory = jsonObject.optString("key_recharge_category");
            String extra = jsonObject.optString("key_recharge_extra");
            String source = jsonObject.optString("key_recharge_source");
            // Missing boolean keys default to false, and missing string keys to "".
            boolean model = jsonObject.optBoolean("key_default_exchange");
            boolean singModel = jsonObject.optBoolean("key_single_model");


            // The cast needs a FragmentActivity; a failure is printed, not rethrown, and the
            // method still returns true.
            AppNavigator.startCreditRechargeDialog((FragmentActivity) context, payCategory, extra, source,model,singModel);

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
