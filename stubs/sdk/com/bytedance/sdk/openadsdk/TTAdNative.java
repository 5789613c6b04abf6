package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (Bytedance) ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: the ad loader.
 */
public interface TTAdNative {

    void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener);

    interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
