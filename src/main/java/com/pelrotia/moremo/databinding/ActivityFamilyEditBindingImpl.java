/*
 * Implements the family edit binding with two-way text binding. The view model's title LiveData
 * drives the toolbar's centre title, while familyNickname and familyManifesto are pushed into the
 * two EditTexts and written back as the user types. The long bit mask mDirtyFlags records what
 * changed: setViewModel, invalidateAll and LiveData callbacks through onFieldChange set bits and
 * request a rebind. executeBindings then takes and clears the mask under the lock, re-registers
 * the observed LiveData and updates only the views whose bits are set. The two
 * InverseBindingListener fields copy EditText text back into the matching LiveData.
 */
package com.pelrotia.moremo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.family.edit.FamilyEditViewModel;

import app.base.mvp.viewmodel.UiEventLiveData;

/**
 * Registers three local observable fields, numbered 0 title, 1 nickname and 2 manifesto, the same
 * ids used by onFieldChange and updateLiveDataRegistration.
 */
public class ActivityFamilyEditBindingImpl extends ActivityFamilyEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to their slot in the array filled by mapBindings; slots 0 to 3
        // (root, toolbar and the two EditTexts) are not listed, and those are exactly the four
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.box_photo, 4);
        sViewsWithIds.put(R.id.iv_add_photo, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.avatar, 7);
        sViewsWithIds.put(R.id.box_nick_name, 8);
        sViewsWithIds.put(R.id.box_manifesto, 9);
        sViewsWithIds.put(R.id.box_family_id, 10);
        sViewsWithIds.put(R.id.tv_family_id, 11);
    }
    /**
     * Root LinearLayout, slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etFamilyManifestoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.familyManifesto.getValue()
            //         is viewModel.familyManifesto.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFamilyManifesto);
            // localize variables for thread safety
            // viewModel
            FamilyEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.familyManifesto
            UiEventLiveData<java.lang.String> viewModelFamilyManifesto = null;
            // viewModel.familyManifesto != null
            boolean viewModelFamilyManifestoJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelFamilyManifesto = viewModel.getFamilyManifesto();

                viewModelFamilyManifestoJavaLangObjectNull = (viewModelFamilyManifesto) != (null);
                if (viewModelFamilyManifestoJavaLangObjectNull) {

                    viewModelFamilyManifesto.setValue((callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern for etFamilyName, but it writes into viewModel.familyNickname.
     */
    private androidx.databinding.InverseBindingListener etFamilyNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.familyNickname.getValue()
            //         is viewModel.familyNickname.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFamilyName);
            // localize variables for thread safety
            // viewModel
            FamilyEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.familyNickname != null
            boolean viewModelFamilyNicknameJavaLangObjectNull = false;
            // viewModel.familyNickname
            UiEventLiveData<java.lang.String> viewModelFamilyNickname1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelFamilyNickname1 = viewModel.getFamilyNickname();

                viewModelFamilyNicknameJavaLangObjectNull = (viewModelFamilyNickname1) != (null);
                if (viewModelFamilyNicknameJavaLangObjectNull) {

                    viewModelFamilyNickname1.setValue((callbackArg_0));
                }
            }
        }
    };

    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.familyNickname
        flag 2 (0x4L): viewModel.familyManifesto
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    /**
     * mapBindings scans the inflated tree into 12 slots, 0 to 11, using sViewsWithIds; the private
     * constructor then casts each slot to its view type.
     */
    public ActivityFamilyEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 3 as the local field count for the three tracked LiveData; slot 1 is the toolbar, 2
     * the name EditText and 3 the manifesto EditText.
     */
    private ActivityFamilyEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.pelrotia.moremo.view.qmui.layout.QMUIFrameLayout) bindings[9]
            , (com.pelrotia.moremo.view.qmui.layout.QMUILinearLayout) bindings[8]
            , (com.pelrotia.moremo.view.qmui.layout.QMUIRelativeLayout) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.pelrotia.moremo.ui.CustomToolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        this.etFamilyManifesto.setTag(null);
        this.etFamilyName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolBar.setTag(null);
        // Stores this binding on the root view after the bound views' tags are cleared.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings fills every view and attaches the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask executeBindings tests (0x1f, 0x19, 0x1a, 0x1c,
                // 0x10), so this single bit forces a complete pass; plain assignment is enough
                // because it already covers all other bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.pelrotia.moremo.biz.family.edit.FamilyEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelrotia.moremo.biz.family.edit.FamilyEditViewModel ViewModel) {
        // Bit 0x8 marks the model itself; since 0x19, 0x1a and 0x1c all contain it, the next pass
        // re-reads all three LiveData from the new model and re-registers observers on them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is needed; an unknown localFieldId
        // returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((UiEventLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFamilyNickname((UiEventLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFamilyManifesto((UiEventLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) sets bit 0x1; any other field id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelTitle(UiEventLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the title handler, setting bit 0x2.
     */
    private boolean onChangeViewModelFamilyNickname(UiEventLiveData<java.lang.String> ViewModelFamilyNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, setting bit 0x4.
     */
    private boolean onChangeViewModelFamilyManifesto(UiEventLiveData<java.lang.String> ViewModelFamilyManifesto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and zeroed under the lock, so changes arriving during this pass set
        // fresh bits and trigger another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleLiveDataValue = null;
        com.pelrotia.moremo.biz.family.edit.FamilyEditViewModel viewModel = mViewModel;
        UiEventLiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelFamilyNicknameLiveDataValue = null;
        java.lang.String viewModelFamilyManifestoLiveDataValue = null;
        UiEventLiveData<java.lang.String> viewModelFamilyManifesto = null;
        UiEventLiveData<java.lang.String> viewModelFamilyNickname = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: setViewModel sets only 0x8, and 0x8 & 0x19, 0x8 & 0x1a and 0x8 & 0x1c are
            // each 0x8, so all three blocks run. A title-only change sets 0x1: 0x1 & 0x19 is 0x1,
            // but 0x1 & 0x1a and 0x1 & 0x1c are 0, so nickname and manifesto are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Called even when viewModelTitle is null, so slot 0 always holds the current
                    // LiveData or nothing rather than a stale one.
                    updateLiveDataRegistration(0, viewModelTitle);


                    // With no model or no LiveData the value stays null, and the toolbar title is
                    // set to null.
                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleLiveDataValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.familyNickname
                        viewModelFamilyNickname = viewModel.getFamilyNickname();
                    }
                    updateLiveDataRegistration(1, viewModelFamilyNickname);


                    if (viewModelFamilyNickname != null) {
                        // read viewModel.familyNickname.getValue()
                        viewModelFamilyNicknameLiveDataValue = viewModelFamilyNickname.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.familyManifesto
                        viewModelFamilyManifesto = viewModel.getFamilyManifesto();
                    }
                    updateLiveDataRegistration(2, viewModelFamilyManifesto);


                    if (viewModelFamilyManifesto != null) {
                        // read viewModel.familyManifesto.getValue()
                        viewModelFamilyManifestoLiveDataValue = viewModelFamilyManifesto.getValue();
                    }
            }
        }
        // The manifesto text is pushed only when its bits are set, so a title change does not
        // rewrite what the user is typing.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFamilyManifesto, viewModelFamilyManifestoLiveDataValue);
        }
        // Watchers are attached only on a full invalidation (0x10), because the listener fields
        // never change; setViewModel alone does not re-add them.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFamilyManifesto, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFamilyManifestoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFamilyName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFamilyNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFamilyName, viewModelFamilyNicknameLiveDataValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Static adapter on CustomToolbar that receives the toolbar and the possibly null
            // title.
            com.pelrotia.moremo.ui.CustomToolbar.setCenterTitle(this.toolBar, viewModelTitleLiveDataValue);
        }
    }
}
