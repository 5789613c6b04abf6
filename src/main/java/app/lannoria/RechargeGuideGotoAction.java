/*
 * Handles "goto_recharge_guide_dialog" by building a RechargeGuideDialog on an AppCompatActivity.
 * It sets the dialog's source from JSON params and then shows it.
 */
package app.lannoria;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.moremo.biz.pay.widget.RechargeGuideDialog;

import java.util.List;

import org.json.JSONObject;

import app.framework.common.navigation.core.IGoto;
import app.framework.common.navigation.core.GotoInterceptor;
import app.navigation.action.GotoAction;
import app.util3.StringUtils;

/**
 * desc   :充值引导弹窗
 */
public class RechargeGuideGotoAction extends IGoto {

    @Override
    public String getGotoKey() {
        return "goto_recharge_guide_dialog";
    }

    @Override
    public boolean executeGoto(GotoAction gotoAction) {
        // If the context is some other type, the cast throws ClassCastException to the caller. A
        // null context passes the cast and is rejected below.
        Activity activity = (Activity) gotoAction.getContext();// 这个context 一定是Activity
        // Also covers null, since instanceof is false for null.
        if(!(activity instanceof AppCompatActivity)){
            return false;
        }
        String gotoParams = gotoAction.getGotoActionParamProvider().getGotoParams();// action 里面带的参数
        // Without params no dialog is built, so false is returned.
        if(StringUtils.isEmpty(gotoParams)){
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(gotoParams);
            RechargeGuideDialog dialog = new RechargeGuideDialog((AppCompatActivity) activity);
            // A missing "source" key sets an empty string.
            dialog.setSource(jsonObject.optString("source"));
            dialog.show();
        }catch (Exception e){
            Log4Android.getInstance().e(e);
        }

        return true;
    }


    @Override
    public List<GotoInterceptor> getGotoInterceptor() {
        return null;
    }
}
