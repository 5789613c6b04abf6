/*
 * Holds typed references to the views of the family info layout and its FamilyInfoViewModel
 * variable, and provides static inflate and bind factories. The factories without a component
 * argument pass DataBindingUtil's default component to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with activity_family_info. Two fields, boxInfo1 and
 * boxInfoTop, are bindings of included layouts rather than plain views, so their inner views are
 * reached through those objects. Storing the model and refreshing views is left to a subclass
 * through the abstract setViewModel.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.family.info.FamilyInfoViewModel;
import com.pelrotia.moremo.biz.user.profile.components.ItemEditProfile;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.ShadowCornerButton;

/**
 * Every view field is final and assigned once in the constructor; mViewModel is the only field
 * that changes afterwards.
 */
public abstract class ActivityFamilyInfoBinding extends ViewDataBinding {

    @NonNull
    public final ScrollView boxContent;

    /**
     * Nested binding for an included layout; its own views and variables are reached through this
     * object, not through fields of this class.
     */
    @NonNull
    public final ItemFamilyInfo1Binding boxInfo1;

    /**
     * Another included layout's binding, used the same way as boxInfo1.
     */
    @NonNull
    public final ItemFamilyInfoTopBinding boxInfoTop;

    @NonNull
    public final LinearLayout boxMembers;

    @NonNull
    public final LinearLayout boxSetting;

    @NonNull
    public final LinearLayout boxSignIn;

    @NonNull
    public final ShadowCornerButton btnJoin;

    @NonNull
    public final ShadowCornerButton btnShareFamily;

    @NonNull
    public final ShadowCornerButton btnSignIn;

    @NonNull
    public final ItemEditProfile itemDisbandFamily;

    @NonNull
    public final ItemEditProfile itemMember;

    @NonNull
    public final ItemEditProfile itemMsgNotify;

    @NonNull
    public final ItemEditProfile itemQuitFamily;

    @NonNull
    public final LinearLayout llMembers;

    @NonNull
    public final CustomToolbar toolBar;

    /**
     * Read by getViewModel; set it through setViewModel so the subclass can mark the binding dirty
     * and schedule a rebind.
     */
    @Bindable
    public FamilyInfoViewModel mViewModel;

    /**
     * Stores each argument in the field of the same name, so callers must keep this parameter
     * order; _localFieldCount sizes the base class's table of observed fields.
     */
    public ActivityFamilyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ScrollView boxContent, ItemFamilyInfo1Binding boxInfo1,
        ItemFamilyInfoTopBinding boxInfoTop, LinearLayout boxMembers, LinearLayout boxSetting,
        LinearLayout boxSignIn, ShadowCornerButton btnJoin, ShadowCornerButton btnShareFamily,
        ShadowCornerButton btnSignIn, ItemEditProfile itemDisbandFamily, ItemEditProfile itemMember,
        ItemEditProfile itemMsgNotify, ItemEditProfile itemQuitFamily, LinearLayout llMembers,
        CustomToolbar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boxContent = boxContent;
        this.boxInfo1 = boxInfo1;
        this.boxInfoTop = boxInfoTop;
        this.boxMembers = boxMembers;
        this.boxSetting = boxSetting;
        this.boxSignIn = boxSignIn;
        this.btnJoin = btnJoin;
        this.btnShareFamily = btnShareFamily;
        this.btnSignIn = btnSignIn;
        this.itemDisbandFamily = itemDisbandFamily;
        this.itemMember = itemMember;
        this.itemMsgNotify = itemMsgNotify;
        this.itemQuitFamily = itemQuitFamily;
        this.llMembers = llMembers;
        this.toolBar = toolBar;
    }

    /**
     * Implementations assign mViewModel and request a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable FamilyInfoViewModel viewModel);

    @Nullable
    public FamilyInfoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityFamilyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate, using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityFamilyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is needed because inflateInternal is generic; root and attachToRoot keep their
        // LayoutInflater meaning.
        return (ActivityFamilyInfoBinding) ViewDataBinding.<ActivityFamilyInfoBinding>inflateInternal(inflater, R.layout.activity_family_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityFamilyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return (ActivityFamilyInfoBinding) ViewDataBinding.<ActivityFamilyInfoBinding>inflateInternal(inflater, R.layout.activity_family_info, null, false, component);
    }

    public static ActivityFamilyInfoBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_family_info, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFamilyInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the given view.
        return (ActivityFamilyInfoBinding)bind(component, view, R.layout.activity_family_info);
    }
}
