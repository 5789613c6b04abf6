/*
 * Holds typed references to the eight named child views of the dialog_video_feed_recommend layout,
 * whose root is a RoundCornerFrameLayout. Callers either call inflate, which inflates the layout
 * and passes its root to bind, or call bind on a root they already have. bind looks up each view
 * by ID in a fixed order and stops at the first one it cannot find, throwing with that resource's
 * name. Once a binding exists, every public field therefore refers to a found view and can be used
 * without null checks.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.momo.android.view.RoundCornerFrameLayout;
import com.pelrotia.moremo.R;

public final class DialogVideoFeedRecommendBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root typed as
   * RoundCornerFrameLayout rather than as a plain View.
   */
  @NonNull
  private final RoundCornerFrameLayout rootView;

  @NonNull
  public final RoundCornerFrameLayout btnAgree;

  @NonNull
  public final RoundCornerFrameLayout btnReject;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBgAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDiscountDesc;

  @NonNull
  public final TextView tvInviteDesc;

  @NonNull
  public final TextView tvNickName;

  private DialogVideoFeedRecommendBinding(@NonNull RoundCornerFrameLayout rootView,
      @NonNull RoundCornerFrameLayout btnAgree, @NonNull RoundCornerFrameLayout btnReject,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBgAvatar, @NonNull ImageView ivClose,
      @NonNull TextView tvDiscountDesc, @NonNull TextView tvInviteDesc,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnReject = btnReject;
    this.ivAvatar = ivAvatar;
    this.ivBgAvatar = ivBgAvatar;
    this.ivClose = ivClose;
    this.tvDiscountDesc = tvDiscountDesc;
    this.tvInviteDesc = tvInviteDesc;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RoundCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoFeedRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container,
    // and the caller must add it to a dialog or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoFeedRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, but attaching is always
    // done by hand below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_video_feed_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoFeedRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID in id before calling findViewById, so a break always leaves id
    // naming the view that was null.
    missingId: {
      id = R.id.btn_agree;
      RoundCornerFrameLayout btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      RoundCornerFrameLayout btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg_avatar;
      ImageView ivBgAvatar = rootView.findViewById(id);
      if (ivBgAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_discount_desc;
      TextView tvDiscountDesc = rootView.findViewById(id);
      if (tvDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_desc;
      TextView tvInviteDesc = rootView.findViewById(id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root is cast to RoundCornerFrameLayout, so binding a view of another type throws
      // ClassCastException, and only after all eight lookups have succeeded.
      return new DialogVideoFeedRecommendBinding((RoundCornerFrameLayout) rootView, btnAgree,
          btnReject, ivAvatar, ivBgAvatar, ivClose, tvDiscountDesc, tvInviteDesc, tvNickName);
    }
    // Reached only through a break. For example, if both buttons are found but iv_avatar is
    // absent, id is R.id.iv_avatar and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
