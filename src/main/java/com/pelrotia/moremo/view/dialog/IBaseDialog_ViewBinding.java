/*
 * Binds IBaseDialog's views from a root view. It fills the four view fields, keeps references to
 * the close, cancel and confirm views, and gives each a debouncing click listener that calls the
 * dialog's onClick. Subclass bindings call this constructor first and this unbind last. unbind
 * clears the fields and listeners, and it may be called only once.
 */
package com.pelrotia.moremo.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IBaseDialog_ViewBinding implements Unbinder {
  public IBaseDialog target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  public View closeView;
  public View cancelView;
  public View confirmView;

  @UiThread
  public IBaseDialog_ViewBinding(IBaseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IBaseDialog_ViewBinding(IBaseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, so every dialog layout must contain iv_close;
    // the description string names the binding in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.iv_close, "field 'closeIv'", ImageView.class);
    closeView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_dialog_top, "field 'ivTopBg'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'content'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvTitle'", TextView.class);
    // The cancel and confirm views are required here too, though their fields belong to
    // subclasses; subclass bindClickListeners later replace these listeners.
    view = Utils.findRequiredView(source, R.id.btn_dialog_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IBaseDialog target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.ivTopBg = null;
    target.content = null;
    target.tvTitle = null;

    // Removing the listeners stops the views from calling back into the dialog after the bindings
    // are cleared.
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
