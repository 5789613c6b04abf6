/*
 * Fragment counterpart of the activity base: it creates the presenter reflectively, binds it to
 * the fragment's lifecycle, then runs the setup hooks in order.
 */
package com.talvetra.moremo.base.mvp;

import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.base.fragment.BaseSimpleFragment;

import app.base.mvp.util.TargetTypeResolver;

public abstract class BaseMVPFragment<Binding extends ViewBinding, Presenter extends BasePresenter> extends BaseSimpleFragment<Binding> {

    public Presenter mPresenter;

    /**
     * Public and overridable; a null class or a failed no-argument instantiation returns null.
     */
    public Presenter createPresenter() {
        Class targetTFromObj = TargetTypeResolver.getTargetTFromObj(this, BaseMVPFragment.class, BasePresenter.class);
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
        // The presenter receives the fragment's own lifecycle, so its onDestroy follows the
        // fragment's destruction.
        this.mPresenter = createPresenter();
        if (this.mPresenter != null) this.mPresenter.init(this, getLifecycle());
        initView();
        initListener();
        initEvent();
        initData();
    }

}
