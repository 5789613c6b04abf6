/*
 * Base for one step in a chain of fragments hosted by a StepContainer. The previous and next
 * fields link neighbouring steps, and a back press moves to the previous step through the
 * container. onStepIn and onStepOut are hooks the container calls as steps change. On init,
 * onStepIn is posted through TaskRunner under getTaskTag, and onDestroyView cancels anything still
 * queued under that tag.
 */
package com.talvetra.moremo.base;

import com.talvetra.moremo.base.mvp.BaseMVPFragment;
import com.talvetra.moremo.base.mvp.BasePresenter;

import com.lib.app.step.StepContainer;
import com.lib.framework.task.TaskRunner;

/**
 * 用于step切换的Fragment
 */
public abstract class BaseStepFragment<P extends BasePresenter> extends BaseMVPFragment<P> {

    /**
     * Written by the container during switches and restore; a non-null previous is what lets
     * onBackPressed go back.
     */
    public BaseStepFragment previous;
    public BaseStepFragment next;

    @Override
    public void init() {
        // Queued under this fragment's tag so onDestroyView can cancel it if the view is destroyed
        // first.
        TaskRunner.post(getTaskTag(), () -> onStepIn());
    }

    private StepContainer stepContainer;

    public void setStepContainer(StepContainer stepContainer) {
        this.stepContainer = stepContainer;
    }

    public boolean onBackPressed() {
        return backToPreviousFrame();
    }

    public StepContainer getStepContainer() {
        return stepContainer;
    }

    private boolean backToPreviousFrame() {
        if (previous != null) {
            // Needs setStepContainer to have run; returns the container's answer, where false
            // means back was not handled.
            return stepContainer.switchBack();
        }
        return false;
    }

    public void dispatchStepIn() {
        onStepIn();
    }

    public void dispatchStepOut() {
        onStepOut();
    }

    public void onStepIn() {
    }

    public void onStepOut() {
    }

    public void onRightTitleClicked() {
    }

    @Override
    public void onDestroyView() {
        // Pending tasks are cancelled before the base class releases the root view and
        // subscriptions.
        TaskRunner.cancelAllRunnables(getTaskTag());
        super.onDestroyView();
    }

    public boolean isRetainInstance() {
        // True keeps this instance linked and reused when moving back and forth; false makes the
        // container remove it on switchBack and not remember it as next.
        return true;
    }

    @Override
    public Object getTaskTag() {
        return getClass().getName() + hashCode();
    }
}
