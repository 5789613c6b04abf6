/*
 * Binds CommonDialog's two ShadowCornerButton fields on top of the base bindings, then clears them
 * again in unbind.
 */
package com.pelrotia.moremo.view.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

import butterknife.internal.Utils;

public class CommonDialog_ViewBinding extends IBaseDialog_ViewBinding {
  public CommonDialog target5;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target) {
    // Without an explicit root, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    // The base bindings and their debounced listeners come first.
    super(target, source);

    this.target5 = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnCancel'", ShadowCornerButton.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_confirm, "field 'btnConfirm'", ShadowCornerButton.class);
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target5;
    // Guards against a second unbind; the subclass fields are cleared before the base ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target5 = null;

    target.btnCancel = null;
    target.btnConfirm = null;

    super.unbind();
  }
}
