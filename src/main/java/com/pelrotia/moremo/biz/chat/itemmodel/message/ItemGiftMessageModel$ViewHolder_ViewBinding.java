/*
 * Attaches the gift view holder's five views to the inflated layout by id: two TextViews, a
 * HandyTextView, a HandyImageView and giftCardV as a plain View. unbind releases them by nulling
 * the holder reference first and then each field. A second call throws IllegalStateException
 * because target is already null.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.HandyImageView;

import butterknife.internal.Utils;

public class ItemGiftMessageModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemGiftMessageModel.ViewHolder target;

  @UiThread
  public ItemGiftMessageModel$ViewHolder_ViewBinding(ItemGiftMessageModel.ViewHolder target,
      View source) {
    this.target = target;

    target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_title, "field 'tvGiftTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", HandyTextView.class);
    target.ivGiftMission = Utils.findRequiredViewAsType(source, R.id.iv_gift_mission, "field 'ivGiftMission'", HandyImageView.class);
    // giftCardV is not cast, so any View type under rl_gift_card fits. Like the other lookups it
    // is required, so a layout without that id fails the binding.
    target.giftCardV = Utils.findRequiredView(source, R.id.rl_gift_card, "field 'giftCardV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGiftMessageModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGiftTitle = null;
    target.tvContent = null;
    target.tvAction = null;
    target.ivGiftMission = null;
    target.giftCardV = null;
  }
}
