/*
 * Gives typed access to the video chat order room income layout. Its ConstraintLayout root holds
 * an avatar, three LinearLayout rows for duration, income and room price, text views for their
 * values and descriptions, a title and tips. inflate creates the layout from resources, attaches
 * it by hand if asked, and passes it to bind. bind resolves twelve children in a fixed order and
 * throws naming the first missing one; the holder's fields are final and set once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutVideoChatOrderRoomIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot; it is taken from the root by cast, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout boxContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llIncome;

  @NonNull
  public final LinearLayout llRoomPrice;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationDesc;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvRoomIncomeDesc;

  @NonNull
  public final TextView tvRoomPrice;

  @NonNull
  public final TextView tvRoomPriceDesc;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private LayoutVideoChatOrderRoomIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxContent, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llDuration, @NonNull LinearLayout llIncome,
      @NonNull LinearLayout llRoomPrice, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationDesc, @NonNull TextView tvIncome,
      @NonNull TextView tvRoomIncomeDesc, @NonNull TextView tvRoomPrice,
      @NonNull TextView tvRoomPriceDesc, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.boxContent = boxContent;
    this.ivAvatar = ivAvatar;
    this.llDuration = llDuration;
    this.llIncome = llIncome;
    this.llRoomPrice = llRoomPrice;
    this.tvDuration = tvDuration;
    this.tvDurationDesc = tvDurationDesc;
    this.tvIncome = tvIncome;
    this.tvRoomIncomeDesc = tvRoomIncomeDesc;
    this.tvRoomPrice = tvRoomPrice;
    this.tvRoomPriceDesc = tvRoomPriceDesc;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoChatOrderRoomIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoChatOrderRoomIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from it while
    // leaving the attach to the explicit addView below; attachToParent set to true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.layout_video_chat_order_room_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoChatOrderRoomIncomeBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the lookup that failed. For example, a layout lacking ll_income
    // clears iv_avatar and ll_duration, sets id to ll_income and breaks, and the message ends with
    // that id's full resource name; the nine later children are never looked up.
    missingId: {
      // The cast runs before any id is set, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout boxContent = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = rootView.findViewById(id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_income;
      LinearLayout llIncome = rootView.findViewById(id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.ll_room_price;
      LinearLayout llRoomPrice = rootView.findViewById(id);
      if (llRoomPrice == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_desc;
      TextView tvDurationDesc = rootView.findViewById(id);
      if (tvDurationDesc == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_room_income_desc;
      TextView tvRoomIncomeDesc = rootView.findViewById(id);
      if (tvRoomIncomeDesc == null) {
        break missingId;
      }

      id = R.id.tv_room_price;
      TextView tvRoomPrice = rootView.findViewById(id);
      if (tvRoomPrice == null) {
        break missingId;
      }

      id = R.id.tv_room_price_desc;
      TextView tvRoomPriceDesc = rootView.findViewById(id);
      if (tvRoomPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and boxContent hold the
      // same instance.
      return new LayoutVideoChatOrderRoomIncomeBinding((ConstraintLayout) rootView, boxContent,
          ivAvatar, llDuration, llIncome, llRoomPrice, tvDuration, tvDurationDesc, tvIncome,
          tvRoomIncomeDesc, tvRoomPrice, tvRoomPriceDesc, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
