/*
 * Exposes the views of the video chat order info layout as typed final fields and holds a bindable
 * VideoChatOrderInfoViewModel. Instances come from an inflate overload, which inflates
 * R.layout.activity_chat_video_order_info, or from bind on an existing root view. The concrete
 * subclass resolves each view and passes it in through the constructor. getViewModel returns the
 * stored model, while setViewModel is left to the subclass, which also marks the binding dirty and
 * schedules a rebind.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.media.vm.VideoChatOrderInfoViewModel;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.ShadowCornerButton;

public abstract class ActivityChatVideoOrderInfoBinding extends ViewDataBinding {
  @NonNull
  public final ShadowCornerButton btnDone;

  @NonNull
  public final ConstraintLayout clGift;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flContainerTop;

  @NonNull
  public final ImageView ivGiftIncome;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final ConstraintLayout rlChatRoot;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView tvGiftIncome;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final View vTransBottom;

  /**
   * Null until setViewModel runs. The subclass reads it at click time instead of caching it, so a
   * replacement takes effect on the next click.
   */
  @Bindable
  public VideoChatOrderInfoViewModel mViewModel;

  /**
   * Arguments are positional and must match the order in which the subclass passes its resolved
   * views.
   */
  public ActivityChatVideoOrderInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShadowCornerButton btnDone, ConstraintLayout clGift,
      FrameLayout flBottom, FrameLayout flContainerTop, ImageView ivGiftIncome,
      LinearLayout llGift, ConstraintLayout rlChatRoot, CustomToolbar toolbar,
      TextView tvGiftIncome, TextView tvGiftTitle, View vTransBottom) {
    // _localFieldCount is 0 from the subclass, which observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.clGift = clGift;
    this.flBottom = flBottom;
    this.flContainerTop = flContainerTop;
    this.ivGiftIncome = ivGiftIncome;
    this.llGift = llGift;
    this.rlChatRoot = rlChatRoot;
    this.toolbar = toolbar;
    this.tvGiftIncome = tvGiftIncome;
    this.tvGiftTitle = tvGiftTitle;
    this.vTransBottom = vTransBottom;
  }

  public abstract void setViewModel(@Nullable VideoChatOrderInfoViewModel viewModel);

  @Nullable
  public VideoChatOrderInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChatVideoOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatVideoOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with no parent and attachToRoot false, so the caller must attach the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatVideoOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityChatVideoOrderInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_video_order_info, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatVideoOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Endpoint of the parent-aware inflate path; the layout id determines which binding class is
    // built, which is why the cast holds.
    return (ActivityChatVideoOrderInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_video_order_info, root, attachToRoot, component);
  }

  public static ActivityChatVideoOrderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatVideoOrderInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this layout for the cast to hold.
    return (ActivityChatVideoOrderInfoBinding) bind(component, view, R.layout.activity_chat_video_order_info);
  }
}
