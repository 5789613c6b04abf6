/*
 * Keeps one lazily created CampaignManager that holds the latest campaign recommendation response
 * and an index of its entries grouped by location key. On construction it reads a cached response
 * from the current user's key-value store. request fetches a fresh response on an IO thread, then
 * on the main thread passes it to updateCampaignsCache and rebuilds the index. Lookups join
 * position parts into a location key and read the index, and the callback variants fall back to a
 * network request when nothing is indexed. Companion functions send show and click statistics
 * events.
 */
package app.ads.campaign

import campaign.CampaignRedpacketUtils.isValidCampaignsCache
import campaign.CampaignRedpacketUtils.updateCampaignsCache
import user.api.UserApiClient
import app.util3.StringUtils
import com.alibaba.fastjson.TypeReference as MapTypeToken
import app.session.AppSession
import app.base.mvp.loading.ApiObserver as ApiCallback
import app.session.util.CollectionUtils
import app.session.util.JsonUtils
import app.util3.ResourceUtils
import com.talvetra.moremo.entity.ApiResponseEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelrotia.moremo.biz.ads.entity.CampaignEntity
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendResponse
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CampaignManager private constructor() {
    class CampaignResponseType : MapTypeToken<CampaignRecommendResponse>()

    companion object {
        var TAG: String? = javaClass.simpleName

        @JvmStatic
        val INSTANCE: CampaignManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CampaignManager()
        }

        @JvmStatic
        fun trackClick(campaign: CampaignRecommendLocationEntity?) {
            campaign?.run {
                StasticsUtils.track("operation_location_click", GIOParams()
                    .put("location", location)
                    .put("activity_id", ResourceUtils.checkValue(campaignInfo?.id)))
            }
        }

        @JvmStatic
        fun trackShow(campaign: CampaignRecommendLocationEntity?) {
            campaign?.run {
                StasticsUtils.track("operation_location_show", GIOParams()
                    .put("location", location)
                    .put("activity_id", ResourceUtils.checkValue(campaignInfo?.id)))
            }
        }
    }

    /**
     * These fields are declared above init, so their null initializers run before
     * loadCachedResponse fills them. Moving them below init would reset the loaded data to null.
     */
    var campaignsByLocation: MutableMap<String, MutableList<CampaignRecommendLocationEntity>>? = null

    var campaignInfo: CampaignRecommendResponse? = null

    init {
        loadCachedResponse()
    }

    private val repository: UserApiClient by lazy {
        UserApiClient()
    }

    private fun loadCachedResponse() {
        applyResponse(JsonUtils.fromJson(AppSession.getCurrentUserKVStore()
            .getString("CACHE_KEY_AD_BANNERS_REQUEST_DATA"), CampaignResponseType().type))
    }

    /**
     * A null response still leaves an empty, non-null index.
     */
    private fun applyResponse(campaignInfo: CampaignRecommendResponse?) {
        this.campaignInfo = campaignInfo
        buildLocationIndex(campaignInfo?.campaigns)
    }

    /**
     * 缓存无效时直接请求刷新
     */
    fun check2Refresh() {
        // When isValidCampaignsCache rejects the held response, this refetches and posts the
        // refresh event, without a callback.
        if (!isValidCampaignsCache(campaignInfo)) {
            request(true, null)
        }
    }

    fun clear() {
        campaignInfo = null
        campaignsByLocation?.clear()
        // The index is emptied in place, so the map object stays non-null.
        AppSession.getCurrentUserKVStore().put("CACHE_KEY_AD_BANNERS_REQUEST_DATA", "")
    }

    // 按推荐位分组活动，每组按 sort 排序
    private fun buildLocationIndex(campaigns: Map<String, CampaignEntity?>?) {
        // The map is reused and cleared, not replaced. Lists handed out earlier drop out of the
        // map but keep their old entries.
        if (campaignsByLocation == null) {
            campaignsByLocation = HashMap()
        } else {
            campaignsByLocation?.clear()
        }
        if (CollectionUtils.isEmpty(campaigns)) return
        campaigns?.forEach {
            if (!CollectionUtils.isEmpty(it.value?.recommendLocations)) {
                it.value?.recommendLocations?.forEach { location ->
                    val entity = location.value
                    if (entity != null) {
                        // A list is created only just before an entity is added, so every list in
                        // the index has at least one entry.
                        if (campaignsByLocation?.get(location.key) == null) {
                            campaignsByLocation?.put(location.key, mutableListOf())
                        }
                        // Each entry gets a fresh CampaignEntity with the parent's id, name and
                        // action and a null fourth argument, plus its location key, which
                        // trackShow and trackClick read.
                        entity.campaignInfo = CampaignEntity(it.value?.id, it.value?.name, it.value?.action, null)
                        entity.location = location.key
                        campaignsByLocation?.get(location.key)?.add(entity)
                    }
                }
            }
        }

        if (!CollectionUtils.isEmpty(campaignsByLocation)) {
            campaignsByLocation?.forEach {
                if (!CollectionUtils.isEmpty(it.value) && it.value.size > 1) {
                    // compareValues orders null before any value, so sorts 3, null, 1 become null,
                    // 1, 3.
                    it.value.sortWith(LocationSortComparator())
                }
            }
        }
    }

    internal class LocationSortComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val t1 = o1 as CampaignRecommendLocationEntity?
            val t2 = o2 as CampaignRecommendLocationEntity?
            return compareValues(t1?.sort, t2?.sort)
        }
    }

    fun getCampaignsByPosition(vararg posiInfos: String): List<CampaignRecommendLocationEntity>? {
        // Returns null when no list exists for the joined key.
        return campaignsByLocation?.get(getLocationNameByInfo(*posiInfos))
    }

    fun getCampaignsByPositionWithCallback(
            vararg posiInfos: String,
            callback: ((List<CampaignRecommendLocationEntity>?) -> Unit)?
    ) {
        callback?.run {
            getCampaignsByPosition(*posiInfos).run {
                if (!CollectionUtils.isEmpty(this)) {
                    callback(this)
                } else {
                    // The lambda ignores the response and repeats the lookup. On a failed request
                    // the callback still runs, with null. request(true) also posts the refresh
                    // event.
                    request(true) { callback(getCampaignsByPosition(*posiInfos)) }
                }
            }
        }
    }

    // 非空的位置信息以 "_" 拼接
    fun getLocationNameByInfo(vararg posiInfos: String): String {
        // Example: ("home", "", "top") gives "home" at index 0, skips the empty part, then appends
        // "_top", giving "home_top".
        var location = ""
        posiInfos.forEachIndexed { index, info ->
            if (!StringUtils.isEmpty(info)) {
                if (index > 0) {
                    location += "_"
                }
                location += info
            }
        }
        return location
    }

    fun getSingleCampaignByPosition(vararg posiInfos: String): CampaignRecommendLocationEntity? {
        // Index lists are never empty, so taking element 0 cannot go out of range here.
        getCampaignsByPosition(*posiInfos)?.run { return this[0] }
        return null
    }

    fun getSingleCampaignByPositionWithCallback(
            vararg posiInfos: String,
            callback: ((CampaignRecommendLocationEntity?) -> Unit)?
    ) {
        callback?.run {
            getCampaignsByPositionWithCallback(*posiInfos) {
                // The list passed in is null or non-empty, so this yields the first entry or null.
                callback(it?.get(0))
            }
        }
    }

    fun request(callback: ((CampaignRecommendResponse?) -> Unit)?) {
        // This overload never posts the refresh event.
        request(false, callback)
    }

    fun request(eventBusRefresh: Boolean, callback: ((CampaignRecommendResponse?) -> Unit)?) {
        repository.getCampaignInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiCallback<ApiResponseEntity<CampaignRecommendResponse>>() {
                override fun onSuccess(t: ApiResponseEntity<CampaignRecommendResponse>?) {
                    // The cache is updated and the index rebuilt before the callback and the
                    // event, so both see the new data.
                    updateCampaignsCache(t?.data)
                    applyResponse(t?.data)
                    callback?.invoke(t?.data)
                    if (eventBusRefresh) {
                        LiveEventBus.get<Any>("EVENT_CAMPAIGN_REFRESHED").post("")
                    }
                }

                override fun onError(errorType: Int, errorCode: Int, msg: String?) {
                    // On failure the held response and index stay as they were.
                    callback?.invoke(null)
                }
            })
    }
}
