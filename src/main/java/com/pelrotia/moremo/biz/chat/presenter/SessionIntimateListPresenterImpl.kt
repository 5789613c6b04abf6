/*
 * Drives a paged list of intimate users. It loads pages from the repository, maps each user to a
 * row model picked by the current user's gender, and feeds the rows into an adapter it owns, which
 * also has an empty-state item and a load-more footer. A refresh replaces the rows and resets the
 * paging offset, while load-more appends rows and moves the offset on. The time of the last
 * non-empty refresh is stored per user to tell when the data is stale. It also handles a shake
 * animation and a once-a-day tip on the first row, and sends greetings, then updates the matching
 * row on success.
 */
package com.pelrotia.moremo.biz.chat.presenter

import android.util.Pair
import android.view.View
import com.talvetra.mmdns.MomoMainThreadExecutor
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.chat.contract.`SessionIntimateListContract$IIntimateListPresenter`
import com.pelrotia.moremo.biz.chat.entity.IntimateUserEntity
import com.pelrotia.moremo.biz.chat.repository.SessionIntimateListRepository
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import app.recycler.adapter.ItemAdapter as BaseAdapter
import app.recycler.adapter.BaseItem
import app.recycler.adapter.BaseViewHolder
import app.recycler.adapter.event.ClickEventHook
import app.recycler.adapter.ItemAdapter.OnItemClickListener
import app.session.AppKit
import app.base.mvp.loading.ApiObserver
import app.session.util.CollectionUtils
import app.session.util.ScreenUtils
import app.util3.StatusBarUtils
import app.util2.AppUtils
import chat.intimate.IntimateListResp
import intimate.ui.item.IntimateItemModel
import intimate.ui.item.SimpleItemModel as MaleIntimateItemModel
import intimate.ui.item.SayHiItemModel
import i.z.a.c.o.samecity.item.LoadMoreItem
import app.navigation.AppNavigator
import app.util3.ResourceUtils
import app.list.item.EmptyContentItem
import intimate.ui.item.SimpleItemModel

class SessionIntimateListPresenterImpl : `SessionIntimateListContract$IIntimateListPresenter`<SessionIntimateListRepository>() {
    private val emptyItemModel: EmptyContentItem
    val adapter: BaseAdapter
    /**
     * Flag that checkData2Load flips each time it loads.
     */
    private var isFirstLoad = false
    /**
     * Number of rows already fetched, sent as the start of the next page request.
     */
    private var offset : Int = 0
    /**
     * Time of the last refresh that returned rows, in epoch milliseconds, used by isDataExpired.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Null means the persisted daily flag has not been read yet; once read, the value is cached
     * here.
     */
    private var isTipShown: Boolean? = null

    init {
        emptyItemModel =
            EmptyContentItem(ResourceUtils.getString(R.string.chat_session_intimate_list)).apply space@{
                // The empty item fills the space left once the action bar, status bar and bottom
                // tab heights are taken from the screen height.
                this@space.height = ScreenUtils.getScreenHeight() -
                        ResourceUtils.getDimensionPixelSize(R.dimen.actionbar_height) -
                        StatusBarUtils.getStatusBarHeight(AppKit.getContext()) -
                        ResourceUtils.getDimensionPixelSize(R.dimen.main_tab_layout_height)
                this@space.titleMarginTop = ScreenUtils.getPixels(20f)
                this@space.imageUrl =
                    "https://static.example/w/u/others/custom/mdd/image/bg_intimate_list_empty.png"
                this@space.hint = "还没有亲密的人"
            }

        // Read from the per-user store, so the staleness check still works when the presenter is
        // created again.
        lastRefreshTime = AppKit.getCurrentUserKVStore()
            .getLong("KEY_CACHE_INTIMATE_LIST_LAST_REFRESH_TIMESTAMP", 0)

        adapter = BaseAdapter().apply {
            setEmptyViewModel(emptyItemModel)
            loadMoreModel = LoadMoreItem()
            // The hooks hold this presenter so their clicks can open screens through mView or send
            // a greeting.
            addEventHook(AvatarClickHook(IntimateItemModel.IntimateItemViewHolder::class.java, this@SessionIntimateListPresenterImpl))
            addEventHook(SayhiButtonClickHook(SayHiItemModel.SayHiItemViewHolder::class.java,this@SessionIntimateListPresenterImpl))
            setOnItemClickListener(object : OnItemClickListener {
                // Row clicks are routed by the model's runtime type; any other model type is
                // ignored.
                override fun onClick(itemView: View, viewHolder: BaseViewHolder, position: Int, model: BaseItem<*>) {
                    if (model is IntimateItemModel) {
                        AppNavigator.startSingleChatActivity(mView.context, model.userInfo?.userId, -1, "5")
                    } else if (model is SimpleItemModel) {
                        loadData(1)
                    }
                }
            })
        }
    }

    private fun isDataExpired(): Boolean {
        // The limit is 180000 ms. For example, a refresh at time T counts as stale at T+180001 but
        // not at T+180000.
        return System.currentTimeMillis() - lastRefreshTime > 3 * 60 * 1000
    }

