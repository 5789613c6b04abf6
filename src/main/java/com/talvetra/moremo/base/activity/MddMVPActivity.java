/*
 * Creates the presenter from the class that GenericTypeUtils.getTargetTFromObj resolves for this
 * object, then runs setup in a fixed order.
 */
package com.talvetra.moremo.base.activity;

import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.base.mvp.BasePresenter;

import common.kit.util.reflect.GenericTypeUtils;

public class MddMVPActivity<Binding extends ViewBinding, Presenter extends BasePresenter> extends MddSimpleActivity<Binding> {

    public Presenter mPresenter;

    /**
     * Needs an accessible no-argument constructor; a failure is printed and yields null.
     */
    private Presenter createPresenter() {
        Class presenterClass = GenericTypeUtils.getTargetTFromObj(this, MddMVPActivity.class, BasePresenter.class);

        if (presenterClass != null) {
            try {
                return (Presenter) presenterClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void initInternal() {
        // The presenter is ready before initView and the later steps, so they can use it.
        mPresenter = createPresenter();
        if (null != mPresenter) {
            mPresenter.init(this, getLifecycle());
        }
        initView();
        initListener();
        initEvent();
        initData();
    }
}
