/*
 * Loads ad banner campaigns for a category and hands them to a callback, trying the cache first
 * and the network second. getAdBanners parses the current user's cached JSON. If AdBannerCache
 * accepts it, getAdBanners answers straight away. Otherwise it subscribes to requestAdBanner on
 * the io scheduler and receives the result on the main thread. A non-empty result is stored
 * through AdBannerCache and then passed to the callback. Either way, the list passes through
 * filterValidAds first. All subscriptions collect in one CompositeDisposable, which release
 * clears.
 */
package com.pelrotia.moremo.biz.ads.repository

import com.app.main.biz.ads.AdBannerCache
import com.app.main.biz.ads.api.AdBannerApi
import com.app.main.biz.ads.entity.AdBannerData
import com.app.main.biz.campaign.util.CampaignUtils
import app.api.HttpClientFactory as ApiClient
import app.util3.StringUtils
import app.session.AppSession as AccountManager
import app.base.mvp.loading.ApiObserver
import app.session.util.CollectionUtils
import app.session.util.JsonUtils
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.home.compaign.entity.CampaignInfoEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable

class AdsRepository {
    private val mCompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Keeps only the entries that CampaignUtils judges date-valid, copied into a new ArrayList;
     * null input gives null, and an empty list gives an empty list.
     */
    private fun filterValidAds(dataList: List<CampaignInfoEntity>?): List<CampaignInfoEntity>? {
        return dataList?.filterTo(arrayListOf()) { CampaignUtils.isDateValidCampaign(it) }
    }

    /**
     * 获取Banner
     */
    fun getAdBanners(category: String?, callBack: ((List<CampaignInfoEntity>?) -> Unit)? = null) {
        // With an empty category or no callback there is nothing to deliver, so neither the cache
        // nor the network is touched.
        if (StringUtils.isEmpty(category) || null == callBack) {
            return
        }
        val kvStore = AccountManager.getCurrentUserKVStore()
        val cacheJson =
            kvStore.getString(String.format("CACHE_KEY_AD_BANNERS_REQUEST_DATA_%s", category))
        val cacheData: AdBannerData? =
            JsonUtils.fromJson(cacheJson, AdsBannerTypeToken().type)
        // A cache that AdBannerCache accepts answers at once on the caller's thread, and no
        // request is made.
        if (AdBannerCache.isValidAdBannerData(cacheData)) {
            callBack.invoke(filterValidAds(cacheData?.list))
            return
        }

        mCompositeDisposable.add(
            requestAdBanner(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiObserver<ApiResponseEntity<AdBannerData>>() {
                    override fun onRequestFailed(errorType: Int, errorCode: Int, msg: String?) {
                        // failures are ignored
                    }

                    override fun onSuccess(t: ApiResponseEntity<AdBannerData>?) {
                        val data = t?.data
                        // Null data or an empty list leaves the cache unchanged and never calls
                        // back, so the caller gets no answer.
                        if (null != data && !CollectionUtils.isEmpty(data.list)) {
                            AdBannerCache.updateAdBannerData(data, category!!)
                            callBack.invoke(
                                filterValidAds(data.list)
                            )
                        }
                    }

                })
        )
    }

    fun requestAdBanner(category: String?): Flowable<ApiResponseEntity<AdBannerData>> {
        return ApiClient.getLoggedInHttpClient(AdBannerApi::class.java)
            .getAdBannersByCategory(category)
    }

    fun release() {
        // clear disposes pending subscriptions but leaves the composite usable, so later
        // getAdBanners calls still subscribe normally.
        mCompositeDisposable.clear()
    }
}