    override fun checkData2Load() {
        // Loads on the first call, or when the data is stale.
        if (!isFirstLoad || isDataExpired()){
            isFirstLoad = !isFirstLoad
            loadData(0)
        }
    }

    override fun loadData(loadType: Int) {
        // Saved so that a failed refresh can put the offset back.
        val previousOffset = offset
        if (loadType == 0) {
            offset = 0
            if (isViewValid)
                mView.showRefreshingView()
        } else
            mView.showLoadMoreStart()
        subscribe(
            mRepository.intimateList(offset, 20),
            object :ApiObserver<ApiResponseEntity<IntimateListResp>>(mView){
                override fun onSuccess(t: ApiResponseEntity<IntimateListResp>?) {
                    // The threshold falls back to 0 when the response or its data is missing.
                    emptyItemModel.desc = String.format(
                        "亲密度达到%s度可以成为彼此亲密的人",
                        t?.data?.threshold?:0
                    )
                    // Rebinds the empty item so its new description shows.
                    adapter.notifyDataChanged(emptyItemModel)
                    var hasMore = false
                    val page = t?.data?.page
                    // Only a non-empty page changes the offset, hasMore or the stored refresh
                    // time.
                    if (page != null && !CollectionUtils.isEmpty(page.list)){
                        markItemAnimStatus(page.list, loadType)
                        val list = transModes(page.list)
                        hasMore = page.isMorePage
                        // For example, a refresh that returns 20 rows sets the offset to 20, so
                        // the next load-more asks for rows from 20 on.
                        offset += list.size
                        when(loadType){
                            0 ->{
                                this@SessionIntimateListPresenterImpl.lastRefreshTime = System.currentTimeMillis()
                                // The time is saved so a presenter created later can judge
                                // staleness.
                                AppKit.getCurrentUserKVStore().put(
                                    "KEY_CACHE_INTIMATE_LIST_LAST_REFRESH_TIMESTAMP",
                                    this@SessionIntimateListPresenterImpl.lastRefreshTime
                                )
                                adapter.updateDataList(list)
                            }
                            1 -> adapter.addDataList(list)
                        }
                    } else if (loadType == 0 && page != null) {
                        adapter.updateDataList(transModes(page.list))
                    }
                    // Stays false unless a non-empty page said there is more, which turns the
                    // load-more footer off.
                    adapter.setHasMore(hasMore)
                    adapter.checkEmptyView()
                }

                override fun onError(type: Int, code: Int, msg: String?) {
                    super.onError(type, code, msg)
                    if (loadType == 0)
                        // Load-more never moves the offset on failure, because offset only grows
                        // in onSuccess.
                        offset = previousOffset
                    adapter.checkEmptyView()
                    if (!isViewValid)
                        return
                    when(loadType){
                        0 -> {}
                        else -> {
                            mView.loadMoreFailed()
                        }
                    }
                }

                // The refresh or load-more indicator is closed here for success and for failure
                // alike, but only while the view is still attached.
                override fun onFinish() {
                    if (!isViewValid)
                        return
                    when(loadType){
                        0 -> mView.completeRefresh()
                        else -> mView.onLoadMoreComplete()
                    }
                }
            }
        )
    }

    private fun markItemAnimStatus(list: List<IntimateUserEntity>, loadType: Int) {
        if (loadType == 0 && !CollectionUtils.isEmpty(list)) {
            // A missing sayhiStatus counts as 1, so only an explicit 0 on the first user of a
            // refresh starts the button animation.
            if ((list[0]?.sayhiStatus ?: 1) == 0) {
                // Stops the shake on the current first row before the list is replaced.
                stopShakeAnim()
                list[0]?.isWithBtnAnim = true
                showTipIfNecessary()
            }
        }
    }

    private fun showTipIfNecessary() {
        if (isTipShown == true)
            return
        // The stored daily flag is read only the first time this runs; after that the cached value
        // is used.
        isTipShown = isTipShown
            ?: AppUtils.isTodayBizFlagMarked("KEY_CACHE_INTIMATE_LIST_SAYHI_TIP_SHOWN")
        if (!(isTipShown ?: false)) {
            // Posted with TAG and a 300 ms delay, so onDestroy can cancel it. The view is checked
            // again when it runs.
            MomoMainThreadExecutor.postDelayed(TAG, Runnable {
                if (!isViewValid)
                    return@Runnable

                mView.showTipAtPosiIfValid(0)
            }, 300)
        }
    }

    override fun markTipShown() {
        // Sets both the in-memory value and the daily flag, so later calls to showTipIfNecessary
        // return early until the flag is no longer marked for today.
        isTipShown = true
        AppUtils.markTodayBizFlag("KEY_CACHE_INTIMATE_LIST_SAYHI_TIP_SHOWN")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending tip and the shake delays that share the item model's tag.
        MomoMainThreadExecutor.cancelAllRunnables(TAG)
        MomoMainThreadExecutor.cancelAllRunnables("IntimateItemModelShakeDelayTag")
    }

