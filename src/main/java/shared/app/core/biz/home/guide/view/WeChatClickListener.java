package shared.app.core.biz.home.guide.view;

import android.view.View;

import app.wechat.WeChatManager;

/** The guide's WeChat entry: WeChat's sign-in, whose code comes back through KEY_V_CODE. */
public class WeChatClickListener implements View.OnClickListener {

    public static final WeChatClickListener INSTANCE = new WeChatClickListener();

    @Override
    public void onClick(View v) {
        WeChatManager.getInstance().loginByWX();
    }
}
