/*
 * Gives typed access to the ten views of the item_video_feed layout through final fields, two of
 * which wrap ViewStubs that are filled in later. Each static inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_video_feed. Each bind overload ends in
 * ViewDataBinding.bind with the same layout id. Overloads that take no binding component pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.pelrotia.moremo.R;

public abstract class ItemVideoFeedBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout boxVideo;

  @NonNull
  public final ImageView ivRealMan;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExpandContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvStatus;

  /**
   * vsMine and vsOther wrap ViewStubs, so their inner views and binding stay null until the stub
   * is inflated; check the proxy before touching them.
   */
  @NonNull
  public final ViewStubProxy vsMine;

  @NonNull
  public final ViewStubProxy vsOther;

  public ItemVideoFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout boxVideo, ImageView ivRealMan, ImageView ivThumb, TextView tvContent,
      TextView tvExpandContent, TextView tvNickName, TextView tvOnline, TextView tvStatus,
      ViewStubProxy vsMine, ViewStubProxy vsOther) {
    // _localFieldCount is how many observable fields the base class tracks for change callbacks;
    // the subclass in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.boxVideo = boxVideo;
    this.ivRealMan = ivRealMan;
    this.ivThumb = ivThumb;
    this.tvContent = tvContent;
    this.tvExpandContent = tvExpandContent;
    this.tvNickName = tvNickName;
    this.tvOnline = tvOnline;
    this.tvStatus = tvStatus;
    this.vsMine = vsMine;
    this.vsOther = vsOther;
  }

  @NonNull
  public static ItemVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout params are not resolved against a container
    // until the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true the new
    // view is also added to root, so root must then be non-null.
    return ViewDataBinding.<ItemVideoFeedBinding>inflateInternal(inflater, R.layout.item_video_feed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the caller must
    // attach the view itself.
    return ViewDataBinding.<ItemVideoFeedBinding>inflateInternal(inflater, R.layout.item_video_feed, null, false, component);
  }

  public static ItemVideoFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view's tree was inflated from item_video_feed, since bind resolves
    // the binding class from that layout id.
    return (ItemVideoFeedBinding)bind(component, view, R.layout.item_video_feed);
  }
}
