package app.client.core.biz.user.login.presenter;

import com.pelrotia.moremo.biz.user.login.LoginHelper;
import com.pelrotia.moremo.biz.user.login.presenter.VerifyCaptchaPresenter;

/**
 * The captcha page's login answer: a login the server refuses shows the wrong-code dialog.
 */
public class DoLoginCallback implements LoginHelper.Callback {

    private final VerifyCaptchaPresenter presenter;

    public DoLoginCallback(VerifyCaptchaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailed(int errorType, int errorCode, String errorMsg, String responseData) {
        if (presenter.isViewValid()) {
            presenter.mView.onCaptchaIncorrect();
        }
    }
}
