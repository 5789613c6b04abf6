package app.ui.popup;

import android.view.View;
import android.view.ViewStub;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a ViewStub and inflates it on first need: when its view is asked for or it is made
 * visible. Listeners added before the inflation hear it once; one added afterwards is called at
 * once with the inflated view.
 */
public class LazyViewStub<V extends View> {
    private ViewStub viewStub;
    private V stubView;
    private final List<ViewStubInflateListener<V>> listeners = new ArrayList<>();

    public LazyViewStub(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    public boolean isInflate() {
        return stubView != null;
    }

    @SuppressWarnings("unchecked")
    public V getStubView() {
        if (stubView == null && viewStub != null) {
            stubView = (V) viewStub.inflate();
            viewStub = null;
            for (ViewStubInflateListener<V> listener : new ArrayList<>(listeners)) {
                listener.onInflate(stubView);
            }
            listeners.clear();
        }
        return stubView;
    }

    /** A child of the inflated view, inflating it first. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        V view = getStubView();
        return view == null ? null : (T) view.findViewById(id);
    }

    /** Making it visible inflates it; other states are applied only once it is inflated. */
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            V view = getStubView();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else if (stubView != null) {
            stubView.setVisibility(visibility);
        }
    }

    /** GONE until inflated. */
    public int getVisibility() {
        return stubView == null ? View.GONE : stubView.getVisibility();
    }

    public void addInflateListener(ViewStubInflateListener<V> listener) {
        if (listener == null) {
            return;
        }
        if (stubView != null) {
            listener.onInflate(stubView);
        } else {
            listeners.add(listener);
        }
    }

    public interface ViewStubInflateListener<V extends View> {
        void onInflate(V view);
    }
}
