/*
 * Callbacks a page offers for loading, error, completion, toasts and validity.
 */
package app.base.mvp;

public interface RequestHost {
    void showLoading();

    void showError();

    void onComplete();

    void showToast(CharSequence content);

    boolean isValid();
}
