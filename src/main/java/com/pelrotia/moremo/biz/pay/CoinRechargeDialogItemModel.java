/*
 * Backs one product row in a recharge dialog by supplying the row layout and a holder factory. On
 * each bind it lets the parent fill the common fields, then shows or hides a tip label and its
 * background image from the inherited extra values. The holder's constructor binds its view
 * fields, and bindData needs those fields bound before it can touch them.
 */
package com.pelrotia.moremo.biz.pay;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.pay.bean.RechargeItem;

import image.glide.ImageLoader2;
import app.pay.recharge.ProductItemModel;
import app.util3.StringUtils;
import app.recycler.adapter.ItemAdapter;
import app.session.util.CollectionUtils;

public class CoinRechargeDialogItemModel extends ProductItemModel<CoinRechargeDialogItemModel.ViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_recharge_dialog;
    }

    public CoinRechargeDialogItemModel(RechargeItem item) {
        super(item);
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        super.bindData(holder);
        if (item == null) return;
        // The tip block appears only when extra is non-empty and has a non-empty "tip". Otherwise
        // both tip views are hidden, which also resets a recycled row that showed a tip before; a
        // "bgUrl" alone never shows the background.
        if (!CollectionUtils.isEmpty(extra) && !StringUtils.isEmpty(extra.get("tip"))) {
            holder.tipTv.setText(extra.get("tip"));
            if (!StringUtils.isEmpty(extra.get("textColor"))) {
                // Color.parseColor throws IllegalArgumentException if textColor is not a colour
                // string it can parse.
                holder.tipTv.setTextColor(Color.parseColor(extra.get("textColor")));
            }
            holder.tipTv.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(extra.get("bgUrl"))) {
                ImageLoader2.load(holder.ivTipBg, extra.get("bgUrl"));
                holder.ivTipBg.setVisibility(View.VISIBLE);
            } else {
                holder.ivTipBg.setVisibility(View.GONE);
            }
        } else {
            holder.tipTv.setVisibility(View.GONE);
            holder.ivTipBg.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends ProductItemModel.ViewHolder {

        @BindView(R.id.iv_tip_bg)
        public ImageView ivTipBg;
        @BindView(R.id.tv_tip)
        public TextView tipTv;
        @BindView(R.id.iv_recharge_icon)
        public ImageView ivIcon;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
