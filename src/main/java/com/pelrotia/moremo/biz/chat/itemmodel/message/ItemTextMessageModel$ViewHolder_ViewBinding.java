/*
 * Wires the text message row's view holder to its layout. The constructor looks up the content
 * text view and the say-hi image by ID, fails if either is absent, and stores both in the holder;
 * unbind clears both fields and drops the holder reference.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;

import butterknife.internal.Utils;

public class ItemTextMessageModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemTextMessageModel.ViewHolder target;

  @UiThread
  public ItemTextMessageModel$ViewHolder_ViewBinding(ItemTextMessageModel.ViewHolder target,
      View source) {
    this.target = target;

    target.textChatContent = Utils.findRequiredViewAsType(source, R.id.message_tv_layouttextview, "field 'textChatContent'", TextView.class);
    target.sayhiIv = Utils.findRequiredViewAsType(source, R.id.message_iv_sayhi, "field 'sayhiIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemTextMessageModel.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textChatContent = null;
    target.sayhiIv = null;
  }
}