    override fun onInit() {
        adapter.checkEmptyView();
    }

    fun resumeBiz() {
        checkData2Load()
        resumeShakeAnim()
    }

    private fun resumeShakeAnim() {
        // The shake restarts only when the first visible row is position 0, meaning the top row is
        // on screen.
        val range: Pair<Int, Int>? =  mView.itemRangeOnWindow
        if (range != null && !CollectionUtils.isEmpty(adapter.dataList)) {
            if (range.first != null && range.first == 0){
                (adapter.dataList[0] as? SayHiItemModel)?.startAnimInNecessary()
            }
        }
    }

    fun stopBiz() {
        stopShakeAnim()
    }

    private fun stopShakeAnim() {
        // Only the first row can shake, so only that row is stopped.
        if (!CollectionUtils.isEmpty(adapter.dataList)) {
            (adapter.dataList[0] as? SayHiItemModel)?.stopAnimIfNecessary()
        }
    }

    fun transModes(list: List<IntimateUserEntity>?): MutableList<BaseItem<*>> {
        val models: MutableList<BaseItem<*>> = ArrayList()
        // Male users get SimpleItemModel rows; all other users get SayHiItemModel rows.
        val male = AppKit.getAccountManager().currentUser.isMale
        list?.forEach {
            val model: BaseItem<*> = if (male)
                MaleIntimateItemModel(it)
            else
                SayHiItemModel(it)
            models.add(model)
        }
        return models
    }

    fun sayhiToRemote(userId: String, position: Int) {
        subscribe(
            mRepository.sayhiToRemote(userId),
            object : ApiObserver<ApiResponseNonDataWareEntity>(mView, true) {
                override fun onSuccess(t: ApiResponseNonDataWareEntity?) {
                    val index = adapter.dataList.indexOfFirst {
                        (it as? IntimateItemModel)?.userInfo?.userId == userId
                    }
                    // The first row is the one that shakes, so its animation stops once the
                    // greeting is sent.
                    if (index == 0) {
                        stopShakeAnim()
                    }
                    if (index >= 0) {
                        // The row is looked up by user id, since the list may have changed
                        // since the click.
                        val model: BaseItem<*>? = adapter.dataList[index]
                        val itemModel = model as? IntimateItemModel
                        if (itemModel != null) {
                            // Marks the row as greeted, so the next button click opens the chat
                            // instead of sending again.
                            itemModel.userInfo?.sayhiStatus = 1
                            itemModel.userInfo?.isWithBtnAnim = false
                            adapter.notifyDataChanged(itemModel)
                        }
                    }
                }
            }
        )
        // Tracked when the request is made, whether or not it succeeds.
        StasticsUtils.track(
            "free_call_click",
            GIOParams().put("remote_id", userId)
        )
    }

    class AvatarClickHook constructor(clazz: Class<IntimateItemModel.IntimateItemViewHolder>, private val impl: SessionIntimateListPresenterImpl)
        : ClickEventHook<IntimateItemModel.IntimateItemViewHolder>(clazz){
        override fun onBind(viewHolder: IntimateItemModel.IntimateItemViewHolder): View? = viewHolder.avatarIv

        override fun onClick(
            view: View,
            viewHolder: IntimateItemModel.IntimateItemViewHolder,
            position: Int,
            model: BaseItem<*>
        ) {
            val itemModel = model as? IntimateItemModel
            // The view is checked against the avatar even though onBind only binds that view.
            if (itemModel != null && view === viewHolder.avatarIv) {
                AppNavigator.startProfileActivity(
                    impl.mView.context,
                    itemModel.userInfo?.userId
                )
            }
        }
    }

    class SayhiButtonClickHook constructor(
        clazz: Class<SayHiItemModel.SayHiItemViewHolder>,
        private val impl: SessionIntimateListPresenterImpl
    )
        : ClickEventHook<SayHiItemModel.SayHiItemViewHolder>(clazz) {

        override fun onBind(viewHolder: SayHiItemModel.SayHiItemViewHolder): View? = viewHolder.sayhiBtn

        override fun onClick(
            view: View,
            viewHolder: SayHiItemModel.SayHiItemViewHolder,
            position: Int,
            model: BaseItem<*>
        ) {
            val itemModel = model as? SayHiItemModel ?: return

            // A status of 1 means a greeting was already sent, so the click opens the single chat.
            if (itemModel.userInfo?.sayhiStatus == 1) {
                AppNavigator.startSingleChatActivity(
                    impl.mView.context, (model as SayHiItemModel).userInfo?.userId, -1, "5"
                )
            } else {
                // A missing user id is sent as an empty string.
                impl.sayhiToRemote(itemModel.userInfo?.userId ?:"", position)
            }
        }
    }

    companion object {
        // Function reference used as the tag object for delayed main-thread runnables.
        val TAG = javaClass::getSimpleName
    }
}
