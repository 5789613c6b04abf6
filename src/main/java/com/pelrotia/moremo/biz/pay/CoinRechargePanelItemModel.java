/*
 * Backs one product row in a recharge panel by supplying the layout and holder factory. Each bind
 * lets the parent fill common data, then shows the item's name as a description when there is one
 * and sets the price box's bottom margin to match.
 */
package com.pelrotia.moremo.biz.pay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.pay.bean.RechargeItem;

import app.pay.recharge.ProductItemModel;
import app.util3.StringUtils;
import app.recycler.adapter.ItemAdapter;
import app.session.util.ScreenUtils;

public class CoinRechargePanelItemModel extends ProductItemModel<CoinRechargePanelItemModel.ViewHolder> {
    @Override
    public int getLayoutRes() {
        return R.layout.item_pay_product;
    }

    public CoinRechargePanelItemModel(RechargeItem item) {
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

        // The cast requires the price box to carry FrameLayout layout params, otherwise it throws
        // ClassCastException; the margin is changed on the params object the view already holds.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)
                holder.priceBoxLl.getLayoutParams();
        // A name shows the description and leaves more room under the price box (getPixels(14f));
        // no name hides it and uses getPixels(8f).
        if (!StringUtils.isEmpty(item.name)) {
            holder.descTv.setText(item.name);
            holder.descTv.setVisibility(View.VISIBLE);
            lp.bottomMargin = ScreenUtils.getPixels(14f);
        } else {
            holder.descTv.setVisibility(View.GONE);
            lp.bottomMargin = ScreenUtils.getPixels(8f);
        }
    }

    public static class ViewHolder extends ProductItemModel.ViewHolder {

        @BindView(R.id.ll_price_content)
        public LinearLayout priceBoxLl;

        @BindView(R.id.tv_product_desc)
        public TextView descTv;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
