/*
 * Wraps the item_image_preview layout, a FrameLayout root holding a SmoothCircleProgressView, a
 * play ImageView, a SubsamplingScaleImageView and a PhotoView as typed fields. inflate creates the
 * tree, and bind looks up the four children in order. bind stops at the first absent child and
 * throws with its resource name, so a returned binding always has all four fields set.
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

import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.image.widget.SmoothCircleProgressView;

public final class ItemImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmoothCircleProgressView circleProgress;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SubsamplingScaleImageView longImg;

  @NonNull
  public final PhotoView previewImage;

  private ItemImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull SmoothCircleProgressView circleProgress, @NonNull ImageView ivPlay,
      @NonNull SubsamplingScaleImageView longImg, @NonNull PhotoView previewImage) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.ivPlay = ivPlay;
    this.longImg = longImg;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is done by addView below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookup order decides only which id the error names. If both iv_play and preview_image were
    // absent, the message names iv_play, because it is checked first and the later lookups are
    // skipped.
    missingId: {
      id = R.id.circle_progress;
      SmoothCircleProgressView circleProgress = rootView.findViewById(id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.longImg;
      SubsamplingScaleImageView longImg = rootView.findViewById(id);
      if (longImg == null) {
        break missingId;
      }

      id = R.id.preview_image;
      PhotoView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      return new ItemImagePreviewBinding((FrameLayout) rootView, circleProgress, ivPlay, longImg,
          previewImage);
    }
    // At this point id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
