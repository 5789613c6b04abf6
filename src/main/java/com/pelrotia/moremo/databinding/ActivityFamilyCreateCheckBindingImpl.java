/*
 * Implements the family-create-check binding. It maps the layout's views into numbered slots, then
 * keeps the create-family button's click listener in step with the current view model. Setting the
 * model sets a dirty bit and requests a rebind. executeBindings later reads and clears the bits
 * under the lock and, if any were set, installs or removes the listener. The listener is one
 * reused object whose click forwards to the model's checkCanCreate.
 */
package com.pelrotia.moremo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;

public class ActivityFamilyCreateCheckBindingImpl extends ActivityFamilyCreateCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the seven-slot bindings array, which the private constructor
        // reads back; for example bg_top goes to slot 3 and becomes bgTop. Slots 0 and 1, the root
        // and tvCreateFamily, are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.bg_top, 3);
        sViewsWithIds.put(R.id.tip_title, 4);
        sViewsWithIds.put(R.id.tv_master_profit_desc, 5);
        sViewsWithIds.put(R.id.tv_join_family, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private CheckCreateClickListener mViewModelCheckCanCreateAndroidViewViewOnClickListener;

    public ActivityFamilyCreateCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyCreateCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.pelrotia.moremo.ui.CustomToolbar) bindings[2]
            , (com.pelrotia.moremo.view.ShadowCornerButton) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCreateFamily.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. executeBindings treats
                // 0x2 like 0x1, because it tests the 0x3 mask.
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
        // Only variable id 1 is handled, the same id setViewModel passes to notifyPropertyChanged;
        // any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((com.pelrotia.moremo.biz.family.checkCreate.FamilyCreateCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelrotia.moremo.biz.family.checkCreate.FamilyCreateCheckViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1. Before any rebind has run the flags are 0x2, so setting a model makes
            // them 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear inside the lock, so a setViewModel that lands during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelrotia.moremo.biz.family.checkCreate.FamilyCreateCheckViewModel viewModel = mViewModel;
        CheckCreateClickListener viewModelCheckCanCreateAndroidViewViewOnClickListener = null;

        // With a null model the local stays null, so the setOnClickListener below clears the
        // button's listener.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // reuse one listener instance and point it at the current view model
            if (mViewModelCheckCanCreateAndroidViewViewOnClickListener == null) {
                mViewModelCheckCanCreateAndroidViewViewOnClickListener = new CheckCreateClickListener();
            }
            viewModelCheckCanCreateAndroidViewViewOnClickListener = mViewModelCheckCanCreateAndroidViewViewOnClickListener.setValue(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            (this.tvCreateFamily).setOnClickListener(viewModelCheckCanCreateAndroidViewViewOnClickListener);
        }
    }

    public static class CheckCreateClickListener implements android.view.View.OnClickListener{
        public com.pelrotia.moremo.biz.family.checkCreate.FamilyCreateCheckViewModel value;
        public CheckCreateClickListener setValue(com.pelrotia.moremo.biz.family.checkCreate.FamilyCreateCheckViewModel value) {
            this.value = value;
            // Returns null for a null model so that no listener gets installed.
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this,arg0);
            // value is non-null whenever this listener is attached, since executeBindings installs
            // it only after setValue with a non-null model.
            this.value.checkCanCreate(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
