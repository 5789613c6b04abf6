/*
 * Wires RechargeDialogModel.ViewHolder fields to views found under an item view and clears them
 * again. ButterKnife.bind in the holder's constructor finds this class by the holder's class name
 * plus _ViewBinding.
 */
package com.pelrotia.moremo.biz.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;

import butterknife.internal.Utils;

public class RechargeDialogModel$ViewHolder_ViewBinding implements Unbinder {

  public RechargeDialogModel.ViewHolder holder;

  @UiThread
  public RechargeDialogModel$ViewHolder_ViewBinding(RechargeDialogModel.ViewHolder holder,
      View source) {
    this.holder = holder;
    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    holder.ivTipBg = Utils.findRequiredViewAsType(source, R.id.iv_tip_bg, "field 'ivTipBg'", ImageView.class);
    holder.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_recharge_icon, "field 'ivIcon'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RechargeDialogModel.ViewHolder holder = this.holder;
    // A second unbind throws rather than passing quietly, because the first one already set holder
    // to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.ivTipBg = null;
    holder.tipTv = null;
    holder.ivIcon = null;
  }
}
