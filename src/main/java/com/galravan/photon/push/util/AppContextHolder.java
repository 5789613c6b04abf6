package com.galravan.photon.push.util;

import android.content.Context;

/**
 * The application context the push SDK was initialised with.
 */
public final class AppContextHolder {

    private static Context context;

    private AppContextHolder() {
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
