/*
 * Gives typed access to a FrameLayout-rooted banner item holding an ImageView and an MDDVideoView.
 * inflate loads the layout and calls bind, which finds both children by ID, the ImageView first,
 * and throws NullPointerException with the resource name of the first missing ID.
 */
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
import com.pelrotia.moremo.biz.common.widget.video.MDDVideoView;

public final class ItemProfileBannerVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlayStatus;

  @NonNull
  public final MDDVideoView videoProfile;

  private ItemProfileBannerVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPlayStatus, @NonNull MDDVideoView videoProfile) {
    this.rootView = rootView;
    this.ivPlayStatus = ivPlayStatus;
    this.videoProfile = videoProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are computed. The view joins it through addView
    // below only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_banner_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBannerVideoBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID, which is reported in the exception.
    int id;
    // If both children are missing, only iv_play_status is reported, because its check runs first
    // and breaks out.
    missingId: {
      ImageView ivPlayStatus = rootView.findViewById(R.id.iv_play_status);
      if (ivPlayStatus == null) {
        id = R.id.iv_play_status;
        break missingId;
      }
      MDDVideoView videoProfile = rootView.findViewById(R.id.video_profile);
      if (videoProfile == null) {
        id = R.id.video_profile;
        break missingId;
      }
      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemProfileBannerVideoBinding((FrameLayout) rootView, ivPlayStatus, videoProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
