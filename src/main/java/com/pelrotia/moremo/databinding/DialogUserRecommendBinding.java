/*
 * Maps the dialog_user_recommend layout onto a FrameLayout root and eleven typed children: four
 * text views, four image views, two LinearLayout groups and a ShadowCornerButton. Both inflate
 * overloads end in bind, which walks the IDs in a fixed order and builds the holder only if every
 * lookup succeeds. The first absent ID ends the walk and is reported through a
 * NullPointerException carrying its resource name. The holder keeps no state apart from these
 * references.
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
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class DialogUserRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarLight;

  @NonNull
  public final ImageView ivAvatarRing;

  @NonNull
  public final ImageView ivClose;

  /**
   * ivNickname is typed as TextView, matching the class the lookup in bind assigns it to, so
   * ImageView methods do not apply to it.
   */
  @NonNull
  public final TextView ivNickname;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final LinearLayout llUserinfo;

  @NonNull
  public final ShadowCornerButton tvConfirm;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Private, so the only way to get an instance is through bind, which has checked that all eleven
   * references are non-null.
   */
  private DialogUserRecommendBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView descTv, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarLight,
      @NonNull ImageView ivAvatarRing, @NonNull ImageView ivClose, @NonNull TextView ivNickname,
      @NonNull LinearLayout llOnline, @NonNull LinearLayout llUserinfo,
      @NonNull ShadowCornerButton tvConfirm, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.descTv = descTv;
    this.ivAvatar = ivAvatar;
    this.ivAvatarLight = ivAvatarLight;
    this.ivAvatarRing = ivAvatarRing;
    this.ivClose = ivClose;
    this.ivNickname = ivNickname;
    this.llOnline = llOnline;
    this.llUserinfo = llUserinfo;
    this.tvConfirm = tvConfirm;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the new root, so false is
    // always passed and the root is added by hand; bind therefore always gets the layout's own
    // root.
    View root = inflater.inflate(R.layout.dialog_user_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that after a break it still holds the failing ID; if the
    // first six views exist but iv_nickname does not, id equals R.id.iv_nickname and ll_online
    // through tv_userInfo are skipped.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_light;
      ImageView ivAvatarLight = rootView.findViewById(id);
      if (ivAvatarLight == null) {
        break missingId;
      }

      id = R.id.iv_avatar_ring;
      ImageView ivAvatarRing = rootView.findViewById(id);
      if (ivAvatarRing == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_nickname;
      TextView ivNickname = rootView.findViewById(id);
      if (ivNickname == null) {
        break missingId;
      }

      id = R.id.ll_online;
      LinearLayout llOnline = rootView.findViewById(id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.ll_userinfo;
      LinearLayout llUserinfo = rootView.findViewById(id);
      if (llUserinfo == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ShadowCornerButton tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The resource entry is tv_userInfo with a capital I, so renaming it in the layout requires
      // changing this reference too.
      id = R.id.tv_userInfo;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // This cast throws a ClassCastException unless bind was given the layout's FrameLayout root.
      return new DialogUserRecommendBinding((FrameLayout) rootView, cancelTv, descTv, ivAvatar,
          ivAvatarLight, ivAvatarRing, ivClose, ivNickname, llOnline, llUserinfo, tvConfirm,
          tvUserInfo);
    }
    // Reached only by a break; getResourceName gives the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
