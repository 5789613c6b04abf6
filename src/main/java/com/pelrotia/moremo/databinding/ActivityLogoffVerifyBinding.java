/*
 * Holds typed references to the five required views of the activity_logoff_verify layout, whose
 * root is a RelativeLayout. inflate creates the layout and passes it to bind. bind looks up the
 * views in a fixed order and stops at the first one that is missing, throwing a
 * NullPointerException that names it.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomCaptcha;
import com.pelrotia.moremo.ui.CustomToolbar;

/**
 * A view binding class for the layout activity_logoff_verify.xml.
 */
public final class ActivityLogoffVerifyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The other views are public final fields, set once by the
   * constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogoff;

  @NonNull
  public final CustomCaptcha inputCaptcha;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final TextView tvNoCaptchaTip;

  @NonNull
  public final TextView tvPhoneNumber;

  private ActivityLogoffVerifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogoff,
      @NonNull CustomCaptcha inputCaptcha, @NonNull CustomToolbar toolbar,
      @NonNull TextView tvNoCaptchaTip, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnLogoff = btnLogoff;
    this.inputCaptcha = inputCaptcha;
    this.toolbar = toolbar;
    this.tvNoCaptchaTip = tvNoCaptchaTip;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to the parent only on request. getRoot therefore always
    // returns the inflated view itself.
    View root = inflater.inflate(R.layout.activity_logoff_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffVerifyBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so the error after the block can name the missing view.
    int id;
    // A break from this labelled block skips construction and reaches the throw.
    missingId: {
      id = R.id.btn_logoff;
      TextView btnLogoff = (TextView) rootView.findViewById(id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.input_captcha;
      CustomCaptcha inputCaptcha = (CustomCaptcha) rootView.findViewById(id);
      if (inputCaptcha == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = (CustomToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_captcha_tip;
      TextView tvNoCaptchaTip = (TextView) rootView.findViewById(id);
      if (tvNoCaptchaTip == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = (TextView) rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityLogoffVerifyBinding((RelativeLayout) rootView, btnLogoff, inputCaptcha,
          toolbar, tvNoCaptchaTip, tvPhoneNumber);
    }
    // Builds the error message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
