/*
 * Binds an image preview item whose FrameLayout root contains a progress view, a regular ImageView
 * and a SubsamplingScaleImageView. Inflation through either inflate overload ends in bind, which
 * resolves all three children by id in a fixed order. It returns a binding only when every one is
 * found, and otherwise throws naming the first absent id.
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

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.image.widget.SmoothCircleProgressView;

public final class ItemCommentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmoothCircleProgressView circleProgress;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final SubsamplingScaleImageView longImg;

  private ItemCommentImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull SmoothCircleProgressView circleProgress, @NonNull ImageView ivPicture,
      @NonNull SubsamplingScaleImageView longImg) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivPicture = ivPicture;
    this.longImg = longImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentImagePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If circle_progress and iv_picture are found but long_img is not, id still holds
    // R.id.long_img at the break, so the exception names that resource and no later lookups run.
    missingId: {
      id = R.id.circle_progress;
      SmoothCircleProgressView circleProgress = rootView.findViewById(id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.long_img;
      SubsamplingScaleImageView longImg = rootView.findViewById(id);
      if (longImg == null) {
        break missingId;
      }

      // The root cast assumes the inflated layout's top view is a FrameLayout; any other type
      // throws ClassCastException here.
      return new ItemCommentImagePreviewBinding((FrameLayout) rootView, circleProgress, ivPicture,
          longImg);
    }
    // getResourceName returns the package-qualified form package:type/entry, so the message
    // identifies the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
