package com.app.main.biz.ads;

import com.app.main.biz.ads.entity.AdBannerData;

import app.session.AppSession;
import app.session.util.CollectionUtils;
import app.session.util.JsonUtils;

/**
 * Keeps the last banner answer of each category in the current user's store, under the key
 * AdsRepository reads.
 */
public class AdBannerCache {

    private static final String KEY_FORMAT = "CACHE_KEY_AD_BANNERS_REQUEST_DATA_%s";

    /**
     * A cached answer is used while it has banners and its cacheTime has not run out.
     */
    public static boolean isValidAdBannerData(AdBannerData data) {
        if (data == null || CollectionUtils.isEmpty(data.getList())) {
            return false;
        }
        return System.currentTimeMillis() - data.getTimeStamp() < data.getCacheTime();
    }

    public static void updateAdBannerData(AdBannerData data, String category) {
        data.setTimeStamp(System.currentTimeMillis());
        AppSession.getCurrentUserKVStore().put(String.format(KEY_FORMAT, category), JsonUtils.toJson(data));
    }
}
