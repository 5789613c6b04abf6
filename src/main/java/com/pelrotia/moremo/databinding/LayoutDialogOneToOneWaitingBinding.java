/*
 * Wraps the one-to-one waiting dialog layout: its root is a rounded-corner container, and the
 * binding holds an icon, a circular avatar, a close image, a hint text and a nickname text. Both
 * inflate overloads expand the layout detached and pass its root to bind, which needs all five
 * children before it builds the binding.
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
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.moremo.R;

public final class LayoutDialogOneToOneWaitingBinding implements ViewBinding {
  @NonNull
  private final RoundCornerRelativeLayout rootView;

  @NonNull
  public final ImageView icMdd;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNickName;

  private LayoutDialogOneToOneWaitingBinding(@NonNull RoundCornerRelativeLayout rootView,
      @NonNull ImageView icMdd, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull TextView tvHint, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.icMdd = icMdd;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.tvHint = tvHint;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RoundCornerRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogOneToOneWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, and the caller adds getRoot() wherever the dialog content belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogOneToOneWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. When attachToParent is true the view is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_one_to_one_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogOneToOneWaitingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Children are checked in a fixed order, and id keeps the last one tried, so the exception
    // names the first missing view. For example, if the avatar is absent, the icon lookup succeeds
    // and id stops at iv_avatar.
    missingId: {
      id = R.id.ic_mdd;
      ImageView icMdd = rootView.findViewById(id);
      if (icMdd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // The root must be a RoundCornerRelativeLayout, or this cast throws ClassCastException.
      return new LayoutDialogOneToOneWaitingBinding((RoundCornerRelativeLayout) rootView, icMdd,
          ivAvatar, ivClose, tvHint, tvNickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
