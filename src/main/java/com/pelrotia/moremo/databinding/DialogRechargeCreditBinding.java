/*
 * Wraps the inflated recharge-credit dialog layout and holds direct references to its root and to
 * each child view it looks up, so callers need no repeated searches. The two inflate overloads
 * both end in bind, and a caller that already has an inflated root can call bind directly. bind
 * looks up every required id in a fixed order. It then either builds an immutable binding or
 * throws an exception that names the first id it could not find. The root must be a FrameLayout,
 * and llRoot and getRoot return that same object.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class DialogRechargeCreditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etExchangeAmount;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llExchange;

  @NonNull
  public final LinearLayout llRecharge;

  /**
   * bind never looks this field up by id: it gets the root view cast to FrameLayout, so it is
   * always the same object as rootView.
   */
  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final RecyclerView rlvPayProduct;

  @NonNull
  public final TextView tvChargeHint;

  @NonNull
  public final TextView tvChargeTips;

  @NonNull
  public final TextView tvCreditBalance;

  @NonNull
  public final ShadowCornerButton tvExchange;

  @NonNull
  public final ShadowCornerButton tvPayWithAlipay;

  @NonNull
  public final ShadowCornerButton tvPayWithWx;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * each argument is non-null. All fields are final and set once here.
   */
  private DialogRechargeCreditBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etExchangeAmount, @NonNull ImageView ivClose,
      @NonNull LinearLayout llExchange, @NonNull LinearLayout llRecharge,
      @NonNull FrameLayout llRoot, @NonNull RecyclerView rlvPayProduct,
      @NonNull TextView tvChargeHint, @NonNull TextView tvChargeTips,
      @NonNull TextView tvCreditBalance, @NonNull ShadowCornerButton tvExchange,
      @NonNull ShadowCornerButton tvPayWithAlipay, @NonNull ShadowCornerButton tvPayWithWx,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etExchangeAmount = etExchangeAmount;
    this.ivClose = ivClose;
    this.llExchange = llExchange;
    this.llRecharge = llRecharge;
    this.llRoot = llRoot;
    this.rlvPayProduct = rlvPayProduct;
    this.tvChargeHint = tvChargeHint;
    this.tvChargeTips = tvChargeTips;
    this.tvCreditBalance = tvCreditBalance;
    this.tvExchange = tvExchange;
    this.tvPayWithAlipay = tvPayWithAlipay;
    this.tvPayWithWx = tvPayWithWx;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the top-level FrameLayout, which is the view to install as the dialog's or
    // container's content.
    return rootView;
  }

  @NonNull
  public static DialogRechargeCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the layout
    // attributes on the root element are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root. Passing false keeps
    // inflate returning the layout's own root rather than the parent, which is the view bind has
    // to receive.
    View root = inflater.inflate(R.layout.dialog_recharge_credit, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeCreditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block, skips the return and falls through to the
    // error path below. Only the first missing id is reported, and later ids are never checked.
    missingId: {
      id = R.id.et_exchange_amount;
      // findViewById searches rootView and all its descendants, so a view anywhere in the tree
      // with this id satisfies the lookup.
      EditText etExchangeAmount = rootView.findViewById(id);
      if (etExchangeAmount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_exchange;
      LinearLayout llExchange = rootView.findViewById(id);
      if (llExchange == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = rootView.findViewById(id);
      if (llRecharge == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException before the remaining
      // lookups run.
      FrameLayout llRoot = (FrameLayout) rootView;

      id = R.id.rlv_pay_product;
      RecyclerView rlvPayProduct = rootView.findViewById(id);
      if (rlvPayProduct == null) {
        break missingId;
      }

      id = R.id.tv_charge_hint;
      TextView tvChargeHint = rootView.findViewById(id);
      if (tvChargeHint == null) {
        break missingId;
      }

      id = R.id.tv_charge_tips;
      TextView tvChargeTips = rootView.findViewById(id);
      if (tvChargeTips == null) {
        break missingId;
      }

      id = R.id.tv_credit_balance;
      TextView tvCreditBalance = rootView.findViewById(id);
      if (tvCreditBalance == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      // The type is inferred from the assignment, so a view with this id but a different class
      // throws ClassCastException instead of reaching the missing-id path.
      ShadowCornerButton tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_pay_with_alipay;
      ShadowCornerButton tvPayWithAlipay = rootView.findViewById(id);
      if (tvPayWithAlipay == null) {
        break missingId;
      }

      id = R.id.tv_pay_with_wx;
      ShadowCornerButton tvPayWithWx = rootView.findViewById(id);
      if (tvPayWithWx == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRechargeCreditBinding((FrameLayout) rootView, etExchangeAmount, ivClose,
          llExchange, llRecharge, llRoot, rlvPayProduct, tvChargeHint, tvChargeTips,
          tvCreditBalance, tvExchange, tvPayWithAlipay, tvPayWithWx, tvTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // an entry such as tv_title rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every field is required, so a layout without any one of these ids yields no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
