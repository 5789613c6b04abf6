package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelrotia.moremo.R;

/**
 * Holds the views of R.layout.dialog_wrong_captcha: the phone the code went to, change phone, input again, close.
 */
public final class DialogWrongCaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView tvInputAgain;

  @NonNull
  public final TextView tvPhoneNumber;

  private DialogWrongCaptchaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvChangePhone, @NonNull TextView tvInputAgain, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvChangePhone = tvChangePhone;
    this.tvInputAgain = tvInputAgain;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrongCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrongCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wrong_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrongCaptchaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = rootView.findViewById(id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_input_again;
      TextView tvInputAgain = rootView.findViewById(id);
      if (tvInputAgain == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      return new DialogWrongCaptchaBinding((LinearLayout) rootView, ivClose, tvChangePhone, tvInputAgain, tvPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
