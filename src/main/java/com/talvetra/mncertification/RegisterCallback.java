/*
 * Handles the server's reply to the activity's register request: success ends the screen through
 * onSuccessFinish, while an error either schedules a RegisterRetryTask one second later or ends
 * the screen with onNetErrorFinish.
 */
package com.talvetra.mncertification;

import com.talvetra.mncertification.network.bean.RegisterResultBean;
import com.dorviria.xscan.net.http.callback.OnResultCallback;

import java.util.List;

public  class RegisterCallback implements OnResultCallback<RegisterResultBean> {
    public final CertificationActivity activity;
    public final List list;

    public RegisterCallback(CertificationActivity                       activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onError(final int code, String msg) {
        // error code 1005 is not retried
        if (activity.mCurrentNetRequestTime < 3 && code != 1005) {
            activity.mHandler.postDelayed(new RegisterRetryTask(this), 1000);
        } else {
            activity.onNetErrorFinish(code);
        }

    }

    @Override
    public void onSuccess(RegisterResultBean data) {
        activity.onSuccessFinish(data);
    }
}
