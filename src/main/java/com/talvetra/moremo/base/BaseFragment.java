/*
 * Base class for fragment screens: it inflates the layout from getLayoutId and runs a fixed chain
 * of empty init hooks once the activity is created. It also tracks whether the fragment is shown
 * to the user: onHiddenChanged and setUserVisibleHint both set isVisiable and fire onPageResume or
 * onPageHidden. onResume re-fires onPageResume only when isVisiable is already true, while onStop
 * always fires onPageHidden. A CompositeDisposable lives from onCreate and is cleared in
 * onDestroyView.
 */
package com.talvetra.moremo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmstatistics.event.PVEvent;

import com.lib.app.util.ScreenUtil;
import com.lib.framework.toast.Toaster;
import com.lib.stats.pv.page.PVPage;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment implements PVEvent.b {
    public View mRootView;
    /**
     * Starts false, so onResume does not call onPageResume until onHiddenChanged(false) or
     * setUserVisibleHint(true) has run at least once.
     */
    public boolean isVisiable;
    public CompositeDisposable mCompositeDisposable;

    public abstract int getLayoutId();

    public void init() {
    }

    public void initView() {
    }

    @SuppressWarnings("unchecked")
    public <T> T findViewById(int id) {
        // Unchecked cast to whatever type the caller assigns to; usable only between onCreateView
        // and onDestroyView, since mRootView is null outside that window.
        return (T) mRootView.findViewById(id);
    }

    public void showToast(CharSequence text) {
        Toaster.show(text);
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initEvent() {
    }

    public boolean isVisiable() {
        return isVisiable;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // No previous value is compared, so repeated calls with the same state fire the page hook
        // again.
        if (!hidden) {
            setVisiable(true);
            onPageResume();
        } else {
            setVisiable(false);
            onPageHidden();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setVisiable(true);
            onPageResume();
        } else {
            setVisiable(false);
            onPageHidden();

        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are prepared before listeners are attached, and data and events are set up only
        // after listeners exist.
        init();
        initView();
        if (ScreenUtil.isFullScreen()) {
            onFullScreen();
        }
        initListener();
        initData();
        initEvent();
    }

    public void onFullScreen() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView, so subscriptions can be added from any later hook.
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
        // clear disposes current subscriptions but keeps the container usable, so a view recreated
        // on the same instance can add new ones.
        mCompositeDisposable.clear();
    }

    public Object getTaskTag() {
        // Class name plus hashCode, e.g. a class named MyFragment with hash 12345 gives
        // "MyFragment12345", so two instances of one class get different tags.
        return getClass().getName() + hashCode();
    }

    @Override
    public void onStop() {
        super.onStop();
        onPageHidden();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisiable) {
            onPageResume();
        }
    }

    public void onPageHidden(){}

    public void onPageResume(){}

    public void setVisiable(boolean visiable) {
        MDLog.d("Fragment", "setVisiable:" + visiable + "   " + getClass().getSimpleName());
        this.isVisiable = visiable;
    }


    public void backgroundAlpha(float bgAlpha) {
        // Without an activity there is no window to change, so nothing happens.
        if (this.getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams lp = this.getActivity().getWindow().getAttributes();

        // Window alpha runs from 0 (transparent) to 1 (opaque); the attributes are set back
        // because changing the copy alone has no effect.
        lp.alpha = bgAlpha;

        this.getActivity().getWindow().setAttributes(lp);
    }

    @Nullable
    @Override
    public PVPage getPVPage() {
        // Page identity is the simple class name with no further fields.
        return new PVPage(getClass().getSimpleName(), null, null);
    }

    @Nullable
    @Override
    public Map<String, String> getPVExtra() {
        return null;
    }

    @Override
    public boolean isCustomLifecycle() {
        return false;
    }

    @Override
    public boolean isContainer() {
        return false;
    }
}
