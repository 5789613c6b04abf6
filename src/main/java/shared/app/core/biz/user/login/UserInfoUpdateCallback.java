package shared.app.core.biz.user.login;

import android.content.Context;

import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.login.LoginUtil;

import io.reactivex.disposables.CompositeDisposable;

import app.base.mvp.RequestHost;
import app.common.Callback2;
import app.navigation.AppNavigator;
import shared.kit.base.net.observer.CallbackObserver;

/**
 * What follows the old login once the account's user info is in (LoginUtil.doLoginFinal): the IM token and IM login
 * (LoginUtil.getIMToken), then home, as LoginManager.goHome goes on for the built login.
 */
public class UserInfoUpdateCallback implements Callback2.ResultCallback<UserEntity> {
    /** The login screen, taken while the login's observer still holds it (it lets go when the request completes). */
    private final RequestHost host;

    public UserInfoUpdateCallback(CallbackObserver<?> loginObserver) {
        this.host = loginObserver.view;
    }

    @Override
    public void onCall(UserEntity user) {
        LoginUtil.getIMToken(host, new CompositeDisposable(),
                token -> AppNavigator.startHomeActivity(host instanceof Context ? (Context) host : null, null, true));
    }
}
