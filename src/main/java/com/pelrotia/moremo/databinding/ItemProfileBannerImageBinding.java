/*
 * Wraps a layout that consists of a single ImageView, exposing it both as the root and as
 * ivProfileBannerAvatar. Unlike the bindings with children, bind does no ID lookup: it casts the
 * root and wraps it.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemProfileBannerImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final ImageView ivProfileBannerAvatar;

  private ItemProfileBannerImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivProfileBannerAvatar) {
    this.rootView = rootView;
    this.ivProfileBannerAvatar = ivProfileBannerAvatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBannerImageBinding bind(@NonNull View rootView) {
    // A null cast would succeed, so this check is what makes a null root fail with the message
    // rootView instead of producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an ImageView.
    ImageView ivProfileBannerAvatar = (ImageView) rootView;

    return new ItemProfileBannerImageBinding((ImageView) rootView, ivProfileBannerAvatar);
  }
}
