/*
 * Attaches the views of IntimacyGuideDialog. The base binding runs first, then this one looks up
 * the remote avatar, the background image and the confirm and cancel buttons under the given root.
 * unbind clears these four fields before calling the base unbind, so teardown runs opposite to
 * setup.
 */
package com.pelrotia.moremo.biz.chat.widget.intimacy;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;
import com.pelrotia.moremo.view.dialog.IBaseDialog_ViewBinding;

public class IntimacyGuideDialog_ViewBinding extends IBaseDialog_ViewBinding {
  public IntimacyGuideDialog target;

  @UiThread
  public IntimacyGuideDialog_ViewBinding(IntimacyGuideDialog target) {
    // With no root given, the dialog window's decor view is searched, so the dialog's content must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntimacyGuideDialog_ViewBinding(IntimacyGuideDialog target, View source) {
    super(target, source);

    this.target = target;

    target.remoteAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar_remote, "field 'remoteAvatarIv'", ImageView.class);
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'bgIv'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_confirm, "field 'btnConfirm'", ShadowCornerButton.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnCancel'", ShadowCornerButton.class);
  }

  @Override
  public void unbind() {
    IntimacyGuideDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remoteAvatarIv = null;
    target.bgIv = null;
    target.btnConfirm = null;
    target.btnCancel = null;

    super.unbind();
  }
}
