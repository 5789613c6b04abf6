package com.pelrotia.moremo.biz.chat.view;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.moremo.base.mvp.BaseMVPFragment;
import com.pelrotia.moremo.biz.chat.contract.SessionIntimateListContract$View;
import com.pelrotia.moremo.biz.chat.presenter.SessionIntimateListPresenterImpl;
import com.pelrotia.moremo.databinding.FragmentSessionIntimateListBinding;
import com.pelrotia.moremo.databinding.LayoutIntimateListItemTipBinding;
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller;

import intimate.ui.item.SayHiItemModel;

/**
 * The messages tab's intimate list: the users whose intimacy with the current user reaches the
 * threshold, with a say-hi (or chat) button a row. The presenter supplies the adapter and loads
 * the pages; this fragment hosts the pull-refresh layout, the list and the say-hi tip.
 */
public class SessionIntimateListFragment extends BaseMVPFragment<FragmentSessionIntimateListBinding, SessionIntimateListPresenterImpl>
        implements SessionIntimateListContract$View {

    private PopupWindow tipWindow;

    @Override
    public void initView() {
        super.initView();
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        mBinding.recyclerView.setAdapter(mPresenter.getAdapter());
    }

    @Override
    public void initListener() {
        mBinding.ptrSwipeRefreshLayout.setOnRefreshListener(phase -> mPresenter.loadData(0));
        mBinding.recyclerView.setOnLoadMoreListener(() -> mPresenter.loadData(1));
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        if (mPresenter != null) {
            mPresenter.resumeBiz();
        }
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        if (mPresenter != null) {
            mPresenter.stopBiz();
        }
    }

    @Override
    public void onDestroyView() {
        if (tipWindow != null) {
            tipWindow.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void completeLoadMore() {
        mBinding.recyclerView.setLoadMoreComplete();
    }

    @Override
    public void completeRefresh() {
        mBinding.ptrSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreFailed() {
        mBinding.recyclerView.setLoadMoreFailed();
    }

    @Override
    public void onLoadMoreComplete() {
        mBinding.recyclerView.setLoadMoreComplete();
    }

    @Override
    public void showLoadMoreStart() {
        mBinding.recyclerView.setLoadMoreStart();
    }

    @Override
    public void showRefreshingView() {
        mBinding.ptrSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Shows the tip by the say-hi button of the row at posi when that row is on screen, and marks
     * it shown for today.
     */
    @Override
    public void showTipAtPosiIfValid(int posi) {
        Pair<Integer, Integer> range = getItemRangeOnWindow();
        if (range == null || posi < range.first || posi > range.second) {
            return;
        }
        RecyclerView.ViewHolder holder = mBinding.recyclerView.findViewHolderForAdapterPosition(posi);
        if (!(holder instanceof SayHiItemModel.SayHiItemViewHolder)
                || ((SayHiItemModel.SayHiItemViewHolder) holder).getSayhiBtn() == null) {
            return;
        }
        LayoutIntimateListItemTipBinding tip = LayoutIntimateListItemTipBinding.inflate(LayoutInflater.from(getContext()));
        tipWindow = new PopupWindow(tip.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipWindow.setOutsideTouchable(true);
        tip.getRoot().setOnClickListener(v -> tipWindow.dismiss());
        tipWindow.showAsDropDown(((SayHiItemModel.SayHiItemViewHolder) holder).getSayhiBtn());
        mPresenter.markTipShown();
    }

    @Override
    public Pair<Integer, Integer> getItemRangeOnWindow() {
        RecyclerView.LayoutManager layoutManager = mBinding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            return new Pair<>(llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition());
        }
        return null;
    }
}
