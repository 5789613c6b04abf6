/*
 * Implements the about screen binding by mapping each layout view to a slot in a bindings array
 * and keeping a bitmask of pending changes. setViewModel, invalidateAll and changes to the
 * versionInfo LiveData each set a bit in mDirtyFlags and request a rebind. executeBindings then
 * reads and clears the bits under the lock. Depending on which bits were set, it writes the
 * versionInfo value into tvAboutVersion and routes clicks on itemAboutLogoff to the model's
 * logoffClick. One LogoffClickListener instance is reused across rebinds; only its target model
 * changes.
 */
package com.pelrotia.moremo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.mine.setting.mvvm.AboutViewModel;
import com.pelrotia.moremo.biz.user.profile.components.ItemEditProfile;
import com.pelrotia.moremo.ui.CustomToolbar;

public class ActivityAboutVmBindingImpl extends ActivityAboutVmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0, 1 and 2 have no entry here; those
        // are the root, version text and logoff item, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.item_about_user, 4);
        sViewsWithIds.put(R.id.item_about_secret, 5);
        sViewsWithIds.put(R.id.tv_about_appinfo, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Created on the first bind that has a non-null model and reused afterwards, so rebinding
     * never allocates a new listener.
     */
    private LogoffClickListener mLogoffClickListener;

    public ActivityAboutVmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of slots, indexes 0 through 6, filled by mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAboutVmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order maps slots to fields: slot 2 is the logoff item, 5 the secret item, 4
        // the user item, 6 the app info text, 1 the version text and 3 the toolbar. The value 1
        // reserves one observed field, localFieldId 0.
        super(bindingComponent, root, 1
            , (ItemEditProfile) bindings[2]
            , (ItemEditProfile) bindings[5]
            , (ItemEditProfile) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (CustomToolbar) bindings[3]
            );
        this.itemAboutLogoff.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAboutVersion.setTag(null);
        setRootTag(root);
        // The first bind therefore runs with flag 0x4, which lies inside both the 0x7 and 0x6
        // masks, so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, and 0x4 alone is enough to trigger every
                // update in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Variable id 1 is the viewModel; any other id returns false, meaning this binding does
        // not have that variable.
        if (1 == variableId) {
            setViewModel((AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AboutViewModel ViewModel) {
        // The field is stored before the flag is set so that the binding pass triggered below
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the registration made by updateLiveDataRegistration(0, ...) in
                // executeBindings, so the object here is always the versionInfo LiveData.
                return onChangeViewModelVersionInfo((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersionInfo(MutableLiveData<String> ViewModelVersionInfo, int fieldId) {
        // Returning true marks the binding dirty; flag 0x1 then limits the next pass to the
        // version text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together under the lock, so a change that arrives during
        // the pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelVersionInfoGetValue = null;
        AboutViewModel viewModel = mViewModel;
        LogoffClickListener viewModelLogoffClick = null;
        LiveData<String> viewModelVersionInfo = null;

        // Mask 0x7 covers versionInfo, viewModel and invalidateAll. For example, a LiveData update
        // alone gives dirtyFlags 0x1: this block and the text update run, but the 0x6 blocks are
        // skipped and the click listener is left as it is.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.versionInfo
                    viewModelVersionInfo = viewModel.versionInfo;
                }
            // This runs even when viewModelVersionInfo is null, so a removed or replaced model
            // drops the old LiveData observation at slot 0.
            updateLiveDataRegistration(0, viewModelVersionInfo);

            if (viewModelVersionInfo != null) {
                // read viewModel.versionInfo.getValue()
                viewModelVersionInfoGetValue = viewModelVersionInfo.getValue();
            }
        }
        // Mask 0x6 leaves out the versionInfo bit, because only a new model or a full invalidation
        // can change the click target.
        if ((dirtyFlags & 0x6L) != 0) {

                // When the model is null, viewModelLogoffClick stays null and the logoff item's
                // click listener is cleared below.
                if (viewModel != null) {
                    // read viewModel::logoffClick
                    viewModelLogoffClick = (((mLogoffClickListener == null) ? (mLogoffClickListener = new LogoffClickListener()) : mLogoffClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.itemAboutLogoff.setOnClickListener(viewModelLogoffClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvAboutVersion, viewModelVersionInfoGetValue);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x4 before
     * any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.versionInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    public static class LogoffClickListener implements View.OnClickListener {
        public AboutViewModel value;
        /**
         * Returns null for a null model so that callers can pass the result straight to
         * setOnClickListener.
         */
        public LogoffClickListener setValue(AboutViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            // VdsAgent.onClick is called first. value is non-null whenever the listener is
            // attached, because executeBindings only calls setValue with a non-null model.
            this.value.logoffClick(arg0);
        }
    }
}
