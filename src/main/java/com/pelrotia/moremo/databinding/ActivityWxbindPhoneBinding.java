/*
 * Holds typed references to the ten named views of the activity_wxbind_phone layout, together with
 * its FrameLayout root. Callers either go through one of the two inflate overloads, which end in
 * bind, or call bind directly on an existing view tree. bind resolves each id in a fixed order
 * under the root. It either builds the holder with all ten views or throws on the first id it
 * cannot find. The constructor is private and is called only from that point, so a constructed
 * instance has no null field. The fields are public and final, so callers read them directly after
 * creation.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;
import com.pelrotia.moremo.biz.user.login.widget.LoginAgreementView;
import com.pelrotia.moremo.ui.PhoneEditText;

public final class ActivityWxbindPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat boxAutoBind;

  @NonNull
  public final LinearLayoutCompat boxManualBind;

  @NonNull
  public final RoundTextView btnBind;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final PhoneEditText etPhoneNumber;

  @NonNull
  public final TextView tvGetCaptcha;

  @NonNull
  public final LoginAgreementView tvQuickLoginProxy;

  @NonNull
  public final TextView tvSecPhone;

  @NonNull
  public final TextView tvSmsHint;

  @NonNull
  public final TextView tvSwitchToManual;

  private ActivityWxbindPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat boxAutoBind, @NonNull LinearLayoutCompat boxManualBind,
      @NonNull RoundTextView btnBind, @NonNull EditText etCaptcha,
      @NonNull PhoneEditText etPhoneNumber, @NonNull TextView tvGetCaptcha,
      @NonNull LoginAgreementView tvQuickLoginProxy, @NonNull TextView tvSecPhone,
      @NonNull TextView tvSmsHint, @NonNull TextView tvSwitchToManual) {
    this.rootView = rootView;
    this.boxAutoBind = boxAutoBind;
    this.boxManualBind = boxManualBind;
    this.btnBind = btnBind;
    this.etCaptcha = etCaptcha;
    this.etPhoneNumber = etPhoneNumber;
    this.tvGetCaptcha = tvGetCaptcha;
    this.tvQuickLoginProxy = tvQuickLoginProxy;
    this.tvSecPhone = tvSecPhone;
    this.tvSmsHint = tvSmsHint;
    this.tvSwitchToManual = tvSwitchToManual;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxbindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is left detached and has no layout params supplied
    // by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxbindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params built by that parent while
    // keeping it unattached. The addView below attaches it only on request and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_wxbind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxbindPhoneBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Ids are resolved in alphabetical order of their names, from box_auto_bind to
    // tv_switch_to_manual. The first missing one ends the block, so later ids are not looked up
    // and only that one is reported.
    missingId: {
      id = R.id.box_auto_bind;
      LinearLayoutCompat boxAutoBind = rootView.findViewById(id);
      if (boxAutoBind == null) {
        break missingId;
      }

      id = R.id.box_manual_bind;
      LinearLayoutCompat boxManualBind = rootView.findViewById(id);
      if (boxManualBind == null) {
        break missingId;
      }

      id = R.id.btn_bind;
      RoundTextView btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = rootView.findViewById(id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      // findViewById is generic, so this assignment casts implicitly. If et_phone_number exists
      // but is not a PhoneEditText, this line throws a ClassCastException rather than taking the
      // missing-view path.
      PhoneEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_get_captcha;
      TextView tvGetCaptcha = rootView.findViewById(id);
      if (tvGetCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_quick_login_proxy;
      LoginAgreementView tvQuickLoginProxy = rootView.findViewById(id);
      if (tvQuickLoginProxy == null) {
        break missingId;
      }

      id = R.id.tv_sec_phone;
      TextView tvSecPhone = rootView.findViewById(id);
      if (tvSecPhone == null) {
        break missingId;
      }

      id = R.id.tv_sms_hint;
      TextView tvSmsHint = rootView.findViewById(id);
      if (tvSmsHint == null) {
        break missingId;
      }

      id = R.id.tv_switch_to_manual;
      TextView tvSwitchToManual = rootView.findViewById(id);
      if (tvSwitchToManual == null) {
        break missingId;
      }

      // The root is cast to FrameLayout to match getRoot's return type. A root of any other class
      // fails here with a ClassCastException, even when every child id was found.
      return new ActivityWxbindPhoneBinding((FrameLayout) rootView, boxAutoBind, boxManualBind,
          btnBind, etCaptcha, etPhoneNumber, tvGetCaptcha, tvQuickLoginProxy, tvSecPhone, tvSmsHint,
          tvSwitchToManual);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, it
    // holds tv_sms_hint when the eight lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
