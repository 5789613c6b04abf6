/*
 * Wraps one RechargeItem as a recycler list row drawn from the item_pay_product layout. The
 * constructor parses the item's extra JSON into a string map once. The adapter builds a ViewHolder
 * through getViewHolderCreator, whose constructor binds the views, and then calls bindData to fill
 * them. bindData picks the selected or normal style from isDefault, formats the coin amount and
 * price, and shows or hides the name line while adjusting the price box's bottom margin to match.
 */
package com.pelrotia.moremo.biz.pay;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.pay.bean.RechargeItem;

import com.alibaba.fastjson.TypeReference;
import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.session.util.CollectionUtils;
import app.session.util.JsonUtils;
import app.session.util.NumberUtils;
import f.k.s.f.UIUtils;
import app.util3.StringUtils;

import java.util.Map;

public class RechargeModel extends BaseItem<RechargeModel.ViewHolder> {

    public final RechargeItem item;
    public final Map<String, String> extraMap;

    public RechargeModel(RechargeItem item) {
        this.item = item;
        // item.extra is read here, so a null item throws in the constructor before bindData's null
        // check is ever reached.
        extraMap = JsonUtils.fromJson(item.extra, new TypeReference<Map<String, String>>() {
        }.getType());
    }

    public RechargeItem getData() {
        return item;
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<RechargeModel.ViewHolder> getViewHolderCreator() {
        return RechargeModel.ViewHolder::new;
    }

    /**
     * Switches three things together between the selected and normal looks: the row background,
     * the price tag background, and the price text colour (white when selected).
     */
    public void payProductSelect(ViewHolder holder, boolean isSelect) {
        holder.rlPayProductRoot.setBackgroundResource(isSelect ? R.drawable.bg_pay_product_selected : R.drawable.bg_pay_product_normal);
        holder.tvProductValueDesc.setBackgroundResource(isSelect ? R.drawable.bg_pay_product_value_selected : R.drawable.bg_pay_product_value_normal);
        holder.tvProductValueDesc.setTextColor(isSelect ? UIUtils.getColor(R.color.white) : UIUtils.getColor(R.color.text_pay_value_normal));
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        super.bindData(holder);
        if (item == null) {
            return;
        }
        // Only isDefault == 1 draws the row as selected; any other value draws the normal style.
        payProductSelect(holder, item.isDefault == 1);
        // For 10000 and up, the formatter's text must contain 万, because the 14px span runs from
        // the last 万 to the end of the text. For example, in a four-character text with 万 at index
        // 3, only that last character shrinks. Without 万, lastIndexOf gives -1 and setSpan rejects
        // the negative start.
        if (item.coin >= 10000) {
            String coin = NumberUtils.getFormatNumber(item.coin);
            SpannableStringBuilder coinStyled = new SpannableStringBuilder(coin);
            coinStyled.setSpan(
                    new AbsoluteSizeSpan(UIUtils.getPixels(14)),
                    coin.lastIndexOf("万"),
                    coin.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            holder.tvGoldValue.setText(coinStyled);
        } else {
            holder.tvGoldValue.setText(NumberUtils.getFormatNumber(item.coin));
        }
        // The price is shown with two decimals and a 元 suffix, so a price of 6 becomes "6.00元".
        holder.tvProductValueDesc.setText(String.format("%.2f元", item.price));

        if (!CollectionUtils.isEmpty(extraMap)) {
            StringUtils.isEmpty(extraMap.get(""));
        }
        // The cast requires the price box's parent in the layout to be a FrameLayout. The margin
        // below is changed on this existing params object.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.priceBoxLl.getLayoutParams();
        if (!StringUtils.isEmpty(item.name)) {
            holder.descTv.setText(item.name);
            holder.descTv.setVisibility(View.VISIBLE);
            // Each visibility change is also passed to VdsAgent with the same value, so the two
            // calls must stay paired.
            VdsAgent.onSetViewVisibility(holder.descTv, View.VISIBLE);
            // A visible name line gets a 14 margin and a hidden one gets 8, each converted to
            // pixels by UIUtils.
            lp.bottomMargin = UIUtils.getPixels(14F);
        } else {
            holder.descTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.descTv, View.GONE);
            lp.bottomMargin = UIUtils.getPixels(8F);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_pay_product;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_gold_value)
        public TextView tvGoldValue;
        @BindView(R.id.tv_product_value_desc)
        public TextView tvProductValueDesc;
        @BindView(R.id.rl_pay_product_root)
        public RelativeLayout rlPayProductRoot;
        @BindView(R.id.ll_price_content)
        public LinearLayout priceBoxLl;
        @BindView(R.id.tv_product_desc)
        public TextView descTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must happen here, because bindData dereferences these fields without null
            // checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
