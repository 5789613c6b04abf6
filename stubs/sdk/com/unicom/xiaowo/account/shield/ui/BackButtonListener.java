package com.unicom.xiaowo.account.shield.ui;

import android.view.View;

/**
 * Stand-in for the China Unicom one-key login SDK's back button handler of its agreement screen
 * (com.unicom.xiaowo.account.shield), which no registry here serves: the back button closes the screen.
 */
final class BackButtonListener implements View.OnClickListener {

    private final AgreeMentActivity activity;

    BackButtonListener(AgreeMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
