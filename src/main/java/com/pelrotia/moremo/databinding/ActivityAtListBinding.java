/*
 * Abstract data-binding class for the at-list layout, exposing its toolbar, swipe-refresh
 * container and list. The static inflate and bind overloads all delegate to ViewDataBinding with
 * the layout id. They use DataBindingUtil's default component unless one is passed.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

public abstract class ActivityAtListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final CustomToolbar toolbar;

  public ActivityAtListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SwipeRefreshLayout swipeLayout, CustomToolbar toolbar) {
    // _localFieldCount tells the base class how many observable fields to track;
    // ActivityAtListBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAtListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it, typed as this class.
    return ViewDataBinding.<ActivityAtListBinding>inflateInternal(inflater, R.layout.activity_at_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAtListBinding>inflateInternal(inflater, R.layout.activity_at_list, null, false, component);
  }

  public static ActivityAtListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAtListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is activity_at_list, since bind looks up the binding by
    // this layout id.
    return (ActivityAtListBinding)bind(component, view, R.layout.activity_at_list);
  }
}
