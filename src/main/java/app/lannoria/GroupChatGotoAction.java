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
 * Description:群聊跳转
 */
public class GroupChatGotoAction extends GotoAction {

    @Override
    public String getGotoKey() {
        return "goto_chat_group";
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
            String remoteId = jsonObject.optString("groupId");
            // -1 is passed as the panel index when absent, and "" when source is absent.
            int panelIndex = jsonObject.optInt("panelIndex", -1);
            String fromSource = jsonObject.optString("source", "");

            // A cast failure is logged while true is still returned.
            AppNavigator.startGroupChatActivity((Activity) context, remoteId, panelIndex, fromSource);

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
