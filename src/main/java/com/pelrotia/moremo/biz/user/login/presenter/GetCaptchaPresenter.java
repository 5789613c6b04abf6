/*
 * Presenter for the phone-entry page that binds the contract's GetCaptchaPresenter to
 * LoginRepository; it adds no behaviour of its own.
 */
package com.pelrotia.moremo.biz.user.login.presenter;

import com.pelrotia.moremo.biz.user.login.LoginContract;
import com.pelrotia.moremo.biz.user.login.repository.LoginRepository;

public class GetCaptchaPresenter extends LoginContract.GetCaptchaPresenter<LoginRepository> {
}
