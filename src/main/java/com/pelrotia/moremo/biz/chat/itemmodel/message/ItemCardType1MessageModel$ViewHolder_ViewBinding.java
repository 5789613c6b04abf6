/*
 * Binds the title, description, icon and card container of a type-1 card row into
 * `ItemCardType1MessageModel.ViewHolder`. `unbind` clears all of them once and throws on any
 * repeated call.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.HandyImageView;

public class ItemCardType1MessageModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemCardType1MessageModel.ViewHolder holder;

  @UiThread
  public ItemCardType1MessageModel$ViewHolder_ViewBinding(ItemCardType1MessageModel.ViewHolder target,
      View source) {
    this.holder = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The `tvContent` field is bound to the `tv_desc` id.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvContent'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", HandyImageView.class);
    // The card container is a plain View whose layout params `bindData` edits.
    target.cardV = Utils.findRequiredView(source, R.id.rl_card, "field 'cardV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemCardType1MessageModel.ViewHolder holder = this.holder;
    if (holder == null) {
      // Rejects a second unbind.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.tvContent = null;
    holder.ivIcon = null;
    holder.cardV = null;
  }
}
