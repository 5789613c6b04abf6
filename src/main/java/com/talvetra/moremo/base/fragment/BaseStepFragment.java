/*
 * Base for step fragments hosted by a FragmentSwitcher. init posts onStepIn under the task tag,
 * and onDestroyView cancels that tag's pending callbacks, so the hook cannot run after the view is
 * gone. Back presses go through the switcher only when a previous step is linked.
 */
package com.talvetra.moremo.base.fragment;

import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.base.mvp.BaseMVPFragment;
import com.talvetra.moremo.base.mvp.BasePresenter;

import app.device.executor.HandlerHelper;
import app.base.mvp.FragmentSwitcher;

public abstract class BaseStepFragment<P extends BasePresenter<?, ?>> extends BaseMVPFragment<ViewBinding, P> {
    
    public BaseStepFragment next;
    public BaseStepFragment previous;
    private FragmentSwitcher stepContainer;
    
    private void postStepIn() {
        onStepIn();
    }
    
    /**
     * Returns false when no previous step is linked, which leaves the back press unhandled;
     * otherwise it returns the switcher's result.
     */
    private boolean backToPreviousFrame() {
        if (previous != null) {
            return stepContainer.switchBack();
        } else {
            return false;
        }
    }
    
    public void dispatchStepIn() {
        this.onStepIn();
    }
    
    public void dispatchStepOut() {
        this.onStepOut();
    }
    
    public FragmentSwitcher getStepContainer() {
        return this.stepContainer;
    }
    
    @Override
    public void init() {
        HandlerHelper.post(getTaskTag(), () -> {
            postStepIn();
        });
    }
    
    public boolean isRetainInstance() {
        return true;
    }
    
    public boolean onBackPressed() {
        return this.backToPreviousFrame();
    }
    
    @Override
    public void onDestroyView() {
        HandlerHelper.cancelAllRunnables(getTaskTag());
        super.onDestroyView();
    }
    
    public void onRightTitleClicked() {}
    
    public void onStepIn() {}
    
    public void onStepOut() {}
    
    /**
     * Must be set before a back press that has a previous step linked, because backToPreviousFrame
     * then calls the switcher.
     */
    public void setStepContainer(FragmentSwitcher paramFragmentSwitcher) {
        this.stepContainer = paramFragmentSwitcher;
    }
    
}
