/*
 * Binds the views of a gift mention row to the fields of an `ItemGiftMentionModel.ViewHolder` and
 * later clears them. The constructor looks up each view by id in the inflated row and stores it in
 * the holder. `unbind` reverses this once. Any later call to `unbind` fails.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.mentionlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.HandyImageView;

public class ItemGiftMentionModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by `unbind`. A null value marks that the bindings were
   * already cleared.
   */
  public ItemGiftMentionModel.ViewHolder holder;

  @UiThread
  public ItemGiftMentionModel$ViewHolder_ViewBinding(ItemGiftMentionModel.ViewHolder target,
      View source) {
    this.holder = target;

    // `findRequiredViewAsType` throws when the id is absent from the layout. It also throws when
    // the view has a different type, so a layout change surfaces here and not later in `bindData`.
    target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_title, "field 'tvGiftTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", HandyTextView.class);
    target.ivGiftMission = Utils.findRequiredViewAsType(source, R.id.iv_gift_mission, "field 'ivGiftMission'", HandyImageView.class);
    // The card container is stored as a plain View, so no type cast is checked for it.
    target.giftCardV = Utils.findRequiredView(source, R.id.rl_gift_card, "field 'giftCardV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGiftMentionModel.ViewHolder holder = this.holder;
    // This check makes `unbind` callable only once; a second call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is dropped before the fields are cleared, so any repeated call hits the
    // check above.
    this.holder = null;

    holder.tvGiftTitle = null;
    holder.tvContent = null;
    holder.tvAction = null;
    holder.ivGiftMission = null;
    holder.giftCardV = null;
  }
}
