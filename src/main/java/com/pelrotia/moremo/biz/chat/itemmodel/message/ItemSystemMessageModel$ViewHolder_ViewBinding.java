/*
 * Wires the system message holder's single text view from an inflated row and nulls it on unbind.
 * unbind must follow the constructor and may run only once.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;

import butterknife.internal.Utils;

public class ItemSystemMessageModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemSystemMessageModel.ViewHolder target;

  @UiThread
  public ItemSystemMessageModel$ViewHolder_ViewBinding(ItemSystemMessageModel.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name if message_tv_layouttextview is absent or is not a TextView.
    target.textChatContent = Utils.findRequiredViewAsType(source, R.id.message_tv_layouttextview, "field 'textChatContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSystemMessageModel.ViewHolder target = this.target;
    // A repeat call sees the cleared target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textChatContent = null;
  }
}
