/*
 * Wraps the activity_authenticity_compare_person layout, whose root is a RelativeLayout, in typed
 * references to seven views: a toolbar, an avatar frame, two avatar images, two status texts and
 * an edit button. The inflate overloads build the view tree and hand its root to bind. bind
 * resolves every id in a fixed order and returns a binding only if all seven views exist. If any
 * view is missing, it throws and names the missing id, so a caller never receives a binding with a
 * null field.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class ActivityAuthenticityComparePersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomToolbar ctrToolbar;

  @NonNull
  public final FrameLayout frAvatar;

  @NonNull
  public final ImageView ivAvatarNotQualified;

  @NonNull
  public final ImageView ivCurrentAvatar;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvAuthStatusDesc;

  @NonNull
  public final ShadowCornerButton tvEditAvatar;

  /**
   * Private, so every instance comes from bind, which has already checked all seven arguments as
   * non-null.
   */
  private ActivityAuthenticityComparePersonBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomToolbar ctrToolbar, @NonNull FrameLayout frAvatar,
      @NonNull ImageView ivAvatarNotQualified, @NonNull ImageView ivCurrentAvatar,
      @NonNull TextView tvAuthStatus, @NonNull TextView tvAuthStatusDesc,
      @NonNull ShadowCornerButton tvEditAvatar) {
    this.rootView = rootView;
    this.ctrToolbar = ctrToolbar;
    this.frAvatar = frAvatar;
    this.ivAvatarNotQualified = ivAvatarNotQualified;
    this.ivCurrentAvatar = ivCurrentAvatar;
    this.tvAuthStatus = tvAuthStatus;
    this.tvAuthStatusDesc = tvAuthStatusDesc;
    this.tvEditAvatar = tvEditAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticityComparePersonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // the caller must add it to a window or view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticityComparePersonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the root, and the explicit addView that follows does the attaching. A true flag with a null
    // parent is not allowed, because addView is then called on that parent.
    View root = inflater.inflate(R.layout.activity_authenticity_compare_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticityComparePersonBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    // Lookups follow the field order: toolbar, frame, not-qualified image, current avatar, status,
    // status description, edit button. The first null ends the block, so at most one missing view
    // is reported even when several are absent.
    missingId: {
      id = R.id.ctr_toolbar;
      CustomToolbar ctrToolbar = rootView.findViewById(id);
      if (ctrToolbar == null) {
        break missingId;
      }

      id = R.id.fr_avatar;
      FrameLayout frAvatar = rootView.findViewById(id);
      if (frAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_not_qualified;
      ImageView ivAvatarNotQualified = rootView.findViewById(id);
      if (ivAvatarNotQualified == null) {
        break missingId;
      }

      id = R.id.iv_current_avatar;
      ImageView ivCurrentAvatar = rootView.findViewById(id);
      if (ivCurrentAvatar == null) {
        break missingId;
      }

      id = R.id.tv_auth_status;
      TextView tvAuthStatus = rootView.findViewById(id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      id = R.id.tv_auth_status_desc;
      TextView tvAuthStatusDesc = rootView.findViewById(id);
      if (tvAuthStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_edit_avatar;
      ShadowCornerButton tvEditAvatar = rootView.findViewById(id);
      if (tvEditAvatar == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout. Any other root type
      // fails with ClassCastException, even when all seven ids resolve.
      return new ActivityAuthenticityComparePersonBinding((RelativeLayout) rootView, ctrToolbar,
          frAvatar, ivAvatarNotQualified, ivCurrentAvatar, tvAuthStatus, tvAuthStatusDesc,
          tvEditAvatar);
    }
    // For example, if only tv_auth_status_desc is missing, the first five lookups succeed and id
    // holds that view's id when the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
