/*
 * Binds a layout whose top-level view is a ConstraintLayout holding one EditText, four
 * QMUIFrameLayout cells (tmp1 to tmp4) and four TextViews (tvCaptcha1 to tvCaptcha4), each kept as
 * a typed final field. inflate always creates a new root and only adds it to the parent when
 * attachToParent is true. It then binds that root, so getRoot returns the inflated
 * ConstraintLayout and not the parent. bind checks nine IDs in one fixed sequence and reports the
 * first that is absent. The binding holds references only and keeps no other state.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.qmui.layout.QMUIFrameLayout;

public final class LayoutCustomCaptchaBinding implements ViewBinding {
  /**
   * The inflated layout's own top-level view; bind casts the searched view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final QMUIFrameLayout tmp1;

  @NonNull
  public final QMUIFrameLayout tmp2;

  @NonNull
  public final QMUIFrameLayout tmp3;

  @NonNull
  public final QMUIFrameLayout tmp4;

  @NonNull
  public final TextView tvCaptcha1;

  @NonNull
  public final TextView tvCaptcha2;

  @NonNull
  public final TextView tvCaptcha3;

  @NonNull
  public final TextView tvCaptcha4;

  private LayoutCustomCaptchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhoneNumber, @NonNull QMUIFrameLayout tmp1, @NonNull QMUIFrameLayout tmp2,
      @NonNull QMUIFrameLayout tmp3, @NonNull QMUIFrameLayout tmp4, @NonNull TextView tvCaptcha1,
      @NonNull TextView tvCaptcha2, @NonNull TextView tvCaptcha3, @NonNull TextView tvCaptcha4) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.tmp1 = tmp1;
    this.tmp2 = tmp2;
    this.tmp3 = tmp3;
    this.tmp4 = tmp4;
    this.tvCaptcha1 = tvCaptcha1;
    this.tvCaptcha2 = tvCaptcha2;
    this.tvCaptcha3 = tvCaptcha3;
    this.tvCaptcha4 = tvCaptcha4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached; the result has no parent until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater only uses parent for layout params;
    // attaching happens below under the caller's flag.
    View root = inflater.inflate(R.layout.layout_custom_captcha, parent, false);
    // A true flag with a null parent throws at addView, because the null check only guards
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomCaptchaBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The nine lookups run in field order, so with tmp3 and tv_captcha2 both missing, tmp3 is
      // the one named.
      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tmp1;
      QMUIFrameLayout tmp1 = rootView.findViewById(id);
      if (tmp1 == null) {
        break missingId;
      }

      id = R.id.tmp2;
      QMUIFrameLayout tmp2 = rootView.findViewById(id);
      if (tmp2 == null) {
        break missingId;
      }

      id = R.id.tmp3;
      QMUIFrameLayout tmp3 = rootView.findViewById(id);
      if (tmp3 == null) {
        break missingId;
      }

      id = R.id.tmp4;
      QMUIFrameLayout tmp4 = rootView.findViewById(id);
      if (tmp4 == null) {
        break missingId;
      }

      id = R.id.tv_captcha1;
      TextView tvCaptcha1 = rootView.findViewById(id);
      if (tvCaptcha1 == null) {
        break missingId;
      }

      id = R.id.tv_captcha2;
      TextView tvCaptcha2 = rootView.findViewById(id);
      if (tvCaptcha2 == null) {
        break missingId;
      }

      id = R.id.tv_captcha3;
      TextView tvCaptcha3 = rootView.findViewById(id);
      if (tvCaptcha3 == null) {
        break missingId;
      }

      id = R.id.tv_captcha4;
      TextView tvCaptcha4 = rootView.findViewById(id);
      if (tvCaptcha4 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every child is found; a root of another type then
      // fails with ClassCastException instead of the missing-view message.
      return new LayoutCustomCaptchaBinding((ConstraintLayout) rootView, etPhoneNumber, tmp1, tmp2,
          tmp3, tmp4, tvCaptcha1, tvCaptcha2, tvCaptcha3, tvCaptcha4);
    }
    // id still holds the ID whose lookup returned null, so getResourceName reports exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
