/*
 * Wires the campaign banner row's view holder to its layout. The constructor looks up the
 * background image, the two scrolling text lines and their frame container by ID, fails if any is
 * absent, and stores them in the holder. unbind nulls all four fields and releases the holder, and
 * a second call throws because target is already cleared.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.session;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;

import butterknife.internal.Utils;

public class ChatSessionCampaignBannerModel$ViewHolder_ViewBinding implements Unbinder {
  public ChatSessionCampaignBannerModel.ViewHolder target;

  @UiThread
  public ChatSessionCampaignBannerModel$ViewHolder_ViewBinding(
      ChatSessionCampaignBannerModel.ViewHolder target, View source) {
    this.target = target;

    target.bgIv = Utils.findRequiredViewAsType(source, R.id.iv_banner_bg, "field 'bgIv'", ImageView.class);
    target.danmu1Tv = Utils.findRequiredViewAsType(source, R.id.tv_banner_danmu1, "field 'danmu1Tv'", TextView.class);
    target.danmu2Tv = Utils.findRequiredViewAsType(source, R.id.tv_banner_danmu2, "field 'danmu2Tv'", TextView.class);
    target.danmuBoxFl = Utils.findRequiredViewAsType(source, R.id.fl_banner_danmu, "field 'danmuBoxFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSessionCampaignBannerModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.bgIv = null;
    target.danmu1Tv = null;
    target.danmu2Tv = null;
    target.danmuBoxFl = null;
  }
}
