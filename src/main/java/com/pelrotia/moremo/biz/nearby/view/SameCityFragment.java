/*
 * Same-city list screen: every load first asks for a location, then passes the fix to the
 * presenter as either a refresh or a load-more. The presenter reports back through the view
 * callbacks that stop the refresh spinner and set the load-more footer state. Pull-to-refresh, the
 * home-tab event, data expiry and filter confirmation all funnel into loadData. The right tool
 * icon opens SameCityFilterFragment, with this fragment registered as both its filter listener and
 * its authenticity prompt. A one-time fake-location upload is sent on the first successful
 * location fix.
 */
package com.pelrotia.moremo.biz.nearby.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendLocationEntity;
import com.pelrotia.moremo.biz.home.main.view.LocationRequestFragment;
import com.pelrotia.moremo.biz.nearby.bean.SameCityParamFilter;
import com.pelrotia.moremo.biz.nearby.contract.SameCityContract$View;
import com.pelrotia.moremo.biz.nearby.presenter.SameCityPresenter;
import com.pelrotia.moremo.databinding.FragmentSameCityBinding;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.pelrotia.moremo.view.dialog.CommonDialogParam;
import com.pelrotia.moremo.view.pulltorefresh.MomoPullRefreshLayout;
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;
import app.util3.StringUtils;
import app.navigation.AppNavigator;
import app.util3.ResourceUtils;
import app.session.AppSession;
import app.ads.campaign.CampaignManager;
import app.samecity.SameCityUtils;
import image.glide.ImageLoader2;
import app.navigation.action.ActionFactory;
import app.list.item.LoadMoreFooter;

/**
 * 推荐页
 *
 */
