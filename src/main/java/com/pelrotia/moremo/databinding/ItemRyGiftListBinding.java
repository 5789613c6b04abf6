/*
 * Wraps the item_ry_gift_list layout: a LinearLayout root holding a gift image, a sender avatar of
 * type RoundCornerImageView, and text views for the gift name and count. Callers get instances
 * only from bind, directly or through inflate, and then set content through the public fields.
 * bind stops at the first of its four IDs it cannot find.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;

public final class ItemRyGiftListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  /**
   * Typed as RoundCornerImageView, so the view under iv_sender_avatar must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivSenderAvatar;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  private ItemRyGiftListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGift,
      @NonNull RoundCornerImageView ivSenderAvatar, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftNum) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivSenderAvatar = ivSenderAvatar;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRyGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false), so there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRyGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ry_gift_list, parent, false);
    if (attachToParent) {
      // Calls the one-argument addView, so attachToParent true with a null parent fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRyGiftListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = (ImageView) rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_sender_avatar;
      RoundCornerImageView ivSenderAvatar = (RoundCornerImageView) rootView.findViewById(id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = (TextView) rootView.findViewById(id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = (TextView) rootView.findViewById(id);
      if (tvGiftNum == null) {
        break missingId;
      }

      return new ItemRyGiftListBinding((LinearLayout) rootView, ivGift, ivSenderAvatar, tvGiftName,
          tvGiftNum);
    }
    // The labeled block ends in the return above, so this line runs only after a failed lookup. At
    // that point id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
