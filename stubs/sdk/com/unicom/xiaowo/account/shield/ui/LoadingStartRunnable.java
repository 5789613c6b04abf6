package com.unicom.xiaowo.account.shield.ui;

/**
 * Stand-in for the China Unicom one-key login SDK's start task of its loading view
 * (com.unicom.xiaowo.account.shield), which no registry here serves: the view starts spinning.
 */
final class LoadingStartRunnable implements Runnable {

    private final UnicomLoadingView view;

    LoadingStartRunnable(UnicomLoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.startAnimation(view.mAnimation);
    }
}
