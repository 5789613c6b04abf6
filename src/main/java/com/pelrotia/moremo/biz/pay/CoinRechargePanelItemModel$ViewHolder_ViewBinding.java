/*
 * Finds the price container and description text of a panel product row by ID and assigns them to
 * its view holder; unbind releases both fields again.
 */
package com.pelrotia.moremo.biz.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.moremo.R;

public class CoinRechargePanelItemModel$ViewHolder_ViewBinding implements Unbinder {
    public CoinRechargePanelItemModel.ViewHolder target;

    @UiThread
    public CoinRechargePanelItemModel$ViewHolder_ViewBinding(CoinRechargePanelItemModel.ViewHolder target, View source) {
        this.target = target;

        // Throws if either view is absent or not the expected class, with the field name in the
        // error.
        target.priceBoxLl = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'priceBoxLl'", LinearLayout.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'descTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinRechargePanelItemModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any repeated unbind throw.
        this.target = null;

        target.priceBoxLl = null;
        target.descTv = null;
    }
}
