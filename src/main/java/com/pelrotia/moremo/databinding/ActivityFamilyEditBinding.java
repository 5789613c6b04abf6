/*
 * Holds typed references to the views of the family edit layout and the FamilyEditViewModel
 * variable bound to it, and offers static factories that inflate that layout or bind an already
 * inflated view. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads. Those hand the layout id to
 * ViewDataBinding.inflateInternal or to ViewDataBinding.bind. Setting the model and refreshing
 * views is left to the concrete subclass through the abstract setViewModel, while this class only
 * stores the views its constructor receives.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.family.edit.FamilyEditViewModel;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.qmui.layout.QMUIFrameLayout;
import com.pelrotia.moremo.view.qmui.layout.QMUILinearLayout;
import com.pelrotia.moremo.view.qmui.layout.QMUIRelativeLayout;

/**
 * Abstract, so setViewModel and the refresh work stay in the subclass; every factory here returns
 * the concrete binding cast to this type.
 */
public abstract class ActivityFamilyEditBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout boxFamilyId;

    @NonNull
    public final QMUIFrameLayout boxManifesto;

    @NonNull
    public final QMUILinearLayout boxNickName;

    @NonNull
    public final QMUIRelativeLayout boxPhoto;

    @NonNull
    public final EditText etFamilyManifesto;

    @NonNull
    public final EditText etFamilyName;

    @NonNull
    public final ImageView ivAddPhoto;

    @NonNull
    public final CustomToolbar toolBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvFamilyId;

    /**
     * Read back by getViewModel; assign it through setViewModel, because writing the field alone
     * sets no dirty flag and schedules no rebind.
     */
    @Bindable
    public FamilyEditViewModel mViewModel;

    /**
     * Each view argument is stored unchanged, so callers must pass them in exactly this order;
     * _localFieldCount sizes the base class's table of observed fields.
     */
    public ActivityFamilyEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatar, LinearLayout boxFamilyId, QMUIFrameLayout boxManifesto,
        QMUILinearLayout boxNickName, QMUIRelativeLayout boxPhoto, EditText etFamilyManifesto,
        EditText etFamilyName, ImageView ivAddPhoto, CustomToolbar toolBar, TextView tvCancel,
        TextView tvFamilyId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.boxFamilyId = boxFamilyId;
        this.boxManifesto = boxManifesto;
        this.boxNickName = boxNickName;
        this.boxPhoto = boxPhoto;
        this.etFamilyManifesto = etFamilyManifesto;
        this.etFamilyName = etFamilyName;
        this.ivAddPhoto = ivAddPhoto;
        this.toolBar = toolBar;
        this.tvCancel = tvCancel;
        this.tvFamilyId = tvFamilyId;
    }

    /**
     * Implementations store the model and schedule a rebind; null is accepted, and the next pass
     * then binds null values into the views.
     */
    public abstract void setViewModel(@Nullable FamilyEditViewModel viewModel);

    @Nullable
    public FamilyEditViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate, using the process-wide default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is needed because inflateInternal is generic; the layout id ties this factory
        // to activity_family_edit.
        return (ActivityFamilyEditBinding) ViewDataBinding.<ActivityFamilyEditBinding>inflateInternal(inflater, R.layout.activity_family_edit, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityFamilyEditBinding) ViewDataBinding.<ActivityFamilyEditBinding>inflateInternal(inflater, R.layout.activity_family_edit, null, false, component);
    }

    public static ActivityFamilyEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFamilyEditBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from activity_family_edit; the layout id tells the library
        // which binding to build for it.
        return (ActivityFamilyEditBinding)bind(component, view, R.layout.activity_family_edit);
    }
}
