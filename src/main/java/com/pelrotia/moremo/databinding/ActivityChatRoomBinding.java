/*
 * Exposes the views of the chat room layout (R.layout.activity_chat_room) as typed final fields,
 * plus a bindable chat room view model slot. Callers get an instance from an inflate overload,
 * which inflates the layout and builds the concrete subclass, or from bind, which wraps an already
 * inflated root view. Either way the subclass resolves every view and hands it to the constructor,
 * which sets each field once. getViewModel reads the stored model, but storing it is left to the
 * subclass's setViewModel, so any reaction to a new model lives there.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chatroom.vm.ChatRoomViewModel;
import com.pelrotia.moremo.biz.chatroom.widget.ChatRoomTip;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;
import com.pelrotia.moremo.biz.gift.anim.view.GiftPlayWholeView;
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView;

public abstract class ActivityChatRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgFrontMember;

  @NonNull
  public final LinearLayout boxFrontAudience;

  /**
   * Nested bindings, one for each embedded layout section, each giving typed access to that
   * section's own views instead of a raw View.
   */
  @NonNull
  public final LayoutChatRoomMicroListBinding boxMicroList;

  @NonNull
  public final LayoutChatRoomSettingPanelBinding boxRoomSetting;

  @NonNull
  public final LayoutChatRoomSimpleInfoBinding boxRoomSimpleInfo;

  /**
   * Proxies over ViewStubs: the real view and any binding exist only after the stub is inflated,
   * so reach them through the proxy instead of assuming they are present.
   */
  @NonNull
  public final ViewStubProxy chatRoomBottomAdBanners;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final GiftPlayWholeView giftEffectView;

  @NonNull
  public final ViewStubProxy groupBottomCp;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGiftPanelEntrance;

  @NonNull
  public final ImageView ivMemberManage;

  @NonNull
  public final RoundTextView ivMicroStatus;

  @NonNull
  public final ImageView ivPlaySetting;

  @NonNull
  public final ImageView ivRoomSetting;

  @NonNull
  public final RoundTextView labelNewManageMsg;

  @NonNull
  public final LinearLayout llFrontAudience;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final LoadMoreRecyclerView ryMessage;

  @NonNull
  public final HorizontalScrollView slvFrontAudience;

  @NonNull
  public final ChatRoomTip tipOnMicro;

  @NonNull
  public final ChatRoomTip tipSendGift;

  @NonNull
  public final RoundTextView tvDownMicroCount;

  @NonNull
  public final RoundTextView tvRoomBulletin;

  @NonNull
  public final RoundTextView tvRoomTitle;

  @NonNull
  public final RoundTextView tvSendMessage;

  @NonNull
  public final View vGiftRedPoint;

  @Bindable
  public ChatRoomViewModel mViewModel;

  /**
   * Receives every view already resolved by the subclass and stores each in its final field.
   * Arguments are positional, so their number and order must match the subclass's call exactly.
   */
  public ActivityChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgFrontMember, LinearLayout boxFrontAudience,
      LayoutChatRoomMicroListBinding boxMicroList, LayoutChatRoomSettingPanelBinding boxRoomSetting,
      LayoutChatRoomSimpleInfoBinding boxRoomSimpleInfo, ViewStubProxy chatRoomBottomAdBanners,
      ConstraintLayout clBottomContainer, GiftPlayWholeView giftEffectView,
      ViewStubProxy groupBottomCp, ImageView ivBg, ImageView ivGiftPanelEntrance,
      ImageView ivMemberManage, RoundTextView ivMicroStatus, ImageView ivPlaySetting,
      ImageView ivRoomSetting, RoundTextView labelNewManageMsg, LinearLayout llFrontAudience,
      RelativeLayout rlRoot, LoadMoreRecyclerView ryMessage,
      HorizontalScrollView slvFrontAudience, ChatRoomTip tipOnMicro, ChatRoomTip tipSendGift,
      RoundTextView tvDownMicroCount, RoundTextView tvRoomBulletin, RoundTextView tvRoomTitle,
      RoundTextView tvSendMessage, View vGiftRedPoint) {
    // _localFieldCount sizes the base class's tracking of observable fields; the concrete subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgFrontMember = bgFrontMember;
    this.boxFrontAudience = boxFrontAudience;
    this.boxMicroList = boxMicroList;
    this.boxRoomSetting = boxRoomSetting;
    this.boxRoomSimpleInfo = boxRoomSimpleInfo;
    this.chatRoomBottomAdBanners = chatRoomBottomAdBanners;
    this.clBottomContainer = clBottomContainer;
    this.giftEffectView = giftEffectView;
    this.groupBottomCp = groupBottomCp;
    this.ivBg = ivBg;
    this.ivGiftPanelEntrance = ivGiftPanelEntrance;
    this.ivMemberManage = ivMemberManage;
    this.ivMicroStatus = ivMicroStatus;
    this.ivPlaySetting = ivPlaySetting;
    this.ivRoomSetting = ivRoomSetting;
    this.labelNewManageMsg = labelNewManageMsg;
    this.llFrontAudience = llFrontAudience;
    this.rlRoot = rlRoot;
    this.ryMessage = ryMessage;
    this.slvFrontAudience = slvFrontAudience;
    this.tipOnMicro = tipOnMicro;
    this.tipSendGift = tipSendGift;
    this.tvDownMicroCount = tvDownMicroCount;
    this.tvRoomBulletin = tvRoomBulletin;
    this.tvRoomTitle = tvRoomTitle;
    this.tvSendMessage = tvSendMessage;
    this.vGiftRedPoint = vGiftRedPoint;
  }

  /**
   * Abstract so the concrete class decides whether storing a model also marks bindings dirty and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ChatRoomViewModel viewModel);

  @Nullable
  public ChatRoomViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Convenience form that fills in the default binding component and forwards to the four-argument
   * inflate.
   */
  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Through the deprecated two-argument form this ends in inflateInternal with a null parent and
    // attachToRoot false, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class that matches
    // R.layout.activity_chat_room.
    return (ActivityChatRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_room, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Endpoint of the parent-aware inflate path; it uses the same layout id as the parentless
    // path, so both return this layout's binding.
    return (ActivityChatRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_chat_room, root, attachToRoot, component);
  }

  public static ActivityChatRoomBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id; the view should be the root of an
    // activity_chat_room inflation for the cast to hold.
    return (ActivityChatRoomBinding) bind(component, view, R.layout.activity_chat_room);
  }
}
