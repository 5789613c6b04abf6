/*
 * Declares the data-binding type for the feed home layout: three views plus a bindable view model
 * that a concrete subclass stores through setViewModel. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads into
 * ViewDataBinding.bind. The default component comes from DataBindingUtil when the caller does not
 * pass one.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.videofeed.feedhome.FeedHomeViewModel;
import com.pelrotia.moremo.biz.videofeed.widget.VideoRedPacketView;

public abstract class FragmentVideoFeedHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout boxFragment;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final VideoRedPacketView taskRedPacket;

  /**
   * Holds the view model last given to setViewModel; getViewModel returns it, and it is null until
   * one is set.
   */
  @Bindable
  public FeedHomeViewModel mViewModel;

  public FragmentVideoFeedHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout boxFragment, ImageView ivPublish, VideoRedPacketView taskRedPacket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxFragment = boxFragment;
    this.ivPublish = ivPublish;
    this.taskRedPacket = taskRedPacket;
  }

  /**
   * Subclasses decide how a new view model is stored and whether it triggers rebinding.
   */
  public abstract void setViewModel(@Nullable FeedHomeViewModel viewModel);

  @Nullable
  public FeedHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoFeedHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoFeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoFeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_video_feed_home and returns its binding. A layout without
    // data-binding markup would not produce this type.
    return ViewDataBinding.<FragmentVideoFeedHomeBinding>inflateInternal(inflater, R.layout.fragment_video_feed_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVideoFeedHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoFeedHomeBinding>inflateInternal(inflater, R.layout.fragment_video_feed_home, null, false, component);
  }

  public static FragmentVideoFeedHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoFeedHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind checks the view against the layout id; the cast assumes it yields this
    // binding type.
    return (FragmentVideoFeedHomeBinding)bind(component, view, R.layout.fragment_video_feed_home);
  }
}
