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
 * desc   :金币充值弹窗
 */
public class RechargeDialogGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_recharge_dialog";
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
            // Missing keys give "", so the dialog always receives non-null strings.
            String payCategory = jsonObject.optString("key_recharge_category");
            String extra = jsonObject.optString("key_recharge_extra");
            String source = jsonObject.optString("key_recharge_source");


            // A non-FragmentActivity context throws inside the try and is printed, but true is
            // still returned.
            AppNavigator.startCoinRechargeDialog((FragmentActivity) context,  payCategory, extra, source);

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
