package com.pelrotia.moremo.biz.chat.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvetra.moremo.base.mvp.BasePresenter;
import com.pelrotia.moremo.biz.home.main.view.BaseMainTabFragment;
import com.pelrotia.moremo.databinding.FragmentSessionHomeBinding;

/**
 * The messages tab of the home screen: a tool bar over a pager of the message lists. The pager
 * holds the session list.
 */
public class SessionHomeFragment extends BaseMainTabFragment<FragmentSessionHomeBinding, BasePresenter<?, ?>> {

    @Override
    public void initView() {
        super.initView();
        mBinding.pagertabcontent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return new SessionListFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
