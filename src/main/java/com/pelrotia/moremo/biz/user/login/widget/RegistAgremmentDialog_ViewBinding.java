/*
 * Binds the agreement dialog's text view and two buttons from its window, and clears them on
 * unbind. ButterKnife.bind(this) in the dialog's constructor reaches this class by name.
 */
package com.pelrotia.moremo.biz.user.login.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;

import butterknife.internal.Utils;

public class RegistAgremmentDialog_ViewBinding implements Unbinder {

  public RegistAgremmentDialog dialog;

  @UiThread
  public RegistAgremmentDialog_ViewBinding(RegistAgremmentDialog dialog) {
    // The window's decor view is the search root, so the content view must already be set, as the
    // dialog's constructor does before binding.
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public RegistAgremmentDialog_ViewBinding(RegistAgremmentDialog dialog, View source) {
    this.dialog = dialog;
    // Each lookup throws if its id is missing or the view has the wrong type.
    dialog.content = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'content'", RegisterAgreementView.class);
    dialog.btnCancel = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'btnCancel'", TextView.class);
    dialog.btnConfirm = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'btnConfirm'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RegistAgremmentDialog dialog = this.dialog;
    // A second unbind throws because the first already set dialog to null.
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
    this.dialog = null;
    dialog.content = null;
    dialog.btnCancel = null;
    dialog.btnConfirm = null;
  }
}
