package app.base.mvp.loading;

import app.base.mvp.BaseSubscriber;
import app.base.mvp.RequestHost;
import toast.ToastUtils;

/**
 * Drives RequestHost loading and error UI around a request; the default constructor means no UI.
 */
public abstract class ApiObserver<T> extends BaseSubscriber<T> {
    public boolean loadingEnabled;
    public RequestHost view;


    public ApiObserver(RequestHost view) {
        this.view = view;
    }

    public ApiObserver(RequestHost view, boolean showLoading) {
        this.view = view;
        this.loadingEnabled = showLoading;
    }

    public ApiObserver() {
    }


    @Override
    public void onStart() {
        super.onStart();
        if (loadingEnabled && view != null && view.isValid()) {
            view.showLoading();
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (view != null) {
            view.onComplete();
        }
        // Drops the view reference after completion so the observer does not hold on to it.
        view = null;


    }

    @Override
    public void onError(Throwable t) {
        // The cache fallback runs first, then loading is ended and the error view shown.
        super.onError(t);
        if (view != null) {
            view.onComplete();
            view.showError();
        }
    }

    /**
     * A failure after any cache fallback goes to onFailed, which callers override to take it over;
     * by default it goes on to onRequestFailed.
     */
    @Override
    public void onError(int errCode, int errFrom, String errMsg) {
        onFailed(errCode, errFrom, errMsg);
    }

    public void onFailed(int errorType, int errorCode, String errorMessage) {
        onRequestFailed(errorType, errorCode, errorMessage);
    }

    /**
     * Shows the message through the view while it is attached, else as a plain toast.
     */
    public void showErrorMessage(String message) {
        if (view != null && view.isValid()) {
            view.showToast(message);
        } else {
            ToastUtils.showInvalidate(message);
        }
    }
}
