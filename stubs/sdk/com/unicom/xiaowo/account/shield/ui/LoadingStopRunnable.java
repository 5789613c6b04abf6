package com.unicom.xiaowo.account.shield.ui;

/**
 * Stand-in for the China Unicom one-key login SDK's stop task of its loading view
 * (com.unicom.xiaowo.account.shield), which no registry here serves: the view stops spinning.
 */
final class LoadingStopRunnable implements Runnable {

    private final UnicomLoadingView view;

    LoadingStopRunnable(UnicomLoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.clearAnimation();
    }
}
