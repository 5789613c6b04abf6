package com.pelrotia.moremo.biz.user.login;

import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.talvetra.moremo.base.mvp.BasePresenter;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.chat.entity.IMChatTokenEntity;
import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult;
import com.pelrotia.moremo.biz.user.login.bean.GeetestApi1Response;
import com.pelrotia.moremo.biz.user.login.bean.LoginBean;

import app.base.mvp.RequestHost;
import app.base.mvp.PageContract;

import io.reactivex.Flowable;

/**
 * The phone and captcha pages of LoginActivity: GetCaptchaFragment asks for the code,
 * VerifyCaptchaFragment takes it and logs in.
 */
public interface LoginContract {

    interface Repository extends PageContract {
        Flowable<ApiResponseEntity<CaptchaResult>> sendCaptcha(String phone, String type, String challenge);

        Flowable<ApiResponseEntity<GeetestApi1Response>> geetestRegister();

        Flowable<ApiResponseEntity<String>> geetestValidate(String challenge, String validate);

        Flowable<ApiResponseEntity<IMChatTokenEntity>> getIMToken(String accid);
    }

    interface GetCaptchaView extends RequestHost {
    }

    interface VerifyCaptchaView extends RequestHost {
        BaseMVPActivity getBaseMvpActivity();

        void goLoginActivity();

        void setTipViewText(String tip);

        /** The resend countdown is over: the tip becomes a link that sends a new code to the phone. */
        void setTextClickable(String phone);

        void onCaptchaIncorrect();
    }

    abstract class GetCaptchaPresenter<Repo extends PageContract> extends BasePresenter<Repo, GetCaptchaView> {
    }

    abstract class VerifyCaptchaPresenter<Repo extends PageContract> extends BasePresenter<Repo, VerifyCaptchaView> {

        public abstract void onHidden(boolean hidden);

        public abstract void showSendCaptchaAgainTimer(String phone);

        public abstract void verifyCaptcha(LoginBean loginBean);
    }
}
