/*
 * Base class for recharge product rows in a recycler list. It keeps the RechargeItem, parses the
 * item's extra JSON into a string map once at construction, and binds the coin amount, price and
 * name into the shared ViewHolder views. bindData first applies the selected or normal look
 * through payProductSelect, using isDefault as the initial selection, and then writes the texts.
 * Subclasses such as the dialog models override bindData and call it first, so their changes land
 * on top.
 */
package app.pay.recharge;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.pay.bean.RechargeItem;

import com.alibaba.fastjson.TypeReference;
import app.session.util.JsonUtils;
import app.session.util.NumberUtils;
import app.session.util.ScreenUtils;
import app.util3.ResourceUtils;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;

import java.util.Map;

public abstract class ProductItemModel<T extends ProductItemModel.ViewHolder> extends BaseItem<T> {

    public final RechargeItem item;
    public final Map<String, String> extra;

    public ProductItemModel(RechargeItem item) {
        this.item = item;
        extra = JsonUtils.fromJson(item.extra, new TypeReference<Map<String, String>>() {
        }.getType());
    }

    /**
     * Shared by every instance and mutable, so a change here affects every later bind; a price of
     * 6.0 yields 6.00元.
     */
    public static String priceFormat = "%.2f元";

    public static class ViewHolder extends BaseViewHolder {
        public TextView goldValue;
        public TextView productValueDesc;
        public TextView productDesc;
        public View root;

        public ViewHolder(View view) {
            super(view);
            goldValue = view.findViewById(R.id.tv_gold_value);
            productValueDesc = view.findViewById(R.id.tv_product_value_desc);
            productDesc = view.findViewById(R.id.tv_product_desc);
            root = view.findViewById(R.id.v_root);
        }
    }

    /**
     * start is the index of the last 万, so the span covers that character through the end of the
     * text. Callers must pass text that contains 万, and bindData calls this only for values of
     * 10000 and up.
     */
    public final SpannableStringBuilder createSizedSpan(String coinStr, int sizeInDp) {
        //从最后一个“万”字到末尾使用指定字号显示
        SpannableStringBuilder builder = new SpannableStringBuilder(coinStr);
        AbsoluteSizeSpan sizeSpan;
        sizeSpan = new AbsoluteSizeSpan(ScreenUtils.getPixels(sizeInDp));
        int start = coinStr.lastIndexOf("万");
        builder.setSpan(sizeSpan, start, coinStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    public RechargeItem getData() {
        return item;
    }

    /**
     * root is optional in the item layout and is skipped when absent, while productValueDesc must
     * exist. The same flag drives both the background and the text color.
     */
    public void payProductSelect(ViewHolder holder, boolean isCheck) {
        if (holder.root != null) {
            holder.root.setBackgroundResource(isCheck ? R.drawable.bg_pay_product_selected : R.drawable.bg_pay_product_normal);
        }
        holder.productValueDesc.setBackgroundResource(isCheck ? R.drawable.bg_pay_product_value_selected : R.drawable.bg_pay_product_value_normal);

        holder.productValueDesc.setTextColor(isCheck ? ScreenUtils.getColor(R.color.white) : ScreenUtils.getColor(R.color.text_pay_value_normal));
    }

    @Override
    public void bindData(@NonNull T holder) {
        if (item == null) {
            return;
        }
        // Items with isDefault == 1 start in the selected style; any other value shows the normal
        // style.
        payProductSelect(holder, item.isDefault == 1);
        long value = item.coin;
        if (value >= 10000) {
            holder.goldValue.setText(createSizedSpan(NumberUtils.getFormatNumber(value), 14));
        } else {
            holder.goldValue.setText(NumberUtils.getFormatNumber(value));
        }
        holder.productValueDesc.setText(String.format(priceFormat, item.price));
        holder.productDesc.setText(ResourceUtils.checkValue(item.name));
    }

}
