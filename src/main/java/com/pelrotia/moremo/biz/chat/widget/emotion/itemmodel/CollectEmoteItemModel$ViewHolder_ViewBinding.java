/*
 * Links a CollectEmoteItemModel.ViewHolder to its row view: the constructor finds the hot_img view
 * under the given root and stores it in the holder's imageItemEmoji, and unbind drops that field
 * together with the holder reference.
 */
package com.pelrotia.moremo.biz.chat.widget.emotion.itemmodel;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.moremo.R;

public class CollectEmoteItemModel$ViewHolder_ViewBinding implements Unbinder {
  public CollectEmoteItemModel.ViewHolder target;

  @UiThread
  public CollectEmoteItemModel$ViewHolder_ViewBinding(CollectEmoteItemModel.ViewHolder target,
      View source) {
    this.target = target;

    target.imageItemEmoji = Utils.findRequiredViewAsType(source, R.id.hot_img, "field 'imageItemEmoji'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectEmoteItemModel.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind finds null and throws, so each binding is
    // released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItemEmoji = null;
  }
}
