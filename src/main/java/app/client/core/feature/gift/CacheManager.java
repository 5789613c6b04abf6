/*
 * Keeps two in-memory gift-list caches keyed by category string: one holds CommonGetGiftResult and
 * the other holds GiftInfo. Each write stamps the current time in the current user's KVStore,
 * under a fixed prefix plus the key. Reads return an entry only while that stamp is nonzero and
 * less than 600000 ms (ten minutes) old, and they overwrite the entry's balance with the wallet
 * balance before returning it. Clearing writes 0 to the stamp and removes the map entry, so a
 * later read misses. The single shared instance comes from getInstance.
 */
package app.client.core.feature.gift;

import com.pelrotia.moremo.biz.gift.bean.CommonGetGiftResult;

import app.session.util.CollectionUtils;
import app.session.util.KVStore;
import app.session.AppSession;
import app.wallet.WalletManager;
import gift.model.GiftInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class  CacheManager {
    /**
     * GiftInfo per category, read by getV3Cache; GiftRedDotUtils.updateLocalNotifyList empties
     * entries here through clearV3Cache when a new red-dot flag arrives.
     */
    public Map<String, GiftInfo> v3Cache = new HashMap();
    public Map<String, CommonGetGiftResult> giftCache = new HashMap();

    /**
     * INSTANCE is built when Holder is first initialized, which happens on the first getInstance
     * call, and class initialization runs once, so every caller shares one object.
     */
    public static class Holder {
        public static final CacheManager INSTANCE = new CacheManager();

        public static CacheManager get() {
            return INSTANCE;
        }
    }

    public static CacheManager getInstance() {
        return Holder.get();
    }

    public void addCache(String key, CommonGetGiftResult value) {
        if (this.giftCache != null) {
            this.giftCache.put(key, value);
            // The stamp, not the map, decides freshness: getCache treats this entry as valid for
            // the next 600000 ms counted from this moment.
            AppSession.getCurrentUserKVStore().put("key_last_get_gift_list_time" + key, System.currentTimeMillis());
        }
    }

    public void addV3Cache(String key, GiftInfo value) {
        if (this.v3Cache != null) {
            this.v3Cache.put(key, value);
            AppSession.getCurrentUserKVStore().put("key_last_get_gift_list_v3_time" + key, System.currentTimeMillis());
        }
    }

    public void clearCache() {
        // Stamps are zeroed before the map is emptied because the loop needs the keys; stamps of
        // keys not in the map are left as they are.
        if (!CollectionUtils.isEmpty(this.giftCache)) {
            for (String key : this.giftCache.keySet()) {
                AppSession.getCurrentUserKVStore().put("key_last_get_gift_list_time" + key, 0L);
            }
            this.giftCache.clear();
        }
    }

    public void clearCache(String key) {
        if (this.giftCache != null) {
            AppSession.getCurrentUserKVStore().put("key_last_get_gift_list_time" + key, 0L);
            this.giftCache.remove(key);
        }
    }

    public void clearV3Cache(String key) {
        if (this.v3Cache != null) {
            AppSession.getCurrentUserKVStore().put("key_last_get_gift_list_v3_time" + key, 0L);
            this.v3Cache.remove(key);
        }
    }

    public void clearV3Cache() {
        if (!CollectionUtils.isEmpty(this.v3Cache)) {
            for (String key : this.v3Cache.keySet()) {
                AppSession.getCurrentUserKVStore().put("key_last_get_gift_list_v3_time" + key, 0L);
            }
            this.v3Cache.clear();
        }
    }

    public CommonGetGiftResult getCache(String key) {
        if (this.giftCache == null) {
            return null;
        }
        long time = System.currentTimeMillis();
        long lastTime = AppSession.getCurrentUserKVStore().getLong("key_last_get_gift_list_time" + key, 0L);
        // Example: stamped at 1,000,000 and read at 1,599,999 gives 599,999, a hit; read at
        // 1,600,000 gives 600,000, a miss. A zero stamp (never added or cleared) always misses.
        if (lastTime == 0 || time - lastTime >= 600000) {
            return null;
        }
        CommonGetGiftResult commonGetGiftResult = this.giftCache.get(key);
        // A fresh stamp with no map entry still yields null.
        if (commonGetGiftResult == null) {
            return commonGetGiftResult;
        }
        // The cached object itself is changed, so every holder of this reference sees the new
        // balance; a balance of zero or below is stored as 0.
        commonGetGiftResult.setBalance(WalletManager.getInstance().getBalance() > 0.0d ? WalletManager.getInstance().getBalance() : 0d);
        return commonGetGiftResult;
    }

    public GiftInfo getV3Cache(String key) {
        if (this.giftCache == null) {
            return null;
        }
        KVStore currentUserKVStore = AppSession.getCurrentUserKVStore();
        StringBuilder sb = new StringBuilder();
        sb.append("key_last_get_gift_list_v3_time");
        sb.append(key);
        long lastTime = currentUserKVStore.getLong(sb.toString(), 0L);
        if (lastTime == 0) {
            return null;
        }
        // Same ten-minute window as getCache, measured with Date instead of currentTimeMillis.
        if (new Date().getTime() - lastTime >= 600000) {
            return null;
        }
        GiftInfo giftInfo = this.v3Cache.get(key);
        if (giftInfo != null) {
            // The balance is truncated to long, e.g. 12.9 becomes 12.
            giftInfo.setBalance(WalletManager.getInstance().getBalance() > 0.0d ? (long) WalletManager.getInstance().getBalance() : 0);
        }
        return giftInfo;
    }

    /**
     * Goes through getCache, so the token is written only when the entry exists and its stamp is
     * under ten minutes old.
     */
    public void updateToken(String token, String categoryId) {
        CommonGetGiftResult cache = getCache(categoryId);
        if (cache != null) {
            cache.setToken(token);
        }
    }
}
