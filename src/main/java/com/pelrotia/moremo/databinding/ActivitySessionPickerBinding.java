/*
 * Declares the data-binding base for the activity_session_picker layout, which holds a
 * RecyclerView list and a CustomToolbar kept in tvTitle. The overloads without a component pass
 * DataBindingUtil's default component to their deprecated counterparts. Those call
 * ViewDataBinding.inflateInternal or bind with the same layout resource. No bindable variable is
 * declared, so the class is only a typed holder for the two views and a source of new instances.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

public abstract class ActivitySessionPickerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSessionList;

  @NonNull
  public final CustomToolbar tvTitle;

  /**
   * Takes views the subclass has already resolved. The first three arguments go unchanged to
   * ViewDataBinding.
   */
  public ActivitySessionPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSessionList, CustomToolbar tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSessionList = rvSessionList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySessionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySessionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<ActivitySessionPickerBinding>inflateInternal(inflater, R.layout.activity_session_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySessionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySessionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivitySessionPickerBinding>inflateInternal(inflater, R.layout.activity_session_picker, null, false, component);
  }

  public static ActivitySessionPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySessionPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having come from activity_session_picker.
    return (ActivitySessionPickerBinding)bind(component, view, R.layout.activity_session_picker);
  }
}
