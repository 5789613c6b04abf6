package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle (Bytedance) ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves. Starting it succeeds, but there is no ad network behind it: every ad request is answered
 * on the main thread with the SDK's "no ad" error.
 */
public final class TTAdSdk {

    /** The SDK's error code for a request that no ad fills. */
    static final int ERROR_NO_AD = 20001;

    private static TTAdConfig config;

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative() {
                @Override
                public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(ERROR_NO_AD, "no ad");
                        }
                    });
                }
            };
        }

        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    };

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
