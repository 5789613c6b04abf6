package com.alibaba.security.realidentity;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Alibaba Cloud real-person verification SDK (com.alibaba.security), which no
 * registry here serves. The face check runs in the vendor's SDK, so no verification can take
 * place here: every start is answered on the main thread with {@link RPResult#AUDIT_NOT}, never a
 * pass.
 */
public final class RPVerify {

    /** Code reported when the SDK was never initialised. */
    static final String CODE_NOT_INITIALISED = "-1";
    /** Code reported when verification is not available. */
    static final String CODE_NOT_AVAILABLE = "-2";

    private static Application application;

    private RPVerify() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void start(Context context, String token, final RPEventListener listener) {
        final String code = application == null ? CODE_NOT_INITIALISED : CODE_NOT_AVAILABLE;
        final String msg = application == null ? "RPVerify.init was not called" : "verification not available";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(RPResult.AUDIT_NOT, code, msg);
            }
        });
    }
}
