/*
 * Holds typed references to the views of the fragment_get_captcha layout, so callers reach the
 * phone-number field, the get-captcha button and the text views without looking them up. Both
 * inflate methods inflate the layout and pass its root to bind; callers with an inflated root can
 * call bind directly. bind finds every required view and hands them all to the private
 * constructor, so an instance always has all its fields set. A missing view makes bind throw, and
 * no binding is created.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;
import com.pelrotia.moremo.view.qmui.layout.QMUIConstraintLayout;

public final class FragmentGetCaptchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIConstraintLayout boxInputPhone;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final View lineInput;

  @NonNull
  public final ShadowCornerButton tvGetCaptcha;

  @NonNull
  public final TextView tvPhoneCode;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvWxLogin;

  private FragmentGetCaptchaBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIConstraintLayout boxInputPhone, @NonNull EditText etPhoneNumber,
      @NonNull ImageView ivGuide, @NonNull View lineInput, @NonNull ShadowCornerButton tvGetCaptcha,
      @NonNull TextView tvPhoneCode, @NonNull TextView tvProtocol, @NonNull TextView tvWxLogin) {
    this.rootView = rootView;
    this.boxInputPhone = boxInputPhone;
    this.etPhoneNumber = etPhoneNumber;
    this.ivGuide = ivGuide;
    this.lineInput = lineInput;
    this.tvGetCaptcha = tvGetCaptcha;
    this.tvPhoneCode = tvPhoneCode;
    this.tvProtocol = tvProtocol;
    this.tvWxLogin = tvWxLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params, and attaching is
    // done by hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_get_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetCaptchaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before calling findViewById. Breaking out of the block
    // therefore leaves id naming the first view not found, in this order. If et_phone_number and
    // tv_protocol were both absent, the error would name et_phone_number.
    missingId: {
      id = R.id.box_input_phone;
      QMUIConstraintLayout boxInputPhone = rootView.findViewById(id);
      if (boxInputPhone == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.line_input;
      View lineInput = rootView.findViewById(id);
      if (lineInput == null) {
        break missingId;
      }

      id = R.id.tv_getCaptcha;
      ShadowCornerButton tvGetCaptcha = rootView.findViewById(id);
      if (tvGetCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      TextView tvPhoneCode = rootView.findViewById(id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_wx_login;
      TextView tvWxLogin = rootView.findViewById(id);
      if (tvWxLogin == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGetCaptchaBinding((ConstraintLayout) rootView, boxInputPhone,
          etPhoneNumber, ivGuide, lineInput, tvGetCaptcha, tvPhoneCode, tvProtocol, tvWxLogin);
    }
    // getResourceName returns the package:type/entry form, so the message ends like
    // com.pelrotia.moremo:id/tv_protocol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
