package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

/**
 * Binds the views of layout item_profile_guard_avatar; bind throws if one of them is absent.
 */
public final class ItemProfileGuardAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuardAvatar;

  private ItemProfileGuardAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGuardAvatar) {
    this.rootView = rootView;
    this.ivGuardAvatar = ivGuardAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileGuardAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGuardAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_guard_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGuardAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_guard_avatar;
      ImageView ivGuardAvatar = (ImageView) rootView.findViewById(id);
      if (ivGuardAvatar == null) {
        break missingId;
      }

      return new ItemProfileGuardAvatarBinding((FrameLayout) rootView, ivGuardAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
