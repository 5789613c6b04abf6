package com.pelrotia.moremo.biz.chat.view;

import android.app.Activity;
import android.view.View;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.contract.IMChatSessionHomeContract$View;
import com.pelrotia.moremo.biz.chat.presenter.IMChatSessionHomePresenterImpl;
import com.pelrotia.moremo.biz.home.fate.view.FateRecommendEnterBar;
import com.pelrotia.moremo.biz.home.fate.view.FateRecommendPop;
import com.pelrotia.moremo.biz.home.main.view.ScrollMainTabFragment;
import com.pelrotia.moremo.databinding.FragmentSessionHomeBinding;
import com.pelrotia.moremo.view.tip.MDDTipParam;

import app.fate.FateRecommendCache;
import app.tabs.model.BaseTabItem;
import app.tabs.model.TextTabItem;

import java.util.ArrayList;

/**
 * The messages tab of the home screen: a tool bar whose tabs switch a pager of the message lists,
 * the session list first, then the intimate list, and over them the fate-recommend entry bar.
 */
public class SessionHomeFragment extends ScrollMainTabFragment<FragmentSessionHomeBinding, IMChatSessionHomePresenterImpl>
        implements IMChatSessionHomeContract$View {

    private FateRecommendEnterBar fateEntryBar;

    @Override
    public BaseTabItem[] getTabInfos() {
        return new BaseTabItem[]{
                new TextTabItem("消息", SessionListFragment.class),
                new TextTabItem("亲密", SessionIntimateListFragment.class)
        };
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        if (mPresenter != null) {
            mPresenter.onPageResume();
        }
    }

    /** The home screen hides and shows its tabs: showing this one again toggles to its page. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mPresenter != null) {
            mPresenter.onToggle2Page();
        }
    }

    /**
     * The entry bar is inflated from its stub the first time; it then checks the cache itself. In
     * the user state a tap opens the voice greeting to the recommended users, in the online-signal
     * state it sends the signal.
     */
    @Override
    public void refreshFateEntryPop() {
        if (fateEntryBar == null) {
            mBinding.fateRecommendEntryVs.setLayoutResource(R.layout.layout_fate_recommend_entry_vs);
            fateEntryBar = (FateRecommendEnterBar) mBinding.fateRecommendEntryVs.inflate();
            fateEntryBar.setListener(v -> onFateEntryClick());
        }
        fateEntryBar.checkStatus();
    }

    private void onFateEntryClick() {
        switch (fateEntryBar.getStatus()) {
            case USER:
                FateRecommendPop pop = new FateRecommendPop(getActivity());
                pop.setSayhiDoneCallback(() -> {
                    refreshFateEntryPop();
                    return kotlin.Unit.INSTANCE;
                });
                pop.onRecommendList(new ArrayList<>(FateRecommendCache.getInstance().getRecommendFateList()));
                break;
            case IAM_ONLINE_SIGNAL:
                mPresenter.sendOnlineSignal();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshNaviRight() {
    }

    @Override
    public Activity getPageContext() {
        return getActivity();
    }

    @Override
    public void markTabDot(int i, boolean hasUnreadInfo) {
    }

    @Override
    public void showTopTips(boolean canShow, MDDTipParam param) {
    }

    @Override
    public boolean isPageVisiable() {
        return isVisiable && !isHidden();
    }
}
