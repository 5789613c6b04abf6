/*
 * Holds typed references to the about screen's views (three ItemEditProfile rows, two text views
 * and a CustomToolbar) and the bound AboutViewModel, and offers static factories for the
 * activity_about_vm layout. Each factory either inflates the layout or attaches to an existing
 * view through ViewDataBinding, which builds the concrete subclass, and then casts the result to
 * this type. The overloads without a component argument pass DataBindingUtil's default component.
 * Subclasses must implement setViewModel; getViewModel simply returns whatever model was last
 * stored.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.mine.setting.mvvm.AboutViewModel;
import com.pelrotia.moremo.biz.user.profile.components.ItemEditProfile;
import com.pelrotia.moremo.ui.CustomToolbar;

public abstract class ActivityAboutVmBinding extends ViewDataBinding {
    @NonNull
    public final ItemEditProfile itemAboutLogoff;
    @NonNull
    public final ItemEditProfile itemAboutSecret;
    @NonNull
    public final ItemEditProfile itemAboutUser;
    @NonNull
    public final TextView tvAboutAppinfo;
    @NonNull
    public final TextView tvAboutVersion;
    @NonNull
    public final CustomToolbar tvTitle;
    /**
     * Written only by setViewModel in the subclass and read back by getViewModel and the binding
     * pass, so it stays null until a model is set.
     */
    @Bindable
    public AboutViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable values the binding can track; the concrete
     * subclass passes 1, for the versionInfo LiveData.
     */
    public ActivityAboutVmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemEditProfile itemAboutLogoff
        , ItemEditProfile itemAboutSecret
        , ItemEditProfile itemAboutUser
        , TextView tvAboutAppinfo
        , TextView tvAboutVersion
        , CustomToolbar tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAboutLogoff = itemAboutLogoff;
        this.itemAboutSecret = itemAboutSecret;
        this.itemAboutUser = itemAboutUser;
        this.tvAboutAppinfo = tvAboutAppinfo;
        this.tvAboutVersion = tvAboutVersion;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the model and schedule a rebind; passing null makes the next binding
     * pass clear the version text and the logoff click listener.
     */
    public abstract void setViewModel(@Nullable AboutViewModel viewModel);

    @Nullable
    public AboutViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAboutVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot behaves as in LayoutInflater.inflate, so with true the view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAboutVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding class that the data binding
        // library maps to R.layout.activity_about_vm.
        return (ActivityAboutVmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_vm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAboutVmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityAboutVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityAboutVmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_vm, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated from activity_about_vm instead of inflating a new one.
     */
    public static ActivityAboutVmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAboutVmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityAboutVmBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_about_vm);
    }
}
