/*
 * Gives typed, final references to the views of the fragment_recharge layout, so callers don't
 * repeat id lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each required child by id in a fixed order and calls the private constructor only when
 * all of them are found. If a lookup fails, bind throws a NullPointerException naming the first
 * missing resource, so a layout edit that drops or renames an id fails at bind time. Callers reach
 * the root through getRoot, and no field changes after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

/**
 * Implementing ViewBinding lets shared code fetch the root through getRoot without knowing this
 * concrete type; instances come only from bind, so every public field is non-null.
 */
public final class FragmentRechargeBinding implements ViewBinding {
  /**
   * The layout's root, kept private and returned by getRoot; bind casts it to LinearLayout, so a
   * root of any other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRechargeTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final ImageView ivGoldDesc;

  @NonNull
  public final ImageView ivPayCampaign;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llGoldCampaignDesc;

  @NonNull
  public final LinearLayout llGoldDesc;

  @NonNull
  public final LinearLayout llItemsAll;

  /**
   * Same object as rootView; bind takes it from the root itself instead of searching for a child,
   * so it can never trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlPayNormalRoot;

  @NonNull
  public final RecyclerView rlvPayProduct;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvChargeAll;

  @NonNull
  public final TextView tvChargeDesc;

  @NonNull
  public final TextView tvGoldDesc;

  @NonNull
  public final TextView tvPayCampaign;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPaySubtitle;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final ShadowCornerButton tvPayWithAlipay;

  @NonNull
  public final ShadowCornerButton tvPayWithWx;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null; adding
   * a view means changing this signature, the fields and bind together.
   */
  private FragmentRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRechargeTitle, @NonNull ImageView ivClose, @NonNull ImageView ivDesc,
      @NonNull ImageView ivGoldDesc, @NonNull ImageView ivPayCampaign,
      @NonNull LinearLayout llBalance, @NonNull LinearLayout llGoldCampaignDesc,
      @NonNull LinearLayout llGoldDesc, @NonNull LinearLayout llItemsAll,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlPayNormalRoot,
      @NonNull RecyclerView rlvPayProduct, @NonNull TextView tvBalance,
      @NonNull TextView tvChargeAll, @NonNull TextView tvChargeDesc, @NonNull TextView tvGoldDesc,
      @NonNull TextView tvPayCampaign, @NonNull TextView tvPayMoney,
      @NonNull TextView tvPaySubtitle, @NonNull TextView tvPayTitle,
      @NonNull ShadowCornerButton tvPayWithAlipay, @NonNull ShadowCornerButton tvPayWithWx) {
    this.rootView = rootView;
    this.flRechargeTitle = flRechargeTitle;
    this.ivClose = ivClose;
    this.ivDesc = ivDesc;
    this.ivGoldDesc = ivGoldDesc;
    this.ivPayCampaign = ivPayCampaign;
    this.llBalance = llBalance;
    this.llGoldCampaignDesc = llGoldCampaignDesc;
    this.llGoldDesc = llGoldDesc;
    this.llItemsAll = llItemsAll;
    this.llRoot = llRoot;
    this.rlPayNormalRoot = rlPayNormalRoot;
    this.rlvPayProduct = rlvPayProduct;
    this.tvBalance = tvBalance;
    this.tvChargeAll = tvChargeAll;
    this.tvChargeDesc = tvChargeDesc;
    this.tvGoldDesc = tvGoldDesc;
    this.tvPayCampaign = tvPayCampaign;
    this.tvPayMoney = tvPayMoney;
    this.tvPaySubtitle = tvPaySubtitle;
    this.tvPayTitle = tvPayTitle;
    this.tvPayWithAlipay = tvPayWithAlipay;
    this.tvPayWithWx = tvPayWithWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree comes back unattached; with no parent the
    // inflater builds no LayoutParams from the root's layout_ attributes, so those are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams suited to it; inflating
    // with true would return the parent instead of the layout root that bind needs, so attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null despite its annotation; a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the resource that
    // wasn't found. For example, if fl_recharge_title is found but iv_close is absent, the block
    // exits with id equal to R.id.iv_close, and the error below names that resource. Only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.fl_recharge_title;
      // findViewById searches the root and its descendants and takes its return type from the
      // variable, so a view with this id but a different class throws ClassCastException here
      // instead of taking the missing-id path.
      FrameLayout flRechargeTitle = rootView.findViewById(id);
      if (flRechargeTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_desc;
      ImageView ivDesc = rootView.findViewById(id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.iv_gold_desc;
      ImageView ivGoldDesc = rootView.findViewById(id);
      if (ivGoldDesc == null) {
        break missingId;
      }

      id = R.id.iv_pay_campaign;
      ImageView ivPayCampaign = rootView.findViewById(id);
      if (ivPayCampaign == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = rootView.findViewById(id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.ll_gold_campaign_desc;
      LinearLayout llGoldCampaignDesc = rootView.findViewById(id);
      if (llGoldCampaignDesc == null) {
        break missingId;
      }

      id = R.id.ll_gold_desc;
      LinearLayout llGoldDesc = rootView.findViewById(id);
      if (llGoldDesc == null) {
        break missingId;
      }

      id = R.id.ll_items_all;
      LinearLayout llItemsAll = rootView.findViewById(id);
      if (llItemsAll == null) {
        break missingId;
      }

      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_pay_normal_root;
      RelativeLayout rlPayNormalRoot = rootView.findViewById(id);
      if (rlPayNormalRoot == null) {
        break missingId;
      }

      id = R.id.rlv_pay_product;
      RecyclerView rlvPayProduct = rootView.findViewById(id);
      if (rlvPayProduct == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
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

      id = R.id.tv_gold_desc;
      TextView tvGoldDesc = rootView.findViewById(id);
      if (tvGoldDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_campaign;
      TextView tvPayCampaign = rootView.findViewById(id);
      if (tvPayCampaign == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_subtitle;
      TextView tvPaySubtitle = rootView.findViewById(id);
      if (tvPaySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = rootView.findViewById(id);
      if (tvPayTitle == null) {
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

      return new FragmentRechargeBinding((LinearLayout) rootView, flRechargeTitle, ivClose, ivDesc,
          ivGoldDesc, ivPayCampaign, llBalance, llGoldCampaignDesc, llGoldDesc, llItemsAll, llRoot,
          rlPayNormalRoot, rlvPayProduct, tvBalance, tvChargeAll, tvChargeDesc, tvGoldDesc,
          tvPayCampaign, tvPayMoney, tvPaySubtitle, tvPayTitle, tvPayWithAlipay, tvPayWithWx);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message, and itself throws Resources.NotFoundException for an
    // id these resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