public class SameCityFragment extends LocationRequestFragment<FragmentSameCityBinding, SameCityPresenter> implements
        SameCityContract$View, SameCityFilterFragment.AuthenticityListener {
    /**
     * loadHomeData only acts on these two values; any other loadType updates nothing.
     */
    private static final int LOAD_REFRESH = 1;
    private static final int LOAD_MORE = 2;
    // 标记是否调用过上报假位置接口
    private boolean isUploadLocationForFake;

    /**
     * Created on first use, then reused; onDestroy cancels it.
     */
    private CommonDialog authenticityDialog;

    /**
     * 请求定位后加载数据
     *
     * @param loadType       这次是刷新数据  还是加载更多数据
     * @param showloading    是否需要显示loading
     * @param loadDataCached 是否需要加载缓存
     */
    public void loadData(int loadType, boolean showloading, boolean loadDataCached) {
        // On failure both the refresh and load-more indicators are stopped, because either kind of
        // load may be waiting on this request.
        requestLocation(new LocationCallback() {
            @Override
            public void loadDataLocationFailed(int errorNo) {
                if (null != mPresenter) {
                    mPresenter.loadDataLocationFailed(errorNo);
                }
                completeRefresh();
                completeLoadMore();

            }

            @Override
            public void loadDataLocationSuccess(double loadLatitude, double loadLongitude) {
                loadHomeData(loadType, loadLatitude, loadLongitude, showloading, loadDataCached);
            }
        });

    }

    /**
     * 加载首页数据
     *
     * @param loadType       刷新或加载
     * @param loadLatitude   加载的纬度
     * @param loadLongitude  加载的经度
     * @param showloading    是否需要显示loading
     * @param loadDataCached 是否需要加载缓存
     */
    private void loadHomeData(int loadType, double loadLatitude, double loadLongitude, boolean showloading, boolean loadDataCached) {
        // The location result arrives later, so the fragment may no longer be usable.
        if (!isValid()) {
            return;
        }
        if (!isUploadLocationForFake) {  // 上报假位置定位
            if (null != mPresenter) {
                // This call takes longitude first, while updateRequestPos below takes latitude
                // first.
                mPresenter.uploadLocationForFake(loadLongitude, loadLatitude);
                isUploadLocationForFake = true;
            }
        }
        if (loadType == LOAD_REFRESH) {
            if (null != mPresenter) {
                // Position is updated before each request so the presenter queries with the newest
                // fix.
                mPresenter.updateRequestPos(loadLatitude, loadLongitude);
                mPresenter.requestRefresh(showloading, loadDataCached);
            }
        } else if (loadType == LOAD_MORE) {
            if (null != mPresenter) {
                mPresenter.updateRequestPos(loadLatitude, loadLongitude);
                mPresenter.loadMore();
            }
        }
    }

    /**
     * 更新筛选后的数据
     *
     * @param filter 筛选条件
     */
    private void reloadWithFilter(SameCityParamFilter filter) {
        if (null != mPresenter) {
            // The new filter is handed over before reloading. The refresh shows no loading view
            // and allows cached data.
            mPresenter.updateRequestData(filter);
            loadData(LOAD_REFRESH, false, true);
        }
    }

    @Override
    public void showRefreshingView() {
        mBinding.ptrSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void completeRefresh() {
        mBinding.ptrSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void completeLoadMore() {
        mBinding.recyclerView.setLoadMoreComplete();
    }

    @Override
    public void loadMoreFailed() {
        mBinding.recyclerView.setLoadMoreFailed();
    }

    @Override
    public void showLoadMoreStart() {
        mBinding.recyclerView.setLoadMoreStart();
    }

    @Override
    public void onDataOverdue() {
        // An overdue refresh is silent and skips the cache.
        loadData(LOAD_REFRESH, false, false);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_same_city;
    }

    @Override
    public void initListener() {
        mBinding.ptrSwipeRefreshLayout.setOnRefreshListener(new MomoPullRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(int by) {
                // A user pull shows loading and skips the cache.
                loadData(LOAD_REFRESH, true, false);
            }
        });
        mBinding.recyclerView.setOnLoadMoreListener(() -> loadMoreData());
        // Only in debug builds, tapping the title opens the Lua "scoreMall" page.
        if (AppSession.isDebug()) {
            getTitleTv().setOnClickListener(this::openScoreMall);
        }
    }

    private void openScoreMall(View view) {
        VdsAgent.lambdaOnClick(view);
        AppNavigator.startLuaBizActivity(getActivity(), "scoreMall");
    }

    private void loadMoreData() {
        loadData(LOAD_MORE, false, false);
    }

    @Override
    public void initEvent() {
        // Observed with this fragment as lifecycle owner; only a payload of 0 triggers a refresh,
        // and other values are ignored.
        LiveEventBus.get("EVENT_HOME_TAB_CLICK_SAME", Integer.class).observe(this, card -> {
            if (card == 0) {
                loadData(LOAD_REFRESH, true, false);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        //绑定线性布局管理器
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        mBinding.recyclerView.setItemAnimator(null);

        //设置刷新界面等文字样式
        mBinding.ptrSwipeRefreshLayout.setPullingText("下拉寻找有缘人");
        mBinding.ptrSwipeRefreshLayout.setLoadingText("正在寻找……");
        mBinding.ptrSwipeRefreshLayout.setIdleText("下拉寻找有缘人");
        // Builds the right-side navigation icons as part of view setup.
        refreshNaviRight();
    }

    @Override
    public void initData() {
        // Requires mPresenter to be set; unlike the other paths, this call has no null check.
        mPresenter.loadPublicMsgData(this);
    }

    @Override
    public String getTitle() {
        return "缘分";
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        //如果presenter已销毁
        if (null == mPresenter) {
            return;
        }
        //如果不在activity中
        if (getActivity() == null) {
            return;
        }
        //获取筛选panel
        if (v.getId() == R.id.iv_tool_right) {
            SameCityFilterFragment filterFragment = new SameCityFilterFragment();
            filterFragment.setFilterChangeListener(filter -> reloadWithFilter(filter));
            filterFragment.setOnFilterAuthenticityClickListener(this);
            filterFragment.show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is cancelled before super.onDestroy so it does not outlive the fragment.
        if (authenticityDialog != null) {
            authenticityDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        if (null != mPresenter) {
            mPresenter.onPause();
        }
    }

    @Override
    public long dataValidDuration() {
        // Returns 60000 (60 × 1000), which is one minute if read as milliseconds.
        return 60 * 1000;
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public String getLocPermissionEm() {
        return ResourceUtils.getString(R.string.permission_rationale_same_city);
    }

    @Override
    public int getToolRightIconResId() {
        return R.mipmap.ic_same_city_select;
    }

    @Override
    public void setAdapter(ItemAdapter adapter) {
        // Item clicks are routed through onItemClick before the adapter is attached.
        adapter.setOnItemClickListener((view, holder, index, itemData) -> onItemClick(view, holder, index, itemData));
        mBinding.recyclerView.setAdapter(adapter);
    }

    /**
     * 列表条目点击
     */
    private void onItemClick(View view, BaseViewHolder holder, int index, BaseItem itemData) {
        // Tapping the load-more footer retries loading unless a load is already running; taps on
        // other items do nothing.
        if (itemData instanceof LoadMoreFooter) {
            if (!mBinding.recyclerView.isLoading()) {
                loadData(LOAD_MORE, false, false);
            }
        }
    }

    @Override
    public void refreshNaviRight() {
        // 设置右上角导航
        clearToolRightViews();
        // Only a campaign at position "index"/"navi" adds an icon; when there is none, the toolbar
        // keeps only what the base class adds.
        CampaignRecommendLocationEntity campaignEntity = CampaignManager.Companion.getINSTANCE().getSingleCampaignByPosition("index",
                "navi");
        if (campaignEntity != null) {
            ImageView campaignIv = SameCityUtils.getNavigatorIconView(getContext());
            if (campaignIv != null) {
                // An empty image URL falls back to a built-in icon.
                if (!StringUtils.isEmpty(campaignEntity.getImg())) {
                    ImageLoader2.load(campaignIv, campaignEntity.getImg());
                } else {
                    campaignIv.setImageResource(R.mipmap.ic_intimacy_rank_entry);
                }

                campaignIv.setOnClickListener(v -> onNavigatorClick(campaignEntity, v));
            }
            // A show is tracked each time the navigation is rebuilt with a campaign.
            CampaignManager.Companion.trackShow(campaignEntity);
            addToolRightView(campaignIv);
        }
    }

    private void onNavigatorClick(CampaignRecommendLocationEntity campaignEntity, View v) {
        VdsAgent.lambdaOnClick(v);
        // The action runs only when campaign info is present, but the click is tracked in either
        // case.
        if (campaignEntity.getCampaignInfo() != null) {
            ActionFactory.action(campaignEntity.getAction(), getActivity()).execute();
        }
        CampaignManager.Companion.trackClick(campaignEntity);
    }

    @Override
    public void scrollToTop() {
        mBinding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void showAuthenticityDialog() {
        if (getActivity() == null) { //防止 activity 销毁后弹窗
            return;
        }
        // The dialog is built once. It cannot be cancelled by back or outside taps, so it closes
        // through its buttons; confirm opens the auth screen, and cancel has no callback.
        if (authenticityDialog == null) {
            authenticityDialog = new CommonDialog(getActivity());
            CommonDialogParam dialogParam = new CommonDialogParam(null,
                    ResourceUtils.getString(R.string.dialog_authenticity_title),
                    ResourceUtils.getString(R.string.dialog_authenticity_desc),
                    "我要认证", "取消",
                    null,
                    null,
                    this::openAuthentication,
                    null
                    , null);
            authenticityDialog.setDialogParam(dialogParam);
            authenticityDialog.setBtnConfirmBg(R.drawable.bg_green_rectangle_cornor_28dp);
            authenticityDialog.setBtnConfirmTextColor(ResourceUtils.getColor(R.color.white));
            authenticityDialog.setCancelable(false);

        }
        // The isShowing check stops repeated toggles from stacking the same dialog.
        if (!authenticityDialog.isShowing()) {
            authenticityDialog.show();
        }
    }

    private void openAuthentication(View v) {
        VdsAgent.lambdaOnClick(v);
        AppNavigator.startAuthActivity(getActivity());
    }
}
