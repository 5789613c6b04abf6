/*
 * Declares the views and bindable view model of the activity_login_or_register data-binding
 * layout. Its fifteen public view fields are final and fixed by the constructor. mViewModel is a
 * public non-final field, read through getViewModel and set through the abstract setViewModel.
 * Inflation and binding go through static overloads that default the component to
 * DataBindingUtil's. They then call ViewDataBinding's inflateInternal or bind with this layout id
 * and cast the result to this type.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;
import com.pelrotia.moremo.biz.user.login.viewmodel.LoginOrRegisterViewModel;
import com.pelrotia.moremo.biz.user.login.widget.LoginAgreementView;
import com.pelrotia.moremo.ui.CustomCaptchaV1;
import com.pelrotia.moremo.ui.PhoneEditText;

public abstract class ActivityLoginOrRegisterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout boxBottom;

  @NonNull
  public final RoundCornerLinearLayout boxInputPhone;

  @NonNull
  public final FrameLayout boxProtocol;

  @NonNull
  public final LinearLayout boxTop;

  @NonNull
  public final RoundTextView btnAll;

  @NonNull
  public final RoundTextView btnWechatLogin;

  @NonNull
  public final PhoneEditText etPhoneNumber;

  @NonNull
  public final CustomCaptchaV1 inputCaptcha;

  @NonNull
  public final ImageView ivClearPhoneNum;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView tvHintQuickLogin;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final LoginAgreementView tvQuickLoginProxy;

  @NonNull
  public final TextView tvSmsHint;

  @Bindable
  public LoginOrRegisterViewModel mViewModel;

  /**
   * Receives every view already resolved and forwards only the component, root and local field
   * count to ViewDataBinding. Argument order must match the field order: four TextViews, two
   * LinearLayouts, two ImageViews and two RoundTextViews share types, so a swapped pair would
   * still compile.
   */
  public ActivityLoginOrRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout boxBottom, RoundCornerLinearLayout boxInputPhone,
      FrameLayout boxProtocol, LinearLayout boxTop, RoundTextView btnAll,
      RoundTextView btnWechatLogin, PhoneEditText etPhoneNumber, CustomCaptchaV1 inputCaptcha,
      ImageView ivClearPhoneNum, ImageView ivProtocol, TextView tvChangePhone,
      TextView tvHintQuickLogin, TextView tvProtocol, LoginAgreementView tvQuickLoginProxy,
      TextView tvSmsHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxBottom = boxBottom;
    this.boxInputPhone = boxInputPhone;
    this.boxProtocol = boxProtocol;
    this.boxTop = boxTop;
    this.btnAll = btnAll;
    this.btnWechatLogin = btnWechatLogin;
    this.etPhoneNumber = etPhoneNumber;
    this.inputCaptcha = inputCaptcha;
    this.ivClearPhoneNum = ivClearPhoneNum;
    this.ivProtocol = ivProtocol;
    this.tvChangePhone = tvChangePhone;
    this.tvHintQuickLogin = tvHintQuickLogin;
    this.tvProtocol = tvProtocol;
    this.tvQuickLoginProxy = tvQuickLoginProxy;
    this.tvSmsHint = tvSmsHint;
  }

  /**
   * Implemented by a layout-specific subclass, which decides whether storing the model also
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LoginOrRegisterViewModel viewModel);

  @Nullable
  public LoginOrRegisterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root, optionally attaching it, and returns the
    // binding typed as this class.
    return ViewDataBinding.<ActivityLoginOrRegisterBinding>inflateInternal(inflater, R.layout.activity_login_or_register, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginOrRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginOrRegisterBinding>inflateInternal(inflater, R.layout.activity_login_or_register, null, false, component);
  }

  /**
   * view is expected to be the root of this layout.
   */
  public static ActivityLoginOrRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginOrRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind for this layout id; the cast presumes the id maps to a
    // subclass of this type.
    return (ActivityLoginOrRegisterBinding)bind(component, view, R.layout.activity_login_or_register);
  }
}
