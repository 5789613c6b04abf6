package shared.app.core.biz.user.login;

import com.pelrotia.moremo.biz.user.login.LoginUtil;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;

import io.reactivex.disposables.CompositeDisposable;

import app.util3.StringUtils;
import toast.ToastUtils;

/**
 * The failure listener of the old WeChat login (LoginUtil.doLoginByWX): a refused login (other than 420000, which
 * LoginUtil sends to registration) shows the server's message, as the app's request observers do.
 */
public class LoginSubscriber implements LoginUtil.LoginFailListener {

    public LoginSubscriber(BaseMVPActivity activity, CompositeDisposable disposable) {
    }

    @Override
    public void onFail(int code, int flag, String msg, String data) {
        if (flag != 401 && !StringUtils.isEmpty(msg)) {
            ToastUtils.showInvalidate(msg);
        }
    }
}
