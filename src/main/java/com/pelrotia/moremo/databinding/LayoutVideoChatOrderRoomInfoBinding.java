/*
 * Binds the video chat order room info layout: a ConstraintLayout root with a QMUIFrameLayout
 * avatar frame, an avatar image, a description and a duration text. inflate creates the view and
 * hands it to bind, which resolves the four children by id in order and stops at the first one
 * that is missing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.qmui.layout.QMUIFrameLayout;

public final class LayoutVideoChatOrderRoomInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root view, taken by cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout boxContent;

  @NonNull
  public final QMUIFrameLayout flAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDuration;

  private LayoutVideoChatOrderRoomInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxContent, @NonNull QMUIFrameLayout flAvatar,
      @NonNull ImageView ivAvatar, @NonNull TextView tvDesc, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.boxContent = boxContent;
    this.flAvatar = flAvatar;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoChatOrderRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoChatOrderRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_chat_order_room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoChatOrderRoomInfoBinding bind(@NonNull View rootView) {
    int id;
    // For example, with fl_avatar and iv_avatar present but tv_desc absent, id is tv_desc when the
    // block is left, so that name appears in the exception and tv_duration is never searched.
    missingId: {
      // The root must be a ConstraintLayout; this cast precedes every lookup, so a wrong root type
      // throws ClassCastException.
      ConstraintLayout boxContent = (ConstraintLayout) rootView;

      id = R.id.fl_avatar;
      QMUIFrameLayout flAvatar = rootView.findViewById(id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      return new LayoutVideoChatOrderRoomInfoBinding((ConstraintLayout) rootView, boxContent,
          flAvatar, ivAvatar, tvDesc, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
