package app.client.core.biz.user.login.view;

import android.view.View;

import app.wechat.WeChatManager;

/** The WeChat sign-in entry: WeChat hands its code back through LiveEventBus KEY_V_CODE. */
public final class WxLoginClicks {

    public static final View.OnClickListener CLICK = v -> WeChatManager.getInstance().loginByWX();

    private WxLoginClicks() {
    }
}
