/*
 * Binds CommonDialog2's two button fields on top of the base bindings, then clears them again in
 * unbind.
 */
package com.pelrotia.moremo.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

import butterknife.internal.Utils;

public class CommonDialog2_ViewBinding extends IBaseDialog_ViewBinding {
  public CommonDialog2 target4;

  @UiThread
  public CommonDialog2_ViewBinding(CommonDialog2 target) {
    // Without an explicit root, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialog2_ViewBinding(CommonDialog2 target, View source) {
    // The base bindings and their debounced click listeners are attached first.
    super(target, source);

    this.target4 = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_confirm, "field 'btnConfirm'", ShadowCornerButton.class);
  }

  @Override
  public void unbind() {
    CommonDialog2 target = this.target4;
    // A second unbind fails instead of doing nothing; the subclass fields are cleared before
    // super.unbind clears the base ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target.btnCancel = null;
    target.btnConfirm = null;

    super.unbind();
  }
}
