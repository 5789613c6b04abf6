/*
 * Binds a layout whose root is a RoundCornerLinearLayout containing an ImageView and a TextView.
 * inflate loads the layout and hands the root to bind, which finds the two children by ID and
 * throws NullPointerException naming the first one missing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.moremo.R;

public final class ItemMineCreditTipBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here, so box and getRoot() always return
   * one instance.
   */
  @NonNull
  public final RoundCornerLinearLayout box;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  private ItemMineCreditTipBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull RoundCornerLinearLayout box, @NonNull ImageView ivIcon, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.box = box;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCreditTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCreditTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; attaching happens
    // afterward when requested.
    View root = inflater.inflate(R.layout.item_mine_credit_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCreditTipBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID, which is reported in the exception.
    int id;
    missingId: {
      // The root is taken as box without any lookup, so this field needs no missing-ID check. A
      // root of another type throws ClassCastException here.
      RoundCornerLinearLayout box = (RoundCornerLinearLayout) rootView;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }
      return new ItemMineCreditTipBinding((RoundCornerLinearLayout) rootView, box, ivIcon, tvDesc
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
