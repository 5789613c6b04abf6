/*
 * Wires the image message holder's content image view from an inflated row and releases it again;
 * the constructor must run before unbind, which may be called only once.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;

import butterknife.internal.Utils;

public class ItemImageMessageModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemImageMessageModel.ViewHolder target;

  @UiThread
  public ItemImageMessageModel$ViewHolder_ViewBinding(ItemImageMessageModel.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming contentIv if the row has no message_iv_content view or that view
    // is not an ImageView.
    target.contentIv = Utils.findRequiredViewAsType(source, R.id.message_iv_content, "field 'contentIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemImageMessageModel.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentIv = null;
  }
}
