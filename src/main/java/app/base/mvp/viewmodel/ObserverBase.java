/*
 * Extends BaseSubscriber so a request can drive its view model's loading dialog. When showDialog
 * is set, onStart posts a Pair of a fixed label and the cancelable flag to the show event, and
 * onComplete fires the dismiss event. Both skip a null view model or a null event. onError
 * dismisses whenever the view model and event exist, even when showDialog is false.
 */
package app.base.mvp.viewmodel;

import app.base.mvp.BaseSubscriber;

import com.talvetra.moremo.base.mvvm.BaseViewModel;

import kotlin.Pair;

public abstract class ObserverBase<T> extends BaseSubscriber<T> {

    public BaseViewModel viewModel;
    public boolean showDialog, cancelable;

    public ObserverBase(BaseViewModel viewModel) {
        // Each shorter constructor passes false down the chain, so the defaults are no dialog and
        // not cancelable.
        this(viewModel, false);
    }

    public ObserverBase(BaseViewModel viewModel, boolean showDialog) {
        this(viewModel, showDialog, false);
    }

    public ObserverBase(BaseViewModel viewModel, boolean showDialog, boolean cancelable) {
        this.viewModel = viewModel;
        this.showDialog = showDialog;
        this.cancelable = cancelable;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && viewModel != null && viewModel.getMUiChangeLiveData().getShowLoadingDialogEvent() != null) {
            viewModel.getMUiChangeLiveData().getShowLoadingDialogEvent().setValue(new Pair<>("处理中", cancelable));
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (showDialog && viewModel != null && viewModel.getMUiChangeLiveData().getDismissLoadingDialogEvent() != null) {
            viewModel.getMUiChangeLiveData().getDismissLoadingDialogEvent().call();
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        if (viewModel != null && viewModel.getMUiChangeLiveData().getDismissLoadingDialogEvent() != null) {
            viewModel.getMUiChangeLiveData().getDismissLoadingDialogEvent().call();
        }
    }
}
