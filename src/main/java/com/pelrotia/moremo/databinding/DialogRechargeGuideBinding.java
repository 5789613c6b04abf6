/*
 * Binds the recharge-guide dialog layout: the inflate overloads inflate the layout and pass its
 * root to bind, which resolves every required child id into a final field. The root must be a
 * FrameLayout and is exposed both as flRoot and through getRoot. If an id is absent, bind stops at
 * the first one it meets and throws an exception naming it, so a partly filled binding never
 * exists.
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
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class DialogRechargeGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flRoot is the root view itself and is never looked up by id, so it and getRoot refer to the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLightEffect;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvBtnLeft;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is reachable only from bind, so each reference stored here has already been
   * checked for null.
   */
  private DialogRechargeGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLightEffect, @NonNull ImageView ivTitle, @NonNull LinearLayout llBottom,
      @NonNull TextView tvBtnLeft, @NonNull TextView tvBtnRight, @NonNull TextView tvPrice,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.flTitle = flTitle;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivLightEffect = ivLightEffect;
    this.ivTitle = ivTitle;
    this.llBottom = llBottom;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the top-level FrameLayout to install as the dialog content.
    return rootView;
  }

  @NonNull
  public static DialogRechargeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so inflate returns the layout root instead of
    // parent, and bind gets the view it expects.
    View root = inflater.inflate(R.layout.dialog_recharge_guide, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks to the code after this block, and the id variable then still holds
    // the id that was missing.
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before a single id is checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // findViewById covers rootView and its descendants. A different class registered under this
      // id throws ClassCastException here rather than being reported as missing.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_light_effect;
      ImageView ivLightEffect = rootView.findViewById(id);
      if (ivLightEffect == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_btn_left;
      TextView tvBtnLeft = rootView.findViewById(id);
      if (tvBtnLeft == null) {
        break missingId;
      }

      id = R.id.tv_btn_right;
      TextView tvBtnRight = rootView.findViewById(id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRechargeGuideBinding((FrameLayout) rootView, flRoot, flTitle, ivClose, ivIcon,
          ivLightEffect, ivTitle, llBottom, tvBtnLeft, tvBtnRight, tvPrice, tvSubTitle, tvTag,
          tvTitle);
    }
    // The resource name, for example the entry tv_price, makes the message point at the exact id
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; the caller receives a NullPointerException instead of a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
