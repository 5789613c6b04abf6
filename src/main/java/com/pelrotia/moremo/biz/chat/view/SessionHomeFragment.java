package com.pelrotia.moremo.biz.chat.view;

import android.view.View;

import com.talvetra.moremo.base.mvp.BasePresenter;
import com.pelrotia.moremo.biz.home.main.view.ScrollMainTabFragment;
import com.pelrotia.moremo.databinding.FragmentSessionHomeBinding;

import app.tabs.model.BaseTabItem;
import app.tabs.model.TextTabItem;

/**
 * The messages tab of the home screen: a tool bar whose tabs switch a pager of the message lists,
 * the session list first, then the intimate list.
 */
public class SessionHomeFragment extends ScrollMainTabFragment<FragmentSessionHomeBinding, BasePresenter<?, ?>> {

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
}
