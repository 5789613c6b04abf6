/*
 * Shows the friends-feed list with pull-to-refresh and load-more, either as the home feed or as
 * one user's page, chosen by the PAGE_TYPE and MOMENT_UID arguments. Every load goes through
 * loadData, whether it is a refresh, a load-more or an overdue reload. loadData first calls
 * requestLocation from LocationRequestFragment: a successful fix lets FriendPresenter load, and a
 * failure is reported to the presenter and stops both loading indicators. The presenter then
 * drives the screen through the FriendContract.View methods here, setting the adapter, switching
 * refresh and load-more states, scrolling and showing the publish-condition dialog.
 */
package com.pelrotia.moremo.biz.friend.view

import android.view.View
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.pelrotia.moremo.R
import com.pelrotia.moremo.biz.friend.bean.CheckReleaseResponse
import com.pelrotia.moremo.biz.friend.contract.FriendContract
import com.pelrotia.moremo.biz.friend.presenter.FriendPresenter
import com.pelrotia.moremo.biz.home.main.view.LocationRequestFragment
import com.pelrotia.moremo.databinding.FragmentFriendBinding
import com.pelrotia.moremo.statistics.StasticsUtils
import com.pelrotia.moremo.statistics.entity.GIOParams
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller
import app.recycler.adapter.ItemAdapter as BaseRecyclerAdapter
import app.session.AppKit
import app.util3.ResourceUtils as RR
import app.friend.publish.condition.FriendPublishConditionDialog

class FriendFragment : LocationRequestFragment<FragmentFriendBinding, FriendPresenter>(), FriendContract.View {

    /**
     * Default used when the arguments omit PAGE_TYPE; init overwrites it from the arguments.
     */
    override var pageType = PAGE_TYPE_HOME
    /**
     * Read from the account manager when the fragment object is created, so it is the user signed
     * in at that moment unless MOMENT_UID replaces it.
     */
    override var uid = AppKit.getAccountManager().currentUserId

    /**
     * Built once, on first use, with the host activity; if there is no activity at that moment the
     * stored value is null and the dialog calls do nothing.
     */
    private val conditionDialog by lazy {
        activity?.let { FriendPublishConditionDialog(it) }
    }

    override fun init() {
        // The getInt default together with the Elvis keeps the field's initial value when the
        // arguments are null or lack the key.
        pageType = arguments?.getInt(PAGE_TYPE, pageType) ?: pageType
        uid = arguments?.getString(MOMENT_UID, uid) ?: uid
    }

    override fun initListener() {

        mBinding.ptrSwipeRefreshLayout.setOnRefreshListener {
            loadData(LOAD_REFRESH)
        }

        mBinding.ryComments.setOnLoadMoreListener {
            loadData(LOAD_MORE)
        }

        // Observed with this fragment as lifecycle owner, so the list scrolls vertically by the
        // posted pixel offset only while the fragment is active.
        LiveEventBus.get("comment_reply_offset", Int::class.java).observe(this, Observer {
            mBinding.ryComments.smoothScrollBy(0, it)
        })
    }

    override fun initView() {
        super.initView()
        initViewWithPage()
        context?.let { mBinding.ryComments.layoutManager = LinearLayoutManagerWithSmoothScroller(it) }
        // A null itemAnimator turns off RecyclerView's default change animations for this list.
        mBinding.ryComments.itemAnimator = null
    }

    private fun initViewWithPage() {
        // Only the home feed allows pull-to-refresh and a user page disables it; any other value
        // leaves the layout's default.
        when (pageType) {
            PAGE_TYPE_HOME -> {
                mBinding.ptrSwipeRefreshLayout.isEnabled = true
            }
            PAGE_TYPE_PERSON -> {
                mBinding.ptrSwipeRefreshLayout.isEnabled = false
            }
        }
    }

    override fun loadData(type: Int, publishSuccess: Boolean) {
        requestLocation(object : LocationRequestFragment.LocationCallback {
            override fun loadDataLocationSuccess(longitude: Double, latitude: Double) {
                // Location arrives through a callback, so if isValid() is false by then nothing is
                // loaded or tracked.
                if (!isValid()) return
                mPresenter?.loadData(type)
                // feed_upgrade is "0" when publishSuccess is true, as in onDataOverdue, and "1"
                // otherwise.
                if (publishSuccess) {
                    StasticsUtils.track("feed_pull", GIOParams().put("feed_upgrade", "0"))
                } else {
                    StasticsUtils.track("feed_pull", GIOParams().put("feed_upgrade", "1"))
                }
            }

            override fun loadDataLocationFailed(errorCode: Int) {
                mPresenter?.loadDataLocationFailed(errorCode)
                // Both indicators are stopped because the load that failed may have been either a
                // refresh or a load-more.
                completeRefresh()
                completeLoadMore()
            }
        })
    }

    override fun completeRefresh() {
        mBinding.ptrSwipeRefreshLayout.setRefreshing(false)
    }

    override fun completeLoadMore() {
        mBinding.ryComments.setLoadMoreComplete()
    }

    override fun loadMoreFailed() {
        mBinding.ryComments.setLoadMoreFailed()
    }

    override fun showLoadMoreStart() {
        mBinding.ryComments.setLoadMoreStart()
    }

    override fun setAdapter(adapter: BaseRecyclerAdapter?) {
        mBinding.ryComments.adapter = adapter
    }

    override fun scrollToTop() {
        mBinding.ryComments.scrollToPosition(0)
    }

    override fun scrollBy(dis: Int) {
        mBinding.ryComments.smoothScrollBy(0, dis)
    }

    override fun showRefreshingView() {
        mBinding.ptrSwipeRefreshLayout.setRefreshing(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter once the view is torn down, so the list no longer holds it.
        setAdapter(null)
    }

    /**
     * Null when the host is not a BaseSimpleActivity.
     */
    override fun getHomeActivity(): BaseSimpleActivity<*>? {
        return activity as? BaseSimpleActivity<*>
    }

    override fun getLocPermissionEm(): String {
        return RR.getString(R.string.permission_rationale_friend)
    }

    override fun dataValidDuration(): Long {
        // 60 * 1000 gives 60000 as this page's data validity duration.
        return 60 * 1000
    }

    override fun showPublishConditionDialog(checkReleaseResponse: CheckReleaseResponse) {
        conditionDialog?.setData(checkReleaseResponse)
        conditionDialog?.show()
    }

    override fun onDataOverdue() {
        // Reloads from the top through the same location-first path and is tracked with
        // feed_upgrade "0".
        loadData(LOAD_REFRESH, true)
    }

    override fun getLayoutResourceId() = R.layout.fragment_friend

    override fun onClick(v: View) {
    }

    companion object {
        const val PAGE_TYPE = "PAGE_TYPE"
        const val MOMENT_UID = "MOMENT_UID"
        const val PAGE_TYPE_HOME = 0
        const val PAGE_TYPE_PERSON = 1
        /**
         * Load type passed through loadData to the presenter: 0 for pull-to-refresh and 1 for
         * load-more.
         */
        const val LOAD_REFRESH = 0
        const val LOAD_MORE = 1

        const val DELETE_MOMENT_ID = "DELETE_MOMENT_ID"
    }
}
