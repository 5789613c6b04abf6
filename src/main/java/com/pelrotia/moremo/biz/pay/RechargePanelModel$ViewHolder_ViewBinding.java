/*
 * Connects RechargePanelModel.ViewHolder's price box and description fields to views found in
 * source, and nulls them on unbind. ButterKnife.bind in the holder's constructor reaches this
 * class by name.
 */
package com.pelrotia.moremo.biz.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;

import butterknife.internal.Utils;

public class RechargePanelModel$ViewHolder_ViewBinding implements Unbinder {

  public RechargePanelModel.ViewHolder holder;

  @UiThread
  public RechargePanelModel$ViewHolder_ViewBinding(RechargePanelModel.ViewHolder holder,
      View source) {
    this.holder = holder;
    // findRequiredViewAsType throws when ll_price_content or tv_product_desc is absent or has a
    // different type.
    holder.priceBoxLl = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'priceBoxLl'", LinearLayout.class);
    holder.descTv = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'descTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RechargePanelModel.ViewHolder holder = this.holder;
    // Only one unbind is allowed; a second call sees a null holder and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.priceBoxLl = null;
    holder.descTv = null;
  }
}
