/*
 * Maps the inflated register-more-info view tree into the fields declared by the parent class,
 * then keeps the done button's click handler in step with the current view model. A single long of
 * dirty bits records what changed. setViewModel and invalidateAll set bits and request a rebind,
 * and executeBindings later reads and clears those bits under the same lock before it touches any
 * view. The only binding performed is wiring btnDone to a reused CheckInfoClickListener, which
 * forwards clicks to the view model's checkInfo.
 */
package com.pelrotia.moremo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;

public class ActivityRegisterMoreInfoBindingImpl extends ActivityRegisterMoreInfoBinding  {

    /**
     * No included layouts are described, so the item boxes come back as plain views, and the
     * constructor wraps each one itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 (the root layout) and slot 1
        // (btnDone) have no entry here and are located by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.box_height, 2);
        sViewsWithIds.put(R.id.box_hometown, 3);
        sViewsWithIds.put(R.id.box_job, 4);
        sViewsWithIds.put(R.id.box_income, 5);
        sViewsWithIds.put(R.id.box_weight, 6);
        sViewsWithIds.put(R.id.box_education, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_sub_title, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private CheckInfoClickListener mViewModelCheckInfoAndroidViewViewOnClickListener;

    public ActivityRegisterMoreInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root, btnDone and the eight id-mapped views, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterMoreInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: education takes slot 7,
        // height 2, hometown 3, income 5, job 4 and weight 6. A box absent from the tree is passed
        // as null. No observable local fields are tracked.
        super(bindingComponent, root, 0
            , bindings[7] != null ? com.pelrotia.moremo.databinding.ItemRegisterMoreInfoBinding.bind((android.view.View) bindings[7]) : null
            , bindings[2] != null ? com.pelrotia.moremo.databinding.ItemRegisterMoreInfoBinding.bind((android.view.View) bindings[2]) : null
            , bindings[3] != null ? com.pelrotia.moremo.databinding.ItemRegisterMoreInfoBinding.bind((android.view.View) bindings[3]) : null
            , bindings[5] != null ? com.pelrotia.moremo.databinding.ItemRegisterMoreInfoBinding.bind((android.view.View) bindings[5]) : null
            , bindings[4] != null ? com.pelrotia.moremo.databinding.ItemRegisterMoreInfoBinding.bind((android.view.View) bindings[4]) : null
            , bindings[6] != null ? com.pelrotia.moremo.databinding.ItemRegisterMoreInfoBinding.bind((android.view.View) bindings[6]) : null
            , (com.pelrotia.moremo.view.ShadowCornerButton) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag that located the button during mapping, as is done for the root below.
        this.btnDone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later lookup on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first rebind installs the button's listener, which is null
        // while no view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-invalid bit and falls inside the 0x3 mask used by
                // executeBindings. It overwrites the all-ones value set by the field initializer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterMoreInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterMoreInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings swaps
            // the flags to zero.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that property 1 changed. requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags together, so a change arriving during the rest of this
        // pass sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterMoreInfoViewModel viewModel = mViewModel;
        CheckInfoClickListener viewModelCheckInfoAndroidViewViewOnClickListener = null;

        // Either bit triggers the rebuild. After construction the flags are 0x2, and 0x2 & 0x3 is
        // nonzero; flags of 0x0 skip it.
        if ((dirtyFlags & 0x3L) != 0) {

                // One listener instance is created and reused, with only its target updated. With
                // a null model the local stays null.
                if (viewModel != null) {
                    // read viewModel::checkInfo
                    viewModelCheckInfoAndroidViewViewOnClickListener = (((mViewModelCheckInfoAndroidViewViewOnClickListener == null) ? (mViewModelCheckInfoAndroidViewViewOnClickListener = new CheckInfoClickListener()) : mViewModelCheckInfoAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null removes any earlier listener from the button.
            this.btnDone.setOnClickListener(viewModelCheckInfoAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class CheckInfoClickListener implements android.view.View.OnClickListener{
        public com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterMoreInfoViewModel value;
        /**
         * Returns null for a null value, so executeBindings passes null to setOnClickListener
         * instead of a listener with no target.
         */
        public CheckInfoClickListener setValue(com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterMoreInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(View arg0) {
            // VdsAgent.onClick sees the click first. The click is then forwarded to the current
            // model's checkInfo along with the clicked view.
            VdsAgent.onClick(this,arg0);
            this.value.checkInfo(arg0); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
