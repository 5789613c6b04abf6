package shared.kit.base.net.observer;

import app.base.mvp.RequestHost;
import app.base.mvp.loading.ApiObserver;

/**
 * The request observer of the old registration and login code (CompleteUserInfoActivity and its steps, LoginUtil):
 * ApiObserver, whose server failures also reach onFailed with the answer's body.
 */
public abstract class CallbackObserver<T> extends ApiObserver<T> {

    public CallbackObserver(RequestHost host, boolean showLoading) {
        super(host, showLoading);
    }

    @Override
    public void onApiError(int code, int flag, String msg, String data) {
        onFailed(code, flag, msg, data);
    }

    /** A failure the server answered; by default handled as any other (onFailed with three arguments). */
    public void onFailed(int code, int flag, String msg, String data) {
        super.onApiError(code, flag, msg, data);
    }
}
