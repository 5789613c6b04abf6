/*
 * Turns the coin recharge dialog row into a points row. It lets the parent bind first, then hides
 * the icon and re-sets the gold value text with 积分 appended to the text the parent wrote.
 */
package app.pay.recharge;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelrotia.moremo.biz.pay.CoinRechargeDialogItemModel;
import com.pelrotia.moremo.biz.pay.bean.RechargeItem;

import app.util3.ResourceUtils;

public class PointRechargeDialogItemModel extends CoinRechargeDialogItemModel {

    public PointRechargeDialogItemModel(RechargeItem item) {
        super(item);
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        super.bindData(holder);
        holder.ivIcon.setVisibility(View.GONE);
        holder.goldValue.setText(String.format("%s积分", ResourceUtils.checkValue(holder.goldValue.getText().toString())));
    }
}
