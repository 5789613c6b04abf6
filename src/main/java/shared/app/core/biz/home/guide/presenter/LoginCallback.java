package shared.app.core.biz.home.guide.presenter;

import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.pelrotia.moremo.biz.user.login.LoginHelper;

/**
 * The guide's one-tap login answer: a login the server refuses is shown as its message.
 */
public class LoginCallback implements LoginHelper.Callback {

    private final BaseMVPActivity activity;

    public LoginCallback(BaseMVPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorType, int errorCode, String errorMsg, String responseData) {
        activity.showToast(errorMsg);
    }
}
