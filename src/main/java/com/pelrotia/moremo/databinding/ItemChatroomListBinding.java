/*
 * Inflates or wraps a layout with a ConstraintLayout root and holds seven descendant views found
 * by id: three ImageViews, a RoundCornerLinearLayout and three TextViews. Both inflate overloads
 * finish in bind, so every path runs the same seven lookups in the order the fields are declared.
 * bind returns a holder only when all seven are present; the first missing one is named in a
 * NullPointerException and the rest are not checked.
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

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.moremo.R;

/**
 * The fields are public and final, so callers set content on the views directly, but the bound
 * views themselves cannot be swapped after construction.
 */
public final class ItemChatroomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final RoundCornerLinearLayout llTag;

  @NonNull
  public final TextView tvOnlineNum;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ItemChatroomListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivGender, @NonNull ImageView ivTag,
      @NonNull RoundCornerLinearLayout llTag, @NonNull TextView tvOnlineNum,
      @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivTag = ivTag;
    this.llTag = llTag;
    this.tvOnlineNum = tvOnlineNum;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent with attaching off uses parent only to build layout parameters. When
    // attachToParent is true, addView below adds the root, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_chatroom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      // The generic findViewById casts to RoundCornerLinearLayout at this assignment. A view with
      // id ll_tag of another class therefore throws ClassCastException rather than reaching the
      // error below.
      RoundCornerLinearLayout llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      TextView tvOnlineNum = rootView.findViewById(id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameters, because several share
      // the TextView or ImageView type and a swap would still compile.
      return new ItemChatroomListBinding((ConstraintLayout) rootView, ivAvatar, ivGender, ivTag,
          llTag, tvOnlineNum, tvTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
