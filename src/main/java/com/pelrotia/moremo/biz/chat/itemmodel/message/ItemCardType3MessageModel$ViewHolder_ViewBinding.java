/*
 * Wires the type3 card view holder's four views to the inflated item layout and later releases
 * them. The constructor looks up each view by id under source, casts it and stores it on the
 * holder. unbind drops the holder reference and nulls those fields, and a second unbind throws
 * IllegalStateException.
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

public class ItemCardType3MessageModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemCardType3MessageModel.ViewHolder target;

  @UiThread
  public ItemCardType3MessageModel$ViewHolder_ViewBinding(ItemCardType3MessageModel.ViewHolder target,
      View source) {
    this.target = target;

    // Field names and ids do not match one to one: tvSubTitle reads tv_title_sub and tvContent
    // reads tv_desc.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tvSubTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvContent'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemCardType3MessageModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvContent = null;
    target.ivIcon = null;
  }
}
