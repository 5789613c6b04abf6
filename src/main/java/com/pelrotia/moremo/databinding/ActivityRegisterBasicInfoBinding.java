/*
 * Declares the typed view fields and the bindable view model slot for the
 * activity_register_basic_info layout, and leaves the binding logic to a concrete subclass that
 * implements setViewModel. Every inflate and bind overload passes the layout id to
 * ViewDataBinding's inflateInternal or bind and hands back the result typed as this abstract
 * class. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.completeInfo.viewmodel.RegisterBasicInfoViewModel;
import com.pelrotia.moremo.ui.NoBlankEditText;
import com.pelrotia.moremo.view.ShadowCornerButton;

public abstract class ActivityRegisterBasicInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout boxNickname;

  @NonNull
  public final ShadowCornerButton btnBottom;

  @NonNull
  public final RoundCornerImageView dot;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final NoBlankEditText etNickname;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraPurple;

  @NonNull
  public final ImageView ivChangeNickname;

  @NonNull
  public final RoundCornerImageView ivMan;

  @NonNull
  public final RoundCornerImageView ivWomen;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWomen;

  /**
   * Current view model; the subclass's setViewModel stores it here and getViewModel reads it back,
   * so it stays null until a model is set.
   */
  @Bindable
  public RegisterBasicInfoViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch; the
   * view arguments are stored exactly as the subclass passes them.
   */
  public ActivityRegisterBasicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout boxNickname, ShadowCornerButton btnBottom, RoundCornerImageView dot,
      EditText etInviteCode, NoBlankEditText etNickname, RoundCornerImageView ivAvatar,
      ImageView ivCamera, ImageView ivCameraPurple, ImageView ivChangeNickname,
      RoundCornerImageView ivMan, RoundCornerImageView ivWomen, TextView tvBirthday,
      TextView tvMan, TextView tvSubTitle, TextView tvTitle, TextView tvWomen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxNickname = boxNickname;
    this.btnBottom = btnBottom;
    this.dot = dot;
    this.etInviteCode = etInviteCode;
    this.etNickname = etNickname;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.ivCameraPurple = ivCameraPurple;
    this.ivChangeNickname = ivChangeNickname;
    this.ivMan = ivMan;
    this.ivWomen = ivWomen;
    this.tvBirthday = tvBirthday;
    this.tvMan = tvMan;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvWomen = tvWomen;
  }

  /**
   * The subclass implementation stores the model in mViewModel, so getViewModel returns it
   * afterwards; null is accepted.
   */
  public abstract void setViewModel(@Nullable RegisterBasicInfoViewModel viewModel);

  @Nullable
  public RegisterBasicInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRegisterBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated component overload below, which inflates with a null root and
    // does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and builds the binding for it; the explicit type
    // argument fixes the returned type.
    return ViewDataBinding.<ActivityRegisterBasicInfoBinding>inflateInternal(inflater, R.layout.activity_register_basic_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityRegisterBasicInfoBinding>inflateInternal(inflater, R.layout.activity_register_basic_info, null, false, component);
  }

  public static ActivityRegisterBasicInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBasicInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an activity_register_basic_info layout, since the base
    // bind looks up the binding by that layout id.
    return (ActivityRegisterBasicInfoBinding)bind(component, view, R.layout.activity_register_basic_info);
  }
}
