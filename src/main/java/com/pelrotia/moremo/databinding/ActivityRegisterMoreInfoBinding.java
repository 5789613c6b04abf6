/*
 * Holds typed references to the views of the activity_register_more_info layout, plus the
 * view-model slot that layout reads. It offers static factories that either inflate that layout or
 * bind an existing view tree to it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource. When the caller gives no component, the
 * default DataBindingComponent from DataBindingUtil is used. The six box fields are bindings of
 * included item layouts, while btnDone and the two text views are plain views. A subclass must
 * implement setViewModel, which is how the model stored in mViewModel reaches the views.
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
import com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterMoreInfoViewModel;
import com.pelrotia.moremo.view.ShadowCornerButton;

public abstract class ActivityRegisterMoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final ItemRegisterMoreInfoBinding boxEducation;

  @NonNull
  public final ItemRegisterMoreInfoBinding boxHeight;

  @NonNull
  public final ItemRegisterMoreInfoBinding boxHometown;

  @NonNull
  public final ItemRegisterMoreInfoBinding boxIncome;

  @NonNull
  public final ItemRegisterMoreInfoBinding boxJob;

  @NonNull
  public final ItemRegisterMoreInfoBinding boxWeight;

  @NonNull
  public final ShadowCornerButton btnDone;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public RegisterMoreInfoViewModel mViewModel;

  /**
   * Receives views that are already resolved. The first three arguments go straight to
   * ViewDataBinding, and _localFieldCount is the number of observable fields the subclass tracks.
   */
  public ActivityRegisterMoreInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemRegisterMoreInfoBinding boxEducation,
      ItemRegisterMoreInfoBinding boxHeight, ItemRegisterMoreInfoBinding boxHometown,
      ItemRegisterMoreInfoBinding boxIncome, ItemRegisterMoreInfoBinding boxJob,
      ItemRegisterMoreInfoBinding boxWeight, ShadowCornerButton btnDone, TextView tvSubTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxEducation = boxEducation;
    this.boxHeight = boxHeight;
    this.boxHometown = boxHometown;
    this.boxIncome = boxIncome;
    this.boxJob = boxJob;
    this.boxWeight = boxWeight;
    this.btnDone = btnDone;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is accepted and leaves the views
   * without a model.
   */
  public abstract void setViewModel(@Nullable RegisterMoreInfoViewModel viewModel);

  @Nullable
  public RegisterMoreInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRegisterMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class matched to it. When
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityRegisterMoreInfoBinding>inflateInternal(inflater, R.layout.activity_register_more_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no container layout parameters
    // until the caller adds it.
    return ViewDataBinding.<ActivityRegisterMoreInfoBinding>inflateInternal(inflater, R.layout.activity_register_more_info, null, false, component);
  }

  public static ActivityRegisterMoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterMoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view tree having come from activity_register_more_info.
    return (ActivityRegisterMoreInfoBinding)bind(component, view, R.layout.activity_register_more_info);
  }
}
