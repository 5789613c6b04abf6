/*
 * Wires the red envelope holder's title, description, image and card views from an inflated row
 * and nulls them on unbind. The card is looked up as a plain View with no type check. The other
 * three views are checked against TextView or HandyImageView.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.HandyImageView;

import butterknife.internal.Utils;

public class ItemRedEnvelopeMessageModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemRedEnvelopeMessageModel.ViewHolder target;

  @UiThread
  public ItemRedEnvelopeMessageModel$ViewHolder_ViewBinding(
      ItemRedEnvelopeMessageModel.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong type throws with the field name, so bindData can use these views
    // without null checks.
    target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_redenv_title, "field 'tvGiftTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_redenv_desc, "field 'tvContent'", TextView.class);
    target.ivGiftMission = Utils.findRequiredViewAsType(source, R.id.iv_redenv, "field 'ivGiftMission'", HandyImageView.class);
    target.redEnvCardV = Utils.findRequiredView(source, R.id.rl_redenv_card, "field 'redEnvCardV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRedEnvelopeMessageModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.tvGiftTitle = null;
    target.tvContent = null;
    target.ivGiftMission = null;
    target.redEnvCardV = null;
  }
}
