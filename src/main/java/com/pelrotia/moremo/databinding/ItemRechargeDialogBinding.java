/*
 * Wraps the item_recharge_dialog layout: a FrameLayout root holding two images, four text views
 * and an inner LinearLayout. Instances come only from bind, reached directly or through either
 * inflate overload, and each public field is looked up once and then fixed. bind checks seven IDs
 * in a fixed order and stops at the first one missing.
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
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemRechargeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRechargeIcon;

  @NonNull
  public final ImageView ivTipBg;

  @NonNull
  public final TextView tvGoldValue;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductValueDesc;

  @NonNull
  public final TextView tvTip;

  /**
   * Found by ID under the FrameLayout root, so it is a different view from getRoot(). A
   * FrameLayout returned here would fail the LinearLayout cast.
   */
  @NonNull
  public final LinearLayout vRoot;

  private ItemRechargeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivRechargeIcon, @NonNull ImageView ivTipBg, @NonNull TextView tvGoldValue,
      @NonNull TextView tvProductDesc, @NonNull TextView tvProductValueDesc, @NonNull TextView tvTip,
      @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.ivRechargeIcon = ivRechargeIcon;
    this.ivTipBg = ivTipBg;
    this.tvGoldValue = tvGoldValue;
    this.tvProductDesc = tvProductDesc;
    this.tvProductValueDesc = tvProductValueDesc;
    this.tvTip = tvTip;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done separately so that bind
    // always receives the layout's own root, whereas inflating with attachToRoot true would return
    // the parent.
    View root = inflater.inflate(R.layout.item_recharge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below stores its ID in id first, so the message names the resource that is
    // missing. For example, if tv_tip is absent, the five views before it are found and the
    // exception reports tv_tip's resource name.
    missingId: {
      id = R.id.iv_recharge_icon;
      ImageView ivRechargeIcon = (ImageView) rootView.findViewById(id);
      if (ivRechargeIcon == null) {
        break missingId;
      }

      id = R.id.iv_tip_bg;
      ImageView ivTipBg = (ImageView) rootView.findViewById(id);
      if (ivTipBg == null) {
        break missingId;
      }

      id = R.id.tv_gold_value;
      TextView tvGoldValue = (TextView) rootView.findViewById(id);
      if (tvGoldValue == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = (TextView) rootView.findViewById(id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_value_desc;
      TextView tvProductValueDesc = (TextView) rootView.findViewById(id);
      if (tvProductValueDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_root;
      LinearLayout vRoot = (LinearLayout) rootView.findViewById(id);
      if (vRoot == null) {
        break missingId;
      }

      return new ItemRechargeDialogBinding((FrameLayout) rootView, ivRechargeIcon, ivTipBg,
          tvGoldValue, tvProductDesc, tvProductValueDesc, tvTip, vRoot);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
