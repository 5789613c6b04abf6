/*
 * Binds the item_score_goods layout, rooted in a CardView, to four typed child views. Inflate
 * builds the tree and calls bind on its root; bind finds each view by ID and either returns a
 * filled holder or throws on the first view it cannot find.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemScoreGoodsBinding implements ViewBinding {
  /**
   * Held so getRoot can return it typed as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvGoods;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private ItemScoreGoodsBinding(@NonNull CardView rootView, @NonNull ImageView ivGoods,
      @NonNull TextView tvCost, @NonNull TextView tvExchange, @NonNull TextView tvGoods) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tvCost = tvCost;
    this.tvExchange = tvExchange;
    this.tvGoods = tvGoods;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScoreGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent supplies layout params only; the view is added just
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_score_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the missing view: if iv_goods and
    // tv_cost are found but tv_exchange is not, the message names tv_exchange.
    missingId: {
      id = R.id.iv_goods;
      ImageView ivGoods = rootView.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = rootView.findViewById(id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_goods;
      TextView tvGoods = rootView.findViewById(id);
      if (tvGoods == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a CardView.
      return new ItemScoreGoodsBinding((CardView) rootView, ivGoods, tvCost, tvExchange, tvGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
