/*
 * Connects the emote view holder's four views to the inflated layout, each looked up by id under
 * source: downloadLayer as a plain View, errorIv and downloadAnimationView as ImageView, and
 * gifImageView as MGifImageView. unbind drops the holder reference and nulls all four, which makes
 * the holder's isValid return false afterwards. Calling unbind twice throws IllegalStateException.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.emotion.MGifImageView;

import butterknife.internal.Utils;

public class ItemEmoteMessageModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemEmoteMessageModel.ViewHolder target;

  @UiThread
  public ItemEmoteMessageModel$ViewHolder_ViewBinding(ItemEmoteMessageModel.ViewHolder target,
      View source) {
    this.target = target;

    target.downloadLayer = Utils.findRequiredView(source, R.id.layer_download, "field 'downloadLayer'");
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.download_view_image, "field 'errorIv'", ImageView.class);
    target.downloadAnimationView = Utils.findRequiredViewAsType(source, R.id.download_view, "field 'downloadAnimationView'", ImageView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.message_gifview, "field 'gifImageView'", MGifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemEmoteMessageModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadLayer = null;
    target.errorIv = null;
    target.downloadAnimationView = null;
    target.gifImageView = null;
  }
}
