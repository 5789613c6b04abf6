/*
 * Generic base for login presenters that pairs a LoginRepository with any LoginView subtype; it
 * adds nothing to BasePresenter.
 */
package com.pelrotia.moremo.biz.user.login.presenter;

import com.talvetra.moremo.base.mvp.BasePresenter;
import com.pelrotia.moremo.biz.user.login.repository.LoginRepository;

import app.common.base.mvp.core.LoginView;

public class BaseLoginPresenter<View extends LoginView> extends BasePresenter<LoginRepository, View> {
}
