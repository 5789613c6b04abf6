/*
 * Wraps the item_video_chat_order_gift layout: a ConstraintLayout root holding a gift image and
 * two text views. The root is also exposed a second time as boxContent. inflate produces the tree
 * and passes its root to bind. bind checks the three children by id and returns an immutable
 * holder. If a child is missing, it throws with that child's resource name.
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

public final class ItemVideoChatOrderGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind uses the cast root rather than a child lookup.
   */
  @NonNull
  public final ConstraintLayout boxContent;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  private ItemVideoChatOrderGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxContent, @NonNull ImageView ivGift,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum) {
    this.rootView = rootView;
    this.boxContent = boxContent;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoChatOrderGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends its layout parameters during inflation, and the view is attached only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemVideoChatOrderGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_chat_order_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoChatOrderGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root cast is the first statement in this block. A root that is not a ConstraintLayout
    // therefore fails with ClassCastException before any id is checked, unlike binders that cast
    // only at the end.
    missingId: {
      ConstraintLayout boxContent = (ConstraintLayout) rootView;

      id = R.id.iv_gift;
      ImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      // If this lookup fails, id is R.id.tv_gift_num, which means iv_gift and tv_gift_name were
      // both found. The message then names only this view.
      id = R.id.tv_gift_num;
      TextView tvGiftNum = rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      return new ItemVideoChatOrderGiftBinding((ConstraintLayout) rootView, boxContent, ivGift,
          tvGiftName, tvGiftNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
