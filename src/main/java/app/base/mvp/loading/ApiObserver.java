package app.base.mvp.loading;

import app.base.mvp.BaseSubscriber;
import app.base.mvp.ChatRoomHost;

/**
 * Drives ChatRoomHost loading and error UI around a request; the default constructor means no UI.
 */
public abstract class ApiObserver<T> extends BaseSubscriber<T> {
    public boolean loadingEnabled;
    public ChatRoomHost view;


    public ApiObserver(ChatRoomHost view) {
        this.view = view;
    }

    public ApiObserver(ChatRoomHost view, boolean showLoading) {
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
}
