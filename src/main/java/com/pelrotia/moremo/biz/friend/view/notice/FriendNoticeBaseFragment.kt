package com.pelrotia.moremo.biz.friend.view.notice

import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.moremo.base.fragment.BaseSimpleFragment
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.friend.bean.notice.FriendNoticeResponse
import com.pelrotia.moremo.databinding.FragmentFriendNoticeBinding
import app.api.HttpClientFactory
import app.base.mvp.loading.ApiObserver
import app.friend.footer.BaseFriendItem
import app.friend.footer.LoadMoreFooter
import app.friend.notice.item.MoreNoticeItem
import app.recycler.adapter.ItemAdapter
import friend.api.FriendApi
import friend.notice.FriendNotice
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * One page of FriendNoticeActivity: the unread notices of its type first, then a "more" row that
 * opens the older ones (history), paged from the time of the last unread notice on.
 */
abstract class FriendNoticeBaseFragment : BaseSimpleFragment<FragmentFriendNoticeBinding>() {

    val adapter = ItemAdapter()
    private val loadMoreFooter = LoadMoreFooter()
    private val client by lazy { HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java) }
    private var historyTime = 0
    private var historyIndex = 0
    private val historySize = 20

    /** The history type of this page, historyTypeLike or historyTypeComment. */
    abstract fun getPageType(): Int

    abstract fun getModelsOfHistory(data: FriendNotice?): List<BaseFriendItem<*>>

    abstract fun getModelsOfUnread(data: FriendNoticeResponse?): List<BaseFriendItem<*>>

    override fun initView() {
        mBinding.ryContent.layoutManager = LinearLayoutManager(context)
        adapter.setLoadMoreModel(loadMoreFooter)
        adapter.setHasMore(false)
        mBinding.ryContent.adapter = adapter
    }

    override fun initListener() {
        mBinding.ryContent.setOnLoadMoreListener { loadHistoryData() }
        adapter.setOnItemClickListener { _, _, _, model ->
            if (model is MoreNoticeItem) {
                adapter.removeData(model)
                loadHistoryData()
            }
        }
    }

    /**
     * Loads the unread notices of type (1 likes, 2 comments). Without unread ones the history
     * shows at once. onLoaded gets the response, onFailed runs when the request fails.
     */
    fun loadUnreadData(type: Int, onLoaded: ((FriendNoticeResponse?) -> Unit)?, onFailed: (() -> Unit)?) {
        mCompositeDisposable.add(
            client.unreadList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiObserver<ApiResponseEntity<FriendNoticeResponse>>(this, true) {
                    override fun onSuccess(t: ApiResponseEntity<FriendNoticeResponse>?) {
                        val data = t?.data
                        (activity as? FriendNoticeActivity)?.showUnreadDots(data)
                        onLoaded?.invoke(data)
                        historyTime = data?.lastUnReadTime ?: 0
                        val models = getModelsOfUnread(data)
                        if (models.isEmpty()) {
                            loadHistoryData()
                        } else {
                            adapter.updateDataList(models, false)
                            adapter.addData(MoreNoticeItem())
                        }
                    }

                    override fun onFailed(errorType: Int, errorCode: Int, errorMessage: String?) {
                        super.onFailed(errorType, errorCode, errorMessage)
                        onFailed?.invoke()
                    }
                })
        )
    }

    private fun loadHistoryData() {
        mBinding.ryContent.setLoadMoreStart()
        mCompositeDisposable.add(
            client.historyNoticeList(getPageType(), historyTime, historyIndex, historySize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiObserver<ApiResponseEntity<FriendNotice>>(null) {
                    override fun onSuccess(t: ApiResponseEntity<FriendNotice>?) {
                        val models = getModelsOfHistory(t?.data)
                        val remain = t?.data?.remain ?: false
                        historyIndex += models.size
                        loadMoreFooter.hasMore = remain
                        adapter.addDataList(models, remain)
                        mBinding.ryContent.setLoadMoreComplete()
                    }

                    override fun onFailed(errorType: Int, errorCode: Int, errorMessage: String?) {
                        super.onFailed(errorType, errorCode, errorMessage)
                        mBinding.ryContent.setLoadMoreFailed()
                    }
                })
        )
    }

    companion object {
        /** History types, the same codes as the unread types. */
        const val historyTypeLike = 1
        const val historyTypeComment = 2
    }
}
