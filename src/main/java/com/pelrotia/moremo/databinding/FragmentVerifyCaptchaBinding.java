/*
 * Binds the captcha verification layout, a ConstraintLayout root holding the captcha input, a
 * guide image and three text views. Inflation always goes through bind. bind resolves the five
 * children by id in a fixed order and stops at the first one not found, turning that id into a
 * resource name for the exception message. Callers read the public fields once inflate or bind
 * returns.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomCaptcha;

public final class FragmentVerifyCaptchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCaptcha inputCaptcha;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView tvNoCaptchaTip;

  @NonNull
  public final TextView tvPhoneNumber;

  private FragmentVerifyCaptchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCaptcha inputCaptcha, @NonNull ImageView ivGuide,
      @NonNull TextView tvChangePhone, @NonNull TextView tvNoCaptchaTip,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.inputCaptcha = inputCaptcha;
    this.ivGuide = ivGuide;
    this.tvChangePhone = tvChangePhone;
    this.tvNoCaptchaTip = tvNoCaptchaTip;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here. Attaching happens in the next step, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCaptchaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order: input_captcha, iv_guide, tv_change_phone, tv_no_captcha_tip,
    // tv_phone_number. If both iv_guide and tv_phone_number were absent, only iv_guide would be
    // named in the exception.
    missingId: {
      id = R.id.input_captcha;
      CustomCaptcha inputCaptcha = rootView.findViewById(id);
      if (inputCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = rootView.findViewById(id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_no_captcha_tip;
      TextView tvNoCaptchaTip = rootView.findViewById(id);
      if (tvNoCaptchaTip == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's ConstraintLayout root.
      return new FragmentVerifyCaptchaBinding((ConstraintLayout) rootView, inputCaptcha, ivGuide,
          tvChangePhone, tvNoCaptchaTip, tvPhoneNumber);
    }
    // getResourceName maps the numeric id left in id to its full resource name, so the message
    // names the view. It throws Resources.NotFoundException itself if these resources don't know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
