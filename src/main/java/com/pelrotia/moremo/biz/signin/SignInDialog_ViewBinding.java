/*
 * ButterKnife binding for SignInDialog that fills each of its eleven @BindView fields from the
 * inflated view tree and clears them again on unbind. The one-argument constructor uses the dialog
 * window's decor view as the root, and the two-argument one searches any given view.
 */
package com.pelrotia.moremo.biz.signin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.moremo.R;

public class SignInDialog_ViewBinding implements Unbinder {
  public SignInDialog target;

  @UiThread
  public SignInDialog_ViewBinding(SignInDialog target) {
    // Uses the window's decor view, so it can only find the views after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInDialog_ViewBinding(SignInDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts the result to the given
    // class, using the quoted field name in its error if the view cannot be bound.
    target.ivSignInSuccessImage = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_success_image, "field 'ivSignInSuccessImage'", ImageView.class);
    target.tvSignInSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_success_money, "field 'tvSignInSuccessMoney'", TextView.class);
    target.tvSignInSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_success_title, "field 'tvSignInSuccessTitle'", TextView.class);
    target.tvSignInSuccessDesc = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_success_desc, "field 'tvSignInSuccessDesc'", TextView.class);
    target.tvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tvSignTitle'", TextView.class);
    target.rlRecycler = Utils.findRequiredViewAsType(source, R.id.rl_recycler, "field 'rlRecycler'", RecyclerView.class);
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    target.tvSignClose = Utils.findRequiredViewAsType(source, R.id.tv_sign_close, "field 'tvSignClose'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    target.flSignHeader = Utils.findRequiredViewAsType(source, R.id.fl_sign_header, "field 'flSignHeader'", FrameLayout.class);
    target.llSignBg = Utils.findRequiredViewAsType(source, R.id.ll_sign_bg, "field 'llSignBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDialog target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a partly finished unbind is
    // not repeated.
    this.target = null;

    // Sets every bound field back to null, so the dialog no longer holds on to the views.
    target.ivSignInSuccessImage = null;
    target.tvSignInSuccessMoney = null;
    target.tvSignInSuccessTitle = null;
    target.tvSignInSuccessDesc = null;
    target.tvSignTitle = null;
    target.rlRecycler = null;
    target.tvSignIn = null;
    target.tvSignClose = null;
    target.tvSignDay = null;
    target.flSignHeader = null;
    target.llSignBg = null;
  }
}
