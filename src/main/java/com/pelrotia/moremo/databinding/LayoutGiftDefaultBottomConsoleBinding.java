/*
 * Gives typed access to the bottom console layout: a RelativeLayout root plus six child views kept
 * as final fields. Both inflate overloads build the view tree from the layout resource and pass it
 * to bind. bind looks up each child by ID in a fixed order and constructs the instance only when
 * every lookup succeeds. Otherwise it throws, so a caller never holds a binding with a null view.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.view.SimplePageIndicator;
import com.pelrotia.moremo.R;

public final class LayoutGiftDefaultBottomConsoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final SimplePageIndicator giftBottomIndicator;

  @NonNull
  public final RelativeLayout layoutOptionsContainer;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvRecharge;

  private LayoutGiftDefaultBottomConsoleBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerBottom, @NonNull SimplePageIndicator giftBottomIndicator,
      @NonNull RelativeLayout layoutOptionsContainer, @NonNull LinearLayout llCoin,
      @NonNull TextView tvBalance, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.giftBottomIndicator = giftBottomIndicator;
    this.layoutOptionsContainer = layoutOptionsContainer;
    this.llCoin = llCoin;
    this.tvBalance = tvBalance;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftDefaultBottomConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftDefaultBottomConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is used only to build the root's layout
    // params, and attaching happens through addView below, which throws a NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_gift_default_bottom_console, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftDefaultBottomConsoleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the first missing ID. For
    // example, if the divider and indicator are found but the options container is not, the
    // exception names layout_options_container.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.gift_bottom_indicator;
      SimplePageIndicator giftBottomIndicator = rootView.findViewById(id);
      if (giftBottomIndicator == null) {
        break missingId;
      }

      id = R.id.layout_options_container;
      RelativeLayout layoutOptionsContainer = rootView.findViewById(id);
      if (layoutOptionsContainer == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = rootView.findViewById(id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutGiftDefaultBottomConsoleBinding((RelativeLayout) rootView, dividerBottom,
          giftBottomIndicator, layoutOptionsContainer, llCoin, tvBalance, tvRecharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
