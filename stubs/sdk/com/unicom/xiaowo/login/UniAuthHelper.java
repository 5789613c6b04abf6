package com.unicom.xiaowo.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the China Unicom one-key login SDK (com.unicom.xiaowo.login), which no registry here serves. The operator's gateway is not reachable from here, so sign-in is not available: every
 * request for an access code is answered on the main thread with a failure result (never
 * resultCode "0"), and the caller falls back to another way of signing in.
 */
public final class UniAuthHelper {

    /** Result code this stand-in reports: sign-in not available. */
    static final String CODE_NOT_AVAILABLE = "-1";

    private static final UniAuthHelper INSTANCE = new UniAuthHelper();

    private Context context;

    private UniAuthHelper() {
    }

    public static UniAuthHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret) {
        this.context = context.getApplicationContext();
    }

    public void getAccessCode(int timeoutMillis, final ResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult("{\"resultCode\":\"" + CODE_NOT_AVAILABLE
                        + "\",\"resultMsg\":\"China Unicom sign-in not available\"}");
            }
        });
    }
}
