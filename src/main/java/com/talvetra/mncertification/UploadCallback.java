/*
 * Handles the upload reply. On success the returned guids are written into the list and
 * registration starts with that list, so upload runs before register. Errors retry after one
 * second until the activity's counter reaches 3, then end through onNetErrorFinish; the register
 * step uses the same counter.
 */
package com.talvetra.mncertification;

import android.util.Log;

import com.talvetra.mncertification.network.bean.UploadResultBean;
import com.dorviria.xscan.net.http.callback.OnResultCallback;

import java.util.List;

public  class UploadCallback implements OnResultCallback<UploadResultBean> {
    public final CertificationActivity activity;
    public final List list;

    public UploadCallback(CertificationActivity                       activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onError(int code, String msg) {
        // No error code is exempt from retrying here, unlike 1005 during registration.
        if (activity.mCurrentNetRequestTime < 3) {
            activity.mHandler.postDelayed(new UploadRetryTask(this), 1000);
        } else {
            activity.onNetErrorFinish(code);
        }

    }

    @Override
    public void onSuccess(UploadResultBean data) {

        Log.e("CertificationActivity..", "onSuccess: 0" + data.getClass().getName() + data.getData().toString());
        CertificationActivity.Util.updateGuid(list, data.getData().getGuids());
        activity.registerInServer(list);

    }
}
