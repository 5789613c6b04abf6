/*
 * Looks up three child views of a dialog item row by ID and stores them on its view holder; unbind
 * later clears those fields so the holder stops holding the views.
 */
package com.pelrotia.moremo.biz.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.moremo.R;

public class CoinRechargeDialogItemModel$ViewHolder_ViewBinding implements Unbinder {
    public CoinRechargeDialogItemModel.ViewHolder target;

    @UiThread
    public CoinRechargeDialogItemModel$ViewHolder_ViewBinding(CoinRechargeDialogItemModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view is another type, naming the field in
        // the message.
        target.ivTipBg = Utils.findRequiredViewAsType(source, R.id.iv_tip_bg, "field 'ivTipBg'", ImageView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_recharge_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinRechargeDialogItemModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call hits the check above and throws.
        this.target = null;

        target.ivTipBg = null;
        target.tipTv = null;
        target.ivIcon = null;
    }
}
