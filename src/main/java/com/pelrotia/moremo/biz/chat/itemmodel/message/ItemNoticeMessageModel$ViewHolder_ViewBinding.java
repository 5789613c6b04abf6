/*
 * Wires the notice holder's text and icon views from an inflated row and clears both on unbind,
 * which may run only once per binding.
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

public class ItemNoticeMessageModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemNoticeMessageModel.ViewHolder target;

  @UiThread
  public ItemNoticeMessageModel$ViewHolder_ViewBinding(ItemNoticeMessageModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type,
    // so the holder never receives a null view here.
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.tv_chat_notice, "field 'noticeTv'", TextView.class);
    target.noticeIv = Utils.findRequiredViewAsType(source, R.id.iv_chat_notice, "field 'noticeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemNoticeMessageModel.ViewHolder target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTv = null;
    target.noticeIv = null;
  }
}
