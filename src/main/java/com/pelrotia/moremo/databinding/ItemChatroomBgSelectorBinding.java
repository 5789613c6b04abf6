/*
 * Inflates or wraps a layout with a ConstraintLayout root and holds the two ImageViews found in it
 * by id. bind builds the holder only when both are present; otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemChatroomBgSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivSelected;

  private ItemChatroomBgSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImg, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomBgSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attaching, so the inflater builds no layout parameters
    // for the root from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomBgSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chatroom_bg_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomBgSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // Lookups run in field order, so if both views are missing the error names iv_img, not
      // iv_selected.
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, matching the return type of
      // getRoot.
      return new ItemChatroomBgSelectorBinding((ConstraintLayout) rootView, ivImg, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
