/*
 * Connects the family info screen to a FamilyInfoViewModel so that two buttons forward clicks to
 * its signFamily and joinFamily methods. The constructor maps the view tree into a 17-slot array,
 * passes the slots to the superclass and schedules a first rebind. setViewModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and, if a relevant bit was set, points the two cached listeners at the current
 * model and attaches them.
 */
package com.pelrotia.moremo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;

public class ActivityFamilyInfoBindingImpl extends ActivityFamilyInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // IDs listed here go into fixed slots 4 to 16 of the bindings array. Slots 0 to 3 are
        // filled from views found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.box_info_top, 4);
        sViewsWithIds.put(R.id.box_info1, 5);
        sViewsWithIds.put(R.id.tool_bar, 6);
        sViewsWithIds.put(R.id.box_content, 7);
        sViewsWithIds.put(R.id.box_members, 8);
        sViewsWithIds.put(R.id.item_member, 9);
        sViewsWithIds.put(R.id.ll_members, 10);
        sViewsWithIds.put(R.id.box_setting, 11);
        sViewsWithIds.put(R.id.item_msg_notify, 12);
        sViewsWithIds.put(R.id.item_quit_family, 13);
        sViewsWithIds.put(R.id.item_disband_family, 14);
        sViewsWithIds.put(R.id.box_sign_in, 15);
        sViewsWithIds.put(R.id.btn_share_family, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    private SignFamilyClickListener mViewModelSignFamilyAndroidViewViewOnClickListener;
    private JoinFamilyClickListener mViewModelJoinFamilyAndroidViewViewOnClickListener;

    public ActivityFamilyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, one past the highest slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityFamilyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of watched observable fields, which agrees with onFieldChange always
        // returning false. The two included layouts are bound only when present, so those
        // arguments may be null.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[7]
            , (bindings[5] != null) ? com.pelrotia.moremo.databinding.ItemFamilyInfo1Binding.bind((android.view.View) bindings[5]) : null
            , (bindings[4] != null) ? com.pelrotia.moremo.databinding.ItemFamilyInfoTopBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (com.pelrotia.moremo.view.ShadowCornerButton) bindings[3]
            , (com.pelrotia.moremo.view.ShadowCornerButton) bindings[16]
            , (com.pelrotia.moremo.view.ShadowCornerButton) bindings[2]
            , (com.pelrotia.moremo.biz.user.profile.components.ItemEditProfile) bindings[14]
            , (com.pelrotia.moremo.biz.user.profile.components.ItemEditProfile) bindings[9]
            , (com.pelrotia.moremo.biz.user.profile.components.ItemEditProfile) bindings[12]
            , (com.pelrotia.moremo.biz.user.profile.components.ItemEditProfile) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (com.pelrotia.moremo.ui.CustomToolbar) bindings[6]
            );
        this.btnJoin.setTag(null);
        this.btnSignIn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first executeBindings attaches
        // listeners even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit. This is harmless because
                // executeBindings tests both bits with the same 0x3 mask.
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
        // 1 is the only variable id handled; any other id returns false so the caller knows
        // nothing was set.
        if (1 == variableId) {
            setViewModel((com.pelrotia.moremo.biz.family.info.FamilyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelrotia.moremo.biz.family.info.FamilyInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setViewModel or invalidateAll cause a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setViewModel that lands afterwards
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelrotia.moremo.biz.family.info.FamilyInfoViewModel viewModel = mViewModel;
        SignFamilyClickListener viewModelSignFamilyAndroidViewViewOnClickListener = null;
        JoinFamilyClickListener viewModelJoinFamilyAndroidViewViewOnClickListener = null;

        // Example: after setViewModel the snapshot is 0x1, and 0x1 & 0x3 is nonzero. After
        // invalidateAll it is 0x2, also nonzero. A zero snapshot skips all work.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // listeners are created once and rebound to the current view model
                if (mViewModelSignFamilyAndroidViewViewOnClickListener == null) {
                    mViewModelSignFamilyAndroidViewViewOnClickListener = new SignFamilyClickListener();
                }
                viewModelSignFamilyAndroidViewViewOnClickListener = mViewModelSignFamilyAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelJoinFamilyAndroidViewViewOnClickListener == null) {
                    mViewModelJoinFamilyAndroidViewViewOnClickListener = new JoinFamilyClickListener();
                }
                viewModelJoinFamilyAndroidViewViewOnClickListener = mViewModelJoinFamilyAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        // Also runs when viewModel is null; both locals then stay null and the buttons' click
        // listeners are cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnJoin.setOnClickListener(viewModelJoinFamilyAndroidViewViewOnClickListener);
            this.btnSignIn.setOnClickListener(viewModelSignFamilyAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SignFamilyClickListener implements android.view.View.OnClickListener{
        public com.pelrotia.moremo.biz.family.info.FamilyInfoViewModel value;
        public SignFamilyClickListener setValue(com.pelrotia.moremo.biz.family.info.FamilyInfoViewModel value) {
            this.value = value;
            // A null model yields null, so the caller removes the click listener rather than
            // installing one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this, arg0);
            // value is whichever model executeBindings set last.
            this.value.signFamily(arg0);
        }
    }
    public static class JoinFamilyClickListener implements android.view.View.OnClickListener{
        public com.pelrotia.moremo.biz.family.info.FamilyInfoViewModel value;
        public JoinFamilyClickListener setValue(com.pelrotia.moremo.biz.family.info.FamilyInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.joinFamily(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
