/*
 * Fragment counterpart of the activity base: it builds the presenter from the class resolved for
 * this object, then runs the four setup steps in order.
 */
package com.talvetra.moremo.base.fragment;

import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.base.mvp.BasePresenter;

import common.kit.util.reflect.GenericTypeUtils;

public abstract class MddMVPFragment<Binding extends ViewBinding , Presenter extends BasePresenter> extends MddSimpleFragment<Binding> {
    public Presenter mPresenter;

    /**
     * Public, so subclasses can override it. Needs an accessible no-argument constructor; a
     * failure is printed and yields null.
     */
    public Presenter createPresenter() {
        Class presenterClass = GenericTypeUtils.getTargetTFromObj(this, MddMVPFragment.class, BasePresenter.class);

        if (presenterClass != null) {
            try {
                return (Presenter) presenterClass.newInstance();
            } catch (IllegalAccessException | java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void initInternal() {
        // mPresenter stays null on failure, and the steps after it still run.
        mPresenter = createPresenter();
        if (null != mPresenter)
            mPresenter.init(this, getLifecycle());
        initView();
        initListener();
        initEvent();
        initData();
    }
}
