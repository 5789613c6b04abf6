/*
 * Declares the typed views and view-model slot for the activity_location_select data-binding
 * layout; ActivityLocationSelectBindingImpl supplies setViewModel and the binding state. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout id.
 * When no component is given, they use DataBindingUtil's default component, and they cast the
 * result to this type.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.friend.mvvm.viewmodel.LocationSelectViewModel;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView;

public abstract class ActivityLocationSelectBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final LoadMoreRecyclerView ryComments;

  @NonNull
  public final CustomToolbar toolBar;

  @Bindable
  public LocationSelectViewModel mViewModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields to track;
   * the view arguments arrive already resolved by the caller.
   */
  public ActivityLocationSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, LoadMoreRecyclerView ryComments, CustomToolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ryComments = ryComments;
    this.toolBar = toolBar;
  }

  /**
   * Abstract so the layout-specific subclass decides what storing a new view model does.
   */
  public abstract void setViewModel(@Nullable LocationSelectViewModel viewModel);

  @Nullable
  public LocationSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, whatever was last installed there, or null if
    // none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationSelectBinding>inflateInternal(inflater, R.layout.activity_location_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return ViewDataBinding.<ActivityLocationSelectBinding>inflateInternal(inflater, R.layout.activity_location_select, null, false, component);
  }

  public static ActivityLocationSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes this layout id maps to a subclass of this type; the inherited static bind
    // does the lookup.
    return (ActivityLocationSelectBinding)bind(component, view, R.layout.activity_location_select);
  }
}
