/*
 * Connects the login-or-register screen to a LoginOrRegisterViewModel. Its one live binding sends
 * taps on the protocol box to the view model's switchProtocolSelect. The constructor collects the
 * screen's 16 views into an array using the static id-to-slot table and hands them to the base
 * class. It then marks a full rebind, so the first executeBindings attaches the click listener.
 * setViewModel and invalidateAll set bits in mDirtyFlags under the object's lock and request a
 * rebind. executeBindings copies and clears those bits under the same lock, then acts only on the
 * copy.
 */
package com.pelrotia.moremo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.generated.callback.OnClickListener;

public class ActivityLoginOrRegisterBindingImpl extends ActivityLoginOrRegisterBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each plain view id to its slot in the bindings array. Slots 0 and 1 are absent because
     * the constructor reads them as the root FrameLayout and boxProtocol.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.box_top, 2);
        sViewsWithIds.put(R.id.box_input_phone, 3);
        sViewsWithIds.put(R.id.et_phone_number, 4);
        sViewsWithIds.put(R.id.iv_clear_phone_num, 5);
        sViewsWithIds.put(R.id.input_captcha, 6);
        sViewsWithIds.put(R.id.tv_hint_quick_login, 7);
        sViewsWithIds.put(R.id.tv_sms_hint, 8);
        sViewsWithIds.put(R.id.btn_all, 9);
        sViewsWithIds.put(R.id.tv_change_phone, 10);
        sViewsWithIds.put(R.id.box_bottom, 11);
        sViewsWithIds.put(R.id.btn_wechat_login, 12);
        sViewsWithIds.put(R.id.iv_protocol, 13);
        sViewsWithIds.put(R.id.tv_protocol, 14);
        sViewsWithIds.put(R.id.tv_quick_login_proxy, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityLoginOrRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the array size: slots 0 through 15, the table's highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLoginOrRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. That is why onFieldChange never has a
        // field to react to.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (com.talvetra.momo.android.view.RoundCornerLinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.pelrotia.moremo.biz.common.widget.RoundTextView) bindings[9]
            , (com.pelrotia.moremo.biz.common.widget.RoundTextView) bindings[12]
            , (com.pelrotia.moremo.ui.PhoneEditText) bindings[4]
            , (com.pelrotia.moremo.ui.CustomCaptchaV1) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (com.pelrotia.moremo.biz.user.login.widget.LoginAgreementView) bindings[15]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags removes the markers used while collecting views, so the tags are free
        // for other code.
        this.boxProtocol.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Replaces the all-ones starting flags with only the full-rebind bit 0x2. The first
        // executeBindings then sets the protocol click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use. Any set bit, including the
        // starting all-ones value, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so after this call only 0x2 is pending and a 0x1 bit
                // set earlier is dropped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (1 == variableId) {
            setViewModel((com.pelrotia.moremo.biz.user.login.viewmodel.LoginOrRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelrotia.moremo.biz.user.login.viewmodel.LoginOrRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 has no branch in executeBindings, so a new view model rebinds nothing. The
            // click handler reads mViewModel only when a tap arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change report is ignored.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // ViewModel
        com.pelrotia.moremo.biz.user.login.viewmodel.LoginOrRegisterViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap that arrives before any view model is set is silently ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.switchProtocolSelect();
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made while bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data binding execute bindings
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only when bit 0x2 is set, after construction or invalidateAll. Setting a view
            // model alone does not reattach the listener.
            this.boxProtocol.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): full rebind, binds the protocol click listener
    flag mapping end*/
}
