/*
 * Declares the data-binding holder for the video-test layout, exposing its single player view.
 * Every inflate and bind overload funnels into ViewDataBinding helpers keyed by
 * R.layout.activity_video_test, which build the concrete subclass. The overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mm.player.VideoView;
import com.pelrotia.moremo.R;

public abstract class ActivityVideoTestBinding extends ViewDataBinding {
  @NonNull
  public final VideoView videoPlayer;

  /**
   * Called by the concrete subclass with the player view it found in the inflated tree.
   */
  public ActivityVideoTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static ActivityVideoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true and returns the
    // binding created for it.
    return ViewDataBinding.<ActivityVideoTestBinding>inflateInternal(inflater, R.layout.activity_video_test, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoTestBinding>inflateInternal(inflater, R.layout.activity_video_test, null, false, component);
  }

  public static ActivityVideoTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding class for the inflated view, and the result is
    // cast to this type.
    return (ActivityVideoTestBinding)bind(component, view, R.layout.activity_video_test);
  }
}
