package app.common.base.mvp.core;

import app.base.mvp.RequestHost;

/**
 * The view side of a login screen: what BaseLoginPresenter drives.
 */
public interface LoginView extends RequestHost {
}
