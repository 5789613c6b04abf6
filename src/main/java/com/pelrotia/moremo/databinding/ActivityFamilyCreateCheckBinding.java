/*
 * Declares the data-binding contract for the family-create-check layout: six non-null views plus a
 * bindable FamilyCreateCheckViewModel field. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_family_create_check. bind goes through
 * ViewDataBinding.bind with the same layout. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so storing the model and
 * scheduling a rebind are left to the concrete subclass.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.family.checkCreate.FamilyCreateCheckViewModel;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.ShadowCornerButton;

public abstract class ActivityFamilyCreateCheckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final ShadowCornerButton tvCreateFamily;

  @NonNull
  public final TextView tvJoinFamily;

  @NonNull
  public final TextView tvMasterProfitDesc;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; null until a model is set.
   */
  @Bindable
  public FamilyCreateCheckViewModel mViewModel;

  /**
   * Only stores the views; the subclass resolves each one before calling this.
   */
  public ActivityFamilyCreateCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgTop, TextView tipTitle, CustomToolbar toolBar,
      ShadowCornerButton tvCreateFamily, TextView tvJoinFamily, TextView tvMasterProfitDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgTop = bgTop;
    this.tipTitle = tipTitle;
    this.toolBar = toolBar;
    this.tvCreateFamily = tvCreateFamily;
    this.tvJoinFamily = tvJoinFamily;
    this.tvMasterProfitDesc = tvMasterProfitDesc;
  }

  public abstract void setViewModel(@Nullable FamilyCreateCheckViewModel viewModel);

  @Nullable
  public FamilyCreateCheckViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFamilyCreateCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFamilyCreateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyCreateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate overloads end here, directly or through the overload below; root and
    // attachToRoot are passed through unchanged.
    return ViewDataBinding.<ActivityFamilyCreateCheckBinding>inflateInternal(inflater, R.layout.activity_family_create_check, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFamilyCreateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFamilyCreateCheckBinding>inflateInternal(inflater, R.layout.activity_family_create_check, null, false, component);
  }

  public static ActivityFamilyCreateCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyCreateCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the generic bind is cast, so the view must come from
    // activity_family_create_check.
    return (ActivityFamilyCreateCheckBinding)bind(component, view, R.layout.activity_family_create_check);
  }
}
