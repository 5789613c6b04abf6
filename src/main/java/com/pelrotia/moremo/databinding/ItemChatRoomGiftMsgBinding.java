/*
 * Gives typed access to the views of the item_chat_room_gift_msg layout: a Barrier, the avatar,
 * the gift image and the receiver and sender texts. inflate builds the tree and passes its root to
 * bind. bind looks up all five ids in order and constructs the binding only when every one is
 * present; otherwise it throws naming the first gap.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.moremo.R;

public final class ItemChatRoomGiftMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper rather than a drawn view, yet it is found by id like
   * the others, and its absence fails bind the same way.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvSender;

  private ItemChatRoomGiftMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivGift,
      @NonNull TextView tvReceiver, @NonNull TextView tvSender) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.tvReceiver = tvReceiver;
    this.tvSender = tvSender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomGiftMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomGiftMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Reads item_chat_room_gift_msg. If attachToParent is true while parent is null, addView below
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_room_gift_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomGiftMsgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // The order here is barrier, iv_avatar, iv_gift, tv_receiver, tv_sender; a layout missing both
    // iv_gift and tv_sender reports iv_gift.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = rootView.findViewById(id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = rootView.findViewById(id);
      if (tvSender == null) {
        break missingId;
      }

      // tvReceiver precedes tvSender to match the constructor; both are TextViews, so swapping
      // them would still compile.
      return new ItemChatRoomGiftMsgBinding((ConstraintLayout) rootView, barrier, ivAvatar, ivGift,
          tvReceiver, tvSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
