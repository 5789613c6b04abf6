/*
 * Runs the two-way binding between a RegisterBasicInfoViewModel and the register screen. The view
 * model's nickname and invite-code LiveData fill the two edit fields, typed text flows back into
 * that LiveData, and the view model supplies the bottom button's text and the click handlers for
 * that button and the change-nickname icon. Each change source sets one bit in mDirtyFlags (0x1
 * invite code, 0x2 nickname, 0x4 view model replaced, 0x8 full refresh), and executeBindings
 * consumes the bits and updates only the views that depend on them. The constructor maps the
 * views, clears their tags and calls invalidateAll, so the first pass binds everything, including
 * the text watchers that are attached only on a full refresh.
 */
package com.pelrotia.moremo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;

public class ActivityRegisterBasicInfoBindingImpl extends ActivityRegisterBasicInfoBinding  {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the 17-element bindings array; slots 0 to 4 hold the
        // root and the four views that executeBindings updates, which are located without this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_sub_title, 6);
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.iv_camera_purple, 8);
        sViewsWithIds.put(R.id.iv_camera, 9);
        sViewsWithIds.put(R.id.iv_man, 10);
        sViewsWithIds.put(R.id.dot, 11);
        sViewsWithIds.put(R.id.iv_women, 12);
        sViewsWithIds.put(R.id.tv_man, 13);
        sViewsWithIds.put(R.id.tv_women, 14);
        sViewsWithIds.put(R.id.box_nickname, 15);
        sViewsWithIds.put(R.id.tv_birthday, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // click listeners, created once and reused
    private CheckInfoClickListener mViewModelCheckInfoAndroidViewViewOnClickListener;
    private RandomNicknameClickListener mViewModelSetRandomNicknameAndroidViewViewOnClickListener;

    public ActivityRegisterBasicInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, slots 0 to 16, which matches the largest slot used
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBasicInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData the binding observes, matching local field ids 0 and 1 in
        // updateLiveDataRegistration and onFieldChange. Each cast must match the view class at
        // that slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[15]
            , (com.pelrotia.moremo.view.ShadowCornerButton) bindings[4]
            , (com.talvetra.momo.android.view.RoundCornerImageView) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (com.pelrotia.moremo.ui.NoBlankEditText) bindings[1]
            , (com.talvetra.momo.android.view.RoundCornerImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.talvetra.momo.android.view.RoundCornerImageView) bindings[10]
            , (com.talvetra.momo.android.view.RoundCornerImageView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags on the four bound views and the root once bindings holds their
        // references.
        this.btnBottom.setTag(null);
        this.etInviteCode.setTag(null);
        this.etNickname.setTag(null);
        this.ivChangeNickname.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x8 alone already selects every branch in
                // executeBindings: each mask used there (0xc, 0xd, 0xe, 0x8) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterBasicInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterBasicInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 passes the 0xc, 0xd and 0xe checks but not the 0x8 check. Replacing the
            // model therefore refreshes the button, both click listeners and both LiveData
            // registrations, while the text watchers stay as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, 0 for curInviteCode and 1
        // for curNickName; any other slot returns false and the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurInviteCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCurNickName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurInviteCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurInviteCode, int fieldId) {
        // Only fieldId 0 is accepted. It sets 0x1, which passes only the 0xd checks, so just
        // etInviteCode's text is reread and set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurNickName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurNickName, int fieldId) {
        // Only fieldId 0 is accepted. It sets 0x2, which passes only the 0xe checks, so just
        // etNickname's text is reread and set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a change flagged while this pass runs stays in
        // mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurInviteCodeGetValue = null;
        java.lang.String viewModelCurNickNameGetValue = null;
        // Read once into a local, so the whole pass works with one view model even if setViewModel
        // runs meanwhile.
        com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterBasicInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurInviteCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurNickName = null;
        java.lang.String btnBottomAndroidStringBtnBottomViewModelNeedSkipMoreInfoBoolean0SkipAndroidStringBtnNextStep = null;
        boolean viewModelNeedSkipMoreInfoBoolean0xcL = false;
        RandomNicknameClickListener viewModelSetRandomNicknameAndroidViewViewOnClickListener = null;
        CheckInfoClickListener viewModelCheckInfoAndroidViewViewOnClickListener = null;

        // 0xf covers all four change bits. With none set, no value is read, and the view updates
        // below are skipped too, because every mask there lies within 0xf.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means the view model was replaced or a full refresh is due. A null view model
            // leaves needSkipMoreInfo false, so the button gets the second string and both
            // listeners stay null, which clears them on the views.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.needSkipMoreInfo()
                        viewModelNeedSkipMoreInfoBoolean0xcL = viewModel.needSkipMoreInfo();
                    }
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelNeedSkipMoreInfoBoolean0xcL) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                        // button text depends on whether the remaining info step is skipped
                        btnBottomAndroidStringBtnBottomViewModelNeedSkipMoreInfoBoolean0SkipAndroidStringBtnNextStep = ((viewModelNeedSkipMoreInfoBoolean0xcL) ? ("\u5b8c\u6210") : ("\u4e0b\u4e00\u6b65"));

                // The shared listener is created on first use; setValue swaps in the current view
                // model and returns the same listener.
                if (viewModel != null) {
                    // read viewModel::setRandomNickname
                    viewModelSetRandomNicknameAndroidViewViewOnClickListener = ((mViewModelSetRandomNicknameAndroidViewViewOnClickListener == null) ? (mViewModelSetRandomNicknameAndroidViewViewOnClickListener = new RandomNicknameClickListener()) : mViewModelSetRandomNicknameAndroidViewViewOnClickListener).setValue(viewModel);
                }

                if (viewModel != null) {
                    // read viewModel::checkInfo
                    viewModelCheckInfoAndroidViewViewOnClickListener = ((mViewModelCheckInfoAndroidViewViewOnClickListener == null) ? (mViewModelCheckInfoAndroidViewViewOnClickListener = new CheckInfoClickListener()) : mViewModelCheckInfoAndroidViewViewOnClickListener).setValue(viewModel);
                }
            }
            // 0xd means the invite code changed, the view model was replaced or a full refresh is
            // due.
            if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getCurInviteCode()
                        viewModelCurInviteCode = viewModel.getCurInviteCode();
                    }
                    // Runs before the value is read and even when the LiveData is null, so slot 0
                    // follows the current model's LiveData; its changes come back through
                    // onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelCurInviteCode);


                    if (viewModelCurInviteCode != null) {
                        // read viewModel.getCurInviteCode().getValue()
                        viewModelCurInviteCodeGetValue = viewModelCurInviteCode.getValue();
                    }
            }
            // 0xe means the nickname changed, the view model was replaced or a full refresh is
            // due; this block mirrors the invite-code block but uses slot 1.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getCurNickName()
                        viewModelCurNickName = viewModel.getCurNickName();
                    }
                    updateLiveDataRegistration(1, viewModelCurNickName);


                    if (viewModelCurNickName != null) {
                        // read viewModel.getCurNickName().getValue()
                        viewModelCurNickNameGetValue = viewModelCurNickName.getValue();
                    }
            }
        }
        // Views are written only after all values are computed, each group under the same mask
        // that computed its values.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnBottom.setOnClickListener(viewModelCheckInfoAndroidViewViewOnClickListener);
            this.btnBottom.setText(btnBottomAndroidStringBtnBottomViewModelNeedSkipMoreInfoBoolean0SkipAndroidStringBtnNextStep);
            this.ivChangeNickname.setOnClickListener(viewModelSetRandomNicknameAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInviteCode, viewModelCurInviteCodeGetValue);
        }
        // Text watchers are attached only on a full refresh (0x8); the last argument is the
        // inverse listener that copies typed text back into the view model.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInviteCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInviteCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNickname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNicknameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNickname, viewModelCurNickNameGetValue);
        }
    }
    /**
     * Holds the current view model and forwards clicks to its checkInfo. Because setValue returns
     * null for a null model, the binding clears the button's listener instead of keeping one with
     * no model.
     */
    public static class CheckInfoClickListener implements android.view.View.OnClickListener{
        public com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterBasicInfoViewModel value;
        public CheckInfoClickListener setValue(com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterBasicInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(View arg0) {
            // value is non-null here because the binding attaches this listener only after
            // setValue with a non-null model has returned it.
            VdsAgent.onClick(this, arg0);
            this.value.checkInfo(arg0);
        }
    }
    /**
     * Same pattern as CheckInfoClickListener, but forwards clicks on the change-nickname icon to
     * setRandomNickname.
     */
    public static class RandomNicknameClickListener implements android.view.View.OnClickListener{
        public com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterBasicInfoViewModel value;
        public RandomNicknameClickListener setValue(com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterBasicInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @Instrumented
        public void onClick(View arg0) {
            VdsAgent.onClick(this, arg0);
            this.value.setRandomNickname(arg0);
        }
    }
    /**
     * Reads etInviteCode's current text and writes it into curInviteCode. If there is no view
     * model or no LiveData, the text is dropped without error; a successful write reaches
     * onFieldChange through the observer and flags 0x1.
     */
    private InverseBindingListener etInviteCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange()  {
            // Inverse of viewModel.curInviteCode
            //         is viewModel.curInviteCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInviteCode);
            // viewModel.curInviteCode != null
            boolean viewModelCurInviteCodeJavaLangObjectNull = false;
            // viewModel.curInviteCode.setValue((java.lang.String) callbackArg_0)
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurInviteCode = null;
            // mViewModel is read when the text changes, so the text goes to whichever model is
            // current at that moment.
            com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterBasicInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCurInviteCode = viewModel.getCurInviteCode();


                viewModelCurInviteCodeJavaLangObjectNull = (viewModelCurInviteCode) != (null);
                if (viewModelCurInviteCodeJavaLangObjectNull) {


                    viewModelCurInviteCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the invite-code listener, but copies etNickname's text into curNickName, whose
     * change flags 0x2.
     */
    private InverseBindingListener etNicknameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange()  {
            // Inverse of viewModel.curNickName
            //         is viewModel.curNickName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNickname);
            // viewModel.curNickName != null
            boolean viewModelCurNickNameJavaLangObjectNull = false;
            // viewModel.curNickName.setValue((java.lang.String) callbackArg_0)
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurNickName = null;
            com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterBasicInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCurNickName = viewModel.getCurNickName();


                viewModelCurNickNameJavaLangObjectNull = (viewModelCurNickName) != (null);
                if (viewModelCurNickNameJavaLangObjectNull) {


                    viewModelCurNickName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
