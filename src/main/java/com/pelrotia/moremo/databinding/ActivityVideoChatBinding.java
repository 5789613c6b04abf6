/*
 * Declares the data-binding holder for the video-chat layout: seven public child views, a stub
 * proxy for a lazily inflated remote-video layout, and a bindable view-model slot. The inflate and
 * bind factories delegate to ViewDataBinding helpers keyed by the layout's resource id, and those
 * helpers create the concrete subclass that implements setViewModel. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads that take an
 * explicit component.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.talvetra.momo.android.view.RoundCornerFrameLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.anim.view.GiftPlayWholeView;
import com.pelrotia.moremo.biz.media.vm.VideoChatViewModel;
import com.pelrotia.moremo.biz.media.widget.DraggableFrameLayout;
import com.pelrotia.moremo.biz.media.widget.MediaChatToast;

/**
 * Abstract, so instances come only from the static factories or from DataBindingUtil.
 */
public abstract class ActivityVideoChatBinding extends ViewDataBinding {
  @NonNull
  public final DraggableFrameLayout draggableVideoLayout;

  @NonNull
  public final GiftPlayWholeView giftEffectView;

  @NonNull
  public final ImageView ivChatBg;

  @NonNull
  public final MediaChatToast mediaToast;

  @NonNull
  public final RoundCornerFrameLayout myVideoLayout;

  @NonNull
  public final RoundCornerFrameLayout otherVideoLayout;

  /**
   * Wraps a ViewStub; the real view and its binding exist only after the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy remoteLayoutStub;

  /**
   * Read by getViewModel and written through the subclass's setViewModel; may be null.
   */
  @Bindable
  public VideoChatViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observers for observable
   * local fields from it.
   */
  public ActivityVideoChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DraggableFrameLayout draggableVideoLayout, GiftPlayWholeView giftEffectView, ImageView ivChatBg,
      MediaChatToast mediaToast, RoundCornerFrameLayout myVideoLayout,
      RoundCornerFrameLayout otherVideoLayout, ViewStubProxy remoteLayoutStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.draggableVideoLayout = draggableVideoLayout;
    this.giftEffectView = giftEffectView;
    this.ivChatBg = ivChatBg;
    this.mediaToast = mediaToast;
    this.myVideoLayout = myVideoLayout;
    this.otherVideoLayout = otherVideoLayout;
    this.remoteLayoutStub = remoteLayoutStub;
  }

  public abstract void setViewModel(@Nullable VideoChatViewModel viewModel);

  @Nullable
  public VideoChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component can be null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_video_chat and binds it, using the layout id to
    // pick the concrete binding class.
    return ViewDataBinding.<ActivityVideoChatBinding>inflateInternal(inflater, R.layout.activity_video_chat, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoChatBinding>inflateInternal(inflater, R.layout.activity_video_chat, null, false, component);
  }

  public static ActivityVideoChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the layout id selects the concrete class, and the
    // result is cast to this type.
    return (ActivityVideoChatBinding)bind(component, view, R.layout.activity_video_chat);
  }
}
