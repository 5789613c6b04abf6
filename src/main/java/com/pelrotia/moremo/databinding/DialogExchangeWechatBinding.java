/*
 * Holds typed references to the five child views of the dialog_exchange_wechat layout, whose root
 * is a FrameLayout. Either inflate overload builds the view tree and passes it to bind. bind looks
 * up every child by ID and throws a NullPointerException naming the first ID it cannot find. Once
 * built, the object only exposes these views and keeps no other state.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class DialogExchangeWechatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShadowCornerButton tvConfirm;

  @NonNull
  public final TextView tvWechat;

  private DialogExchangeWechatBinding(@NonNull FrameLayout rootView, @NonNull TextView descTv,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull ShadowCornerButton tvConfirm, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout parameters, while attachToRoot false leaves
    // attaching to the next lines. When attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_exchange_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeWechatBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the missing ID. For example, if tv_confirm is absent, the lookups through iv_close
    // pass, control breaks there, and the message names tv_confirm.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShadowCornerButton tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = rootView.findViewById(id);
      if (tvWechat == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogExchangeWechatBinding((FrameLayout) rootView, descTv, ivAvatar, ivClose,
          tvConfirm, tvWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
