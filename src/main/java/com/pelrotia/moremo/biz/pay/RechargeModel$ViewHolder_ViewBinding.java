/*
 * Binds the views of one recharge product row into a RechargeModel.ViewHolder, looking each one up
 * by id in the source view; ButterKnife's required lookup throws if a view is absent or has the
 * wrong type. The constructor fills the holder's fields, and unbind later nulls them and clears
 * target, so each binding can be unbound only once.
 */
package com.pelrotia.moremo.biz.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.BottomLineFrameLayout;

import butterknife.internal.Utils;

public class RechargeModel$ViewHolder_ViewBinding implements Unbinder {
  public RechargeModel.ViewHolder target;

  @UiThread
  public RechargeModel$ViewHolder_ViewBinding(RechargeModel.ViewHolder target, View source) {
    this.target = target;

    target.tvGoldValue = Utils.findRequiredViewAsType(source, R.id.tv_gold_value, "field 'tvGoldValue'", TextView.class);
    // The looked-up frame is not stored, so this call only requires that the layout contains it
    // with that type.
    Utils.findRequiredViewAsType(source, R.id.fl_diamond_container, "field 'flDiamondContainer'", BottomLineFrameLayout.class);
    target.tvProductValueDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_value_desc, "field 'tvProductValueDesc'", TextView.class);
    target.rlPayProductRoot = Utils.findRequiredViewAsType(source, R.id.rl_pay_product_root, "field 'rlPayProductRoot'", RelativeLayout.class);
    target.priceBoxLl = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'priceBoxLl'", LinearLayout.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeModel.ViewHolder target = this.target;
    // A second unbind finds target already nulled by the first and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoldValue = null;
    target.tvProductValueDesc = null;
    target.rlPayProductRoot = null;
    target.priceBoxLl = null;
    target.descTv = null;
  }
}
