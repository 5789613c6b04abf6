/*
 * Renders one recharge option in the dialog list. The base ProductItemModel binds the shared
 * product views, then bindData shows an optional tip from the extra map, coloured by textColor and
 * backed by the image at bgUrl. The adapter builds holders with getViewHolderCreator and inflates
 * getLayoutRes.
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

import app.recycler.adapter.ItemAdapter;
import app.session.util.CollectionUtils;
import app.util3.StringUtils;
import app.pay.recharge.ProductItemModel;
import image.glide.ImageLoader2;

public class RechargeDialogModel extends ProductItemModel<RechargeDialogModel.ViewHolder> {

    public RechargeDialogModel(RechargeItem item) {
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
        if (item == null) {
            return;
        }
        // A missing map or an empty tip hides both the text and its background and skips the other
        // keys. Hiding them here matters because a recycled holder may still show the tip of a
        // previous item.
        if (CollectionUtils.isEmpty(extra) || StringUtils.isEmpty(extra.get("tip"))) {
            holder.tipTv.setVisibility(View.GONE);
            holder.ivTipBg.setVisibility(View.GONE);
            return;
        }

        holder.tipTv.setText(extra.get("tip"));
        if (!StringUtils.isEmpty(extra.get("textColor"))) {
            // textColor must be a string that Color.parseColor accepts, such as "#FF8800"; it
            // throws on anything else.
            holder.tipTv.setTextColor(Color.parseColor(extra.get("textColor")));
        }
        holder.tipTv.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(extra.get("bgUrl"))) {
            ImageLoader2.load(holder.ivTipBg, extra.get("bgUrl"));
            holder.ivTipBg.setVisibility(View.VISIBLE);
        } else {
            holder.ivTipBg.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recharge_dialog;
    }

    public static class ViewHolder extends ProductItemModel.ViewHolder {
        @BindView(R.id.iv_tip_bg)
        public ImageView ivTipBg;
        @BindView(R.id.tv_tip)
        public TextView tipTv;
        @BindView(R.id.iv_recharge_icon)
        public ImageView ivIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
