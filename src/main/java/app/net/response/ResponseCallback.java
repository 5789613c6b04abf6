/*
 * Request callback whose methods all have empty bodies, so a subclass overrides only the events it
 * handles and the rest do nothing.
 */
package app.net.response;

/**
 *
 * 请求回调
 *
 */
public class ResponseCallback<T extends BaseBean> {
    public void onSuccess(int ec, T bean, String body) {

    }

    public void onError(int ec, String em, String body) {

    }

    public void onCancel() {

    }

    public void onFinish() {

    }
}
