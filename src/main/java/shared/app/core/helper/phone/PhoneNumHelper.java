package shared.app.core.helper.phone;

import android.text.TextUtils;

import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.pelrotia.moremo.biz.user.login.bean.LoginBean;

import app.quicklogin.QuickLoginManager;
import kotlin.Unit;

/**
 * The carrier's one-tap sign-in: its token, as the login fields /login/doLogin takes.
 */
public final class PhoneNumHelper {

    public interface PhoneNumCallback {
        void failed(String message);

        void success(LoginBean loginBean);
    }

    private PhoneNumHelper() {
    }

    public static void getPhoneNum(BaseMVPActivity activity, PhoneNumCallback callback) {
        QuickLoginManager manager = QuickLoginManager.instance;
        manager.getToken((success, token, accessCode, source) -> {
            if (success && !TextUtils.isEmpty(token)) {
                LoginBean loginBean = new LoginBean();
                loginBean.setKeySource(source);
                if (manager.getCTCC_SOURCE().equals(source)) {
                    loginBean.setKeyAccessCode(accessCode);
                    loginBean.setKeyAuthCode(token);
                } else {
                    loginBean.setKeytoken(token);
                }
                callback.success(loginBean);
            } else {
                callback.failed("一键登录失败");
            }
            return Unit.INSTANCE;
        });
    }
}
