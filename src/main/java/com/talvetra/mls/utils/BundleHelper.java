package com.talvetra.mls.utils;

import android.os.Bundle;

import com.talvetra.mls.InitData;

import java.io.Serializable;

/** Puts a Lua page's InitData into the Bundle that opens its Activity, and reads it back. */
public final class BundleHelper {
    public static final String KEY_INIT_DATA = "LUA_INIT_DATA";

    private BundleHelper() {
    }

    public static InitData createInitData(String url, boolean showLoading) {
        InitData data = new InitData(url);
        data.showLoading = showLoading;
        return data;
    }

    public static Bundle createBundle(InitData initData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_INIT_DATA, initData);
        return bundle;
    }

    /** The InitData in the bundle, or null when it holds none. */
    public static InitData parseFromBundle(Bundle bundle) {
        if (bundle == null) return null;
        Serializable s = bundle.getSerializable(KEY_INIT_DATA);
        return s instanceof InitData ? (InitData) s : null;
    }
}
