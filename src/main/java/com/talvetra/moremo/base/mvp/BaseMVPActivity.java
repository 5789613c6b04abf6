/*
 * Activity base that creates its presenter reflectively, ties it to the activity lifecycle, then
 * runs the setup hooks in order.
 */
package com.talvetra.moremo.base.mvp;

import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.base.activity.BaseSimpleActivity;

import app.base.mvp.util.TargetTypeResolver;

public class BaseMVPActivity<Binding extends ViewBinding, Presenter extends BasePresenter> extends BaseSimpleActivity<Binding> {
    
    public Presenter mPresenter;
    
    private Presenter createPresenter() {
        // A null class or a failed no-argument instantiation gives null, which leaves the activity
        // without a presenter.
        Class targetTFromObj = TargetTypeResolver.getTargetTFromObj(this, BaseMVPActivity.class, BasePresenter.class);
        if (targetTFromObj != null) {
            try {
                return (Presenter) targetTFromObj.newInstance();
            } catch (IllegalAccessException | java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    @Override
    public void initInternal() {
        // Created and initialised first so that initView, initListener, initEvent and initData can
        // use mPresenter when it exists.
        this.mPresenter = createPresenter();
        if (this.mPresenter != null) {
            this.mPresenter.init(this, getLifecycle());
        }
        initView();
        initListener();
        initEvent();
        initData();
    }
}
