/*
 * Holds per-category SimpleGift lists in memory and mirrors the whole map as JSON under one
 * app-wide KVStore key. getGift reloads the map from that JSON only when memory is empty.
 * loadGiftInfo fetches categories from GiftApi on an io thread and merges the results into the map
 * on the main thread. It then saves the map on a background thread and passes the requested
 * category to the callback. clear empties both the map and the stored JSON.
 */
package app.client.core.feature.gift;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.gift.bean.BaseGift;
import com.pelrotia.moremo.biz.gift.bean.CategorysGiftsResult;
import com.pelrotia.moremo.biz.gift.bean.SimpleGift;

import com.alibaba.fastjson.TypeReference;
import app.util3.StringUtils;
import app.session.util.JsonUtils;
import app.session.util.CollectionUtils;
import app.session.AppSession;
import app.base.mvp.loading.ApiObserver;
import app.api.HttpClientFactory;
import app.util5.AsyncExecutor;
import app.common.Callback2;
import app.gift.api.GiftApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalCache {

  public Map<String, SimpleGift> gifts;

  public static LocalCache instance;

  public LocalCache() {
    gifts = new HashMap<>(2);
  }

  /**
   * The null check is repeated inside the lock, so two callers that race past the first check do
   * not both construct an instance.
   */
  public static LocalCache getInstance() {
    if (instance == null) {
      synchronized (LocalCache.class) {
        if (instance == null) {
          instance = new LocalCache();
        }
      }
    }
    return instance;
  }

  public void clear() {
    if (gifts != null) {
      gifts.clear();
    }
    AppSession.getAppKVStore().put(SP_KEY_BIZ_GIFTS, "");
  }

  public SimpleGift getGift(String categoryId) {
    if (StringUtils.isEmpty(categoryId)) {
      return null;
    }

    // The map is empty right after construction or clear, and then it is refilled from the stored
    // JSON; a parse result of null is replaced with an empty map so the lookup below works.
    if (CollectionUtils.isEmpty(gifts)) {
      String giftsJsonString = AppSession.getAppKVStore().getString(SP_KEY_BIZ_GIFTS);
      if (!StringUtils.isEmpty(giftsJsonString)) {
        gifts = JsonUtils.fromJson(giftsJsonString, new TypeReference<Map<String, SimpleGift>>() {
        }.getType());
        if (gifts == null) {
          gifts = new HashMap<>();
        }
      }
    }
    return gifts.get(categoryId);
  }

  public void loadGiftInfo(String categoryId, Callback2.ResultCallback<SimpleGift> onGiftsSetCallback) {
    String categoryIds;
    // contains is a substring test, so "11303", "11302" and fragments such as "1130" all send only
    // the two default ids; "11316" would give "11303,11302,11316".
    if (StringUtils.isEmpty(categoryId) || "11303,11302".contains(categoryId)) {
      categoryIds = "11303,11302";
    } else {
      categoryIds = "11303,11302," + categoryId;
    }
    HttpClientFactory.getLoggedInHttpClient(GiftApi.class).getGiftByCategorys(categoryIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<ApiResponseEntity<CategorysGiftsResult>>(null) {
      @Override
      public void onSuccess(ApiResponseEntity<CategorysGiftsResult> result) {
        SimpleGift simpleGift = null;
        if (result != null && result.getData() != null && !CollectionUtils.isEmpty(result.getData().getList())) {
          for (Map.Entry<String, List<BaseGift>> baseGift : result.getData().getList().entrySet()) {
            SimpleGift gifts = new SimpleGift();
            gifts.setCategory(baseGift.getKey());
            gifts.setGifts(baseGift.getValue());
            // A category in the response replaces its earlier entry; categories absent from the
            // response keep their old entries.
            LocalCache.this.gifts.put(gifts.getCategory(), gifts);
          }

          if (!CollectionUtils.isEmpty(LocalCache.this.gifts)) {
            // Saving runs on a background thread and serializes the live map, not a copy.
            AsyncExecutor.asyncDo(() -> {
              persistGifts();
            });
          }
          // simpleGift stays null when the response has no list, or when the category is empty or
          // not in the response.
          if (!StringUtils.isEmpty(categoryId)) {
            simpleGift = LocalCache.this.gifts.get(categoryId);
          }
        }
        if (onGiftsSetCallback != null) {
          onGiftsSetCallback.onCall(simpleGift);
        }
      }

      @Override
      public void onFailed(int errorType, int errorCode, String msg) {
        // The callback also gets null on failure, so callers cannot tell a failed request from an
        // empty one by the value alone.
        super.onFailed(errorType, errorCode, msg);
        if (onGiftsSetCallback != null) {
          onGiftsSetCallback.onCall(null);
        }
      }
    });
  }

  private void persistGifts() {
    Map<String, SimpleGift> entries = gifts;
    AppSession.getAppKVStore().put(SP_KEY_BIZ_GIFTS, JsonUtils.toJson(entries));
  }

  private static final String SP_KEY_BIZ_GIFTS = "SP_KEY_BIZ_GIFTS";
}
