/*
 * Binds the recharge coin dialog layout, a FrameLayout root, to sixteen public final view fields:
 * fifteen children found by ID plus llRoot, which is the root itself. The children are a
 * FrameLayout, three ImageViews, two LinearLayouts, a RecyclerView, five TextViews, two
 * ShadowCornerButtons and a ViewFlipper. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the children in a fixed order and stops at the first missing one;
 * otherwise it builds the instance through the private constructor, so the fields never change
 * afterwards.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class DialogRechargeCoinBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as llRoot, so both refer to one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDanmu;

  @NonNull
  public final ImageView ivCampaigns;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llCampaignsRoot;

  @NonNull
  public final LinearLayout llItemsAll;

  /**
   * Not a separate child: bind assigns it the root view, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout llRoot;

  @NonNull
  public final RecyclerView rlvPayProduct;

  @NonNull
  public final TextView tvChargeAll;

  @NonNull
  public final TextView tvChargeDesc;

  @NonNull
  public final TextView tvChargeTips;

  @NonNull
  public final TextView tvDanmu1;

  @NonNull
  public final TextView tvDanmu2;

  @NonNull
  public final ShadowCornerButton tvPayWithAlipay;

  @NonNull
  public final ShadowCornerButton tvPayWithWx;

  @NonNull
  public final ViewFlipper vflCampaign;

  /**
   * Private, with seventeen parameters; argument order must match the call in bind, where several
   * neighbouring parameters share a type, so a swap would still compile.
   */
  private DialogRechargeCoinBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDanmu,
      @NonNull ImageView ivCampaigns, @NonNull ImageView ivClose, @NonNull ImageView ivTop,
      @NonNull LinearLayout llCampaignsRoot, @NonNull LinearLayout llItemsAll,
      @NonNull FrameLayout llRoot, @NonNull RecyclerView rlvPayProduct,
      @NonNull TextView tvChargeAll, @NonNull TextView tvChargeDesc, @NonNull TextView tvChargeTips,
      @NonNull TextView tvDanmu1, @NonNull TextView tvDanmu2,
      @NonNull ShadowCornerButton tvPayWithAlipay, @NonNull ShadowCornerButton tvPayWithWx,
      @NonNull ViewFlipper vflCampaign) {
    this.rootView = rootView;
    this.flDanmu = flDanmu;
    this.ivCampaigns = ivCampaigns;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.llCampaignsRoot = llCampaignsRoot;
    this.llItemsAll = llItemsAll;
    this.llRoot = llRoot;
    this.rlvPayProduct = rlvPayProduct;
    this.tvChargeAll = tvChargeAll;
    this.tvChargeDesc = tvChargeDesc;
    this.tvChargeTips = tvChargeTips;
    this.tvDanmu1 = tvDanmu1;
    this.tvDanmu2 = tvDanmu2;
    this.tvPayWithAlipay = tvPayWithAlipay;
    this.tvPayWithWx = tvPayWithWx;
    this.vflCampaign = vflCampaign;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and addView attaches
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_recharge_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the ID before searching, so on a break id names the first absent child; if
    // fl_danmu exists but iv_campaigns does not, id is R.id.iv_campaigns and no later view is
    // looked up.
    missingId: {
      id = R.id.fl_danmu;
      FrameLayout flDanmu = rootView.findViewById(id);
      if (flDanmu == null) {
        break missingId;
      }

      id = R.id.iv_campaigns;
      ImageView ivCampaigns = rootView.findViewById(id);
      if (ivCampaigns == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_campaigns_root;
      LinearLayout llCampaignsRoot = rootView.findViewById(id);
      if (llCampaignsRoot == null) {
        break missingId;
      }

      id = R.id.ll_items_all;
      LinearLayout llItemsAll = rootView.findViewById(id);
      if (llItemsAll == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so id keeps its last value and this
      // step cannot break; it throws ClassCastException if the root is not a FrameLayout.
      FrameLayout llRoot = (FrameLayout) rootView;

      id = R.id.rlv_pay_product;
      RecyclerView rlvPayProduct = rootView.findViewById(id);
      if (rlvPayProduct == null) {
        break missingId;
      }

      id = R.id.tv_charge_all;
      TextView tvChargeAll = rootView.findViewById(id);
      if (tvChargeAll == null) {
        break missingId;
      }

      id = R.id.tv_charge_desc;
      TextView tvChargeDesc = rootView.findViewById(id);
      if (tvChargeDesc == null) {
        break missingId;
      }

      id = R.id.tv_charge_tips;
      TextView tvChargeTips = rootView.findViewById(id);
      if (tvChargeTips == null) {
        break missingId;
      }

      id = R.id.tv_danmu1;
      TextView tvDanmu1 = rootView.findViewById(id);
      if (tvDanmu1 == null) {
        break missingId;
      }

      id = R.id.tv_danmu2;
      TextView tvDanmu2 = rootView.findViewById(id);
      if (tvDanmu2 == null) {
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

      id = R.id.vfl_campaign;
      ViewFlipper vflCampaign = rootView.findViewById(id);
      if (vflCampaign == null) {
        break missingId;
      }

      // All fifteen lookups succeeded; the root is cast again for rootView, the same object as
      // llRoot.
      return new DialogRechargeCoinBinding((FrameLayout) rootView, flDanmu, ivCampaigns, ivClose,
          ivTop, llCampaignsRoot, llItemsAll, llRoot, rlvPayProduct, tvChargeAll, tvChargeDesc,
          tvChargeTips, tvDanmu1, tvDanmu2, tvPayWithAlipay, tvPayWithWx, vflCampaign);
    }
    // Reached only by a break; the message uses the resource name of id, so only the first missing
    // view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
