/*
 * OkHttp callback that reports a request's outcome to OkHttpManager using the RequestInfo filled
 * in by getCall. When that bean holds a resolved DNS host, success is reported as 0 and failure as
 * 1 through domainRequestFinish. A failure with no resolved host instead passes the request URL to
 * RefereeServiceTriggerSwitch. setRequestInfoBean must be called before the call completes,
 * because both methods read the bean without a null check.
 */
package app.http.request2;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DnsReportCallback implements Callback {


    public RequestInfo requestInfoBean;

    public DnsReportCallback() {

    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (!TextUtils.isEmpty(requestInfoBean.getDns_host())) {
            int resFail = 1;
            OkHttpManager.getInstance().domainRequestFinish(requestInfoBean.getOrigin_host(), requestInfoBean.getDns_host(), resFail);
        } else {
            OkHttpManager.getInstance().RefereeServiceTriggerSwitch(requestInfoBean.getUrl());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A successful response without a resolved host reports nothing.
        if (!TextUtils.isEmpty(requestInfoBean.getDns_host())) {
            int resSuc = 0;
            OkHttpManager.getInstance().domainRequestFinish(requestInfoBean.getOrigin_host(), requestInfoBean.getDns_host(), resSuc);
        }
    }

    public void setRequestInfoBean(RequestInfo requestInfoBean) {
        this.requestInfoBean = requestInfoBean;
    }
}
