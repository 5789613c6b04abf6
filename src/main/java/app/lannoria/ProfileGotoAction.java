package app.lannoria;

import android.app.Activity;
import android.content.Context;

import com.talvetra.mmutil.log.Log4Android;
import com.pelrotia.moremo.biz.user.profile.view.ProfileActivity;

import java.util.List;

import org.json.JSONObject;

import app.gotocore.GotoAction;
import app.framework.common.navigation.core.GotoInterceptor;
import app.gotorequest.GotoRequest;
import app.navigation.AppNavigator;
import app.util3.StringUtils;

/**
 * Description:资料
 */
public class ProfileGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_profile";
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
            // A missing uid becomes "", and the activity is still started with it.
            String remoteUid = jsonObject.optString(ProfileActivity.KEY_USER_UID);

            // A cast failure is logged, not rethrown.
            AppNavigator.startProfileActivity((Activity) context, remoteUid);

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
