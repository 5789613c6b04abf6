/*
 * Binds the single text view of a text mention row into `ItemTextMentionModel.ViewHolder`.
 * `unbind` clears it and throws if called a second time.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.mentionlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.moremo.R;

public class ItemTextMentionModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemTextMentionModel.ViewHolder holder;

  @UiThread
  public ItemTextMentionModel$ViewHolder_ViewBinding(ItemTextMentionModel.ViewHolder target,
      View source) {
    this.holder = target;

    // Throws if `message_tv_layouttextview` is missing from the layout or is not a TextView.
    target.textChatContent = Utils.findRequiredViewAsType(source, R.id.message_tv_layouttextview, "field 'textChatContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemTextMentionModel.ViewHolder holder = this.holder;
    if (holder == null) {
      // Guards against a double unbind.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.textChatContent = null;
  }
}
