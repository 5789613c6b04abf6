/*
 * Binds the profile video-chat invite layout, exposing its round-cornered root, a circular avatar
 * and a countdown text view. inflate creates the tree from the layout resource and passes it to
 * bind. bind finds both children by id and constructs the binding. On the first missing child it
 * instead throws a NullPointerException naming that id's resource.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.moremo.R;

public final class LayoutProfileInviteVideoChatBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvCountDown;

  private LayoutProfileInviteVideoChatBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileInviteVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileInviteVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it below only when the flag is
    // true, and in that case a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_profile_invite_video_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileInviteVideoChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break leaves id at the failed lookup. For example, a missing avatar reports iv_avatar, and
    // tv_count_down is never searched.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = (TextView) rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The root must be a RoundCornerLinearLayout. Any other root type throws ClassCastException
      // here, after both children were found.
      return new LayoutProfileInviteVideoChatBinding((RoundCornerLinearLayout) rootView, ivAvatar,
          tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
