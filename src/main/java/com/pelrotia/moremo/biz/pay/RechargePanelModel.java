/*
 * Renders one product card in the recharge panel list. After the base class binds the shared
 * views, bindData shows the item's name as a description line when there is one and sets the price
 * box's bottom margin to match. The list adapter uses item_pay_product and the holder creator.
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

import app.recycler.adapter.ItemAdapter;
import app.session.util.ScreenUtils;
import app.util3.StringUtils;
import app.pay.recharge.ProductItemModel;

public class RechargePanelModel extends ProductItemModel<RechargePanelModel.ViewHolder> {

    public RechargePanelModel(RechargeItem item){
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
        // The cast requires the price box's parent in item_pay_product to be a FrameLayout; any
        // other parent throws ClassCastException. The margin is changed on this params object in
        // place.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.priceBoxLl.getLayoutParams();

        // Both branches set visibility and margin, so a recycled holder keeps nothing from its
        // previous item. With no name the box gets the margin from getPixels(8f); with a name it
        // gets the larger one from 14f.
        if (StringUtils.isEmpty(item.name)) {
            holder.descTv.setVisibility(View.GONE);
            layoutParams.bottomMargin = ScreenUtils.getPixels(8f);
        } else {
            holder.descTv.setText(item.name);
            holder.descTv.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = ScreenUtils.getPixels(14f);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_pay_product;
    }

    public static class ViewHolder extends ProductItemModel.ViewHolder{
        @BindView(R.id.ll_price_content)
        public LinearLayout priceBoxLl;
        @BindView(R.id.tv_product_desc)
        public TextView descTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
