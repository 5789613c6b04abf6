/*
 * Links an IMItemEmojiModel.ViewHolder to its row: the constructor looks up image_item_emoji under
 * the given root and stores it in imageItemEmoji, and unbind clears that field and the holder
 * reference.
 */
package com.pelrotia.moremo.biz.chat.widget.emotion.itemmodel;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.moremo.R;

public class IMItemEmojiModel$ViewHolder_ViewBinding implements Unbinder {
  public IMItemEmojiModel.ViewHolder target;

  @UiThread
  public IMItemEmojiModel$ViewHolder_ViewBinding(IMItemEmojiModel.ViewHolder target, View source) {
    this.target = target;

    target.imageItemEmoji = Utils.findRequiredViewAsType(source, R.id.image_item_emoji, "field 'imageItemEmoji'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMItemEmojiModel.ViewHolder target = this.target;
    // A repeated unbind sees the already cleared target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItemEmoji = null;
  }
}
