/*
 * Holds typed references to the views of a product item layout rooted at a FrameLayout, covering
 * seven children including a BottomLineFrameLayout, an inner RelativeLayout and several TextViews.
 * inflate loads the layout and passes it to bind. bind resolves each child by ID in a fixed order
 * and builds the object only after all are found, so a returned instance always has every field
 * non-null. A failed lookup stops the search and throws NullPointerException naming that ID.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.BottomLineFrameLayout;

public final class ItemPayProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomLineFrameLayout flDiamondContainer;

  @NonNull
  public final ImageView ivRechargeIcon;

  @NonNull
  public final LinearLayout llPriceContent;

  @NonNull
  public final TextView tvGoldValue;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductValueDesc;

  /**
   * Found by ID under the root, so it is a separate view from rootView, not the root itself.
   */
  @NonNull
  public final RelativeLayout vRoot;

  private ItemPayProductBinding(@NonNull FrameLayout rootView,
      @NonNull BottomLineFrameLayout flDiamondContainer, @NonNull ImageView ivRechargeIcon,
      @NonNull LinearLayout llPriceContent, @NonNull TextView tvGoldValue,
      @NonNull TextView tvProductDesc, @NonNull TextView tvProductValueDesc,
      @NonNull RelativeLayout vRoot) {
    this.rootView = rootView;
    this.flDiamondContainer = flDiamondContainer;
    this.ivRechargeIcon = ivRechargeIcon;
    this.llPriceContent = llPriceContent;
    this.tvGoldValue = tvGoldValue;
    this.tvProductDesc = tvProductDesc;
    this.tvProductValueDesc = tvProductValueDesc;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the view
    // stays detached until addView below.
    View root = inflater.inflate(R.layout.item_pay_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayProductBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID, which is reported in the exception.
    int id;
    // Lookups run in the same order as the constructor arguments. For example, if both
    // tv_gold_value and v_root are missing, the search stops at tv_gold_value and only that ID
    // appears in the message.
    missingId: {
      // findViewById is generic, so each result is cast to the declared type; a view with this ID
      // but of another class fails with ClassCastException.
      BottomLineFrameLayout flDiamondContainer = rootView.findViewById(R.id.fl_diamond_container);
      if (flDiamondContainer == null) {
        id = R.id.fl_diamond_container;
        break missingId;
      }
      ImageView ivRechargeIcon = rootView.findViewById(R.id.iv_recharge_icon);
      if (ivRechargeIcon == null) {
        id = R.id.iv_recharge_icon;
        break missingId;
      }
      LinearLayout llPriceContent = rootView.findViewById(R.id.ll_price_content);
      if (llPriceContent == null) {
        id = R.id.ll_price_content;
        break missingId;
      }
      TextView tvGoldValue = rootView.findViewById(R.id.tv_gold_value);
      if (tvGoldValue == null) {
        id = R.id.tv_gold_value;
        break missingId;
      }
      TextView tvProductDesc = rootView.findViewById(R.id.tv_product_desc);
      if (tvProductDesc == null) {
        id = R.id.tv_product_desc;
        break missingId;
      }
      TextView tvProductValueDesc = rootView.findViewById(R.id.tv_product_value_desc);
      if (tvProductValueDesc == null) {
        id = R.id.tv_product_value_desc;
        break missingId;
      }
      RelativeLayout vRoot = rootView.findViewById(R.id.v_root);
      if (vRoot == null) {
        id = R.id.v_root;
        break missingId;
      }
      return new ItemPayProductBinding((FrameLayout) rootView, flDiamondContainer, ivRechargeIcon,
          llPriceContent, tvGoldValue, tvProductDesc, tvProductValueDesc, vRoot);
    }
    // Reached only through a break, so id is always set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
