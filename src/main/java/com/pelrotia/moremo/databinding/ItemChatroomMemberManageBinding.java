/*
 * Inflates or wraps a layout with a ConstraintLayout root and holds three views found in it by id:
 * an ImageView and two TextViews. bind returns the holder only if all three exist. Otherwise it
 * throws a NullPointerException naming the first id not found, checked in the order iv_more,
 * tv_invite, tv_onmic.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemChatroomMemberManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvOnmic;

  private ItemChatroomMemberManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull TextView tvInvite, @NonNull TextView tvOnmic) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvInvite = tvInvite;
    this.tvOnmic = tvOnmic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater neither attaches the root nor gives it layout parameters, so
    // the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chatroom_member_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomMemberManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // For example, if iv_more is found but tv_invite is not, the break leaves id as
      // R.id.tv_invite, and tv_onmic is never looked up.
      id = R.id.tv_invite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_onmic;
      TextView tvOnmic = rootView.findViewById(id);
      if (tvOnmic == null) {
        break missingId;
      }

      return new ItemChatroomMemberManageBinding((ConstraintLayout) rootView, ivMore, tvInvite,
          tvOnmic);
    }
    // Only the failed lookup's id reaches here, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
