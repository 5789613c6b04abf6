/*
 * Binds the migrate dialog's layout views into the dialog's fields and sends clicks on three of
 * them to the dialog's onClick, then undoes all of it in unbind. The one-argument constructor
 * looks views up under the dialog window's decor view, and the two-argument constructor does the
 * real work after the base class has bound its own views. The click targets are also kept in this
 * binding's own fields so unbind can remove their listeners. unbind may run only once, because a
 * second call throws.
 */
package com.pelrotia.moremo.biz.mine.setting.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;
import com.pelrotia.moremo.view.dialog.IBaseDialog_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MigrateDuiduiDialog_ViewBinding extends IBaseDialog_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public MigrateDuiduiDialog dialog;

  /**
   * Held only so that unbind can detach this view's click listener.
   */
  public View agreementView;

  public View confirmView2;

  public View closeView2;

  @UiThread
  public MigrateDuiduiDialog_ViewBinding(MigrateDuiduiDialog dialog) {
    // The dialog's window must already exist, because its decor view is the root searched for
    // every id.
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public MigrateDuiduiDialog_ViewBinding(final MigrateDuiduiDialog dialog, View source) {
    // The base class binds its shared views first, and unbind clears them last.
    super(dialog, source);

    this.dialog = dialog;
    View view;
    dialog.agreementTv = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'agreementTv'", TextView.class);
    dialog.agreementIv = Utils.findRequiredViewAsType(source, R.id.iv_protocol, "field 'agreementIv'", ImageView.class);
    // A single lookup serves both the dialog field and the click listener, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'agreementV' and method 'onClick'");
    dialog.agreementV = view;
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_confirm, "field 'btnConfirm' and method 'onClick'");
    // The untyped view from the lookup above is type-checked here as a ShadowCornerButton before
    // it is assigned.
    dialog.btnConfirm = Utils.castView(view, R.id.btn_dialog_confirm, "field 'btnConfirm'", ShadowCornerButton.class);
    confirmView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onClick(v);
      }
    });
    dialog.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnCancel'", ShadowCornerButton.class);
    dialog.topIv = Utils.findRequiredViewAsType(source, R.id.iv_dialog_top, "field 'topIv'", ImageView.class);
    // The close icon is bound only for its click and has no field on the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MigrateDuiduiDialog target = dialog;
    // Guards against a second unbind, since the views below would already be null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    dialog = null;

    target.agreementTv = null;
    target.agreementIv = null;
    target.agreementV = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.topIv = null;

      // Detaching the listeners stops these views from keeping a reference to the dialog after
      // unbind.
      agreementView.setOnClickListener(null);
      agreementView = null;
      confirmView2.setOnClickListener(null);
      confirmView2 = null;
      closeView2.setOnClickListener(null);
      closeView2 = null;

    super.unbind();
  }
}
