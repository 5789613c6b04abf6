/*
 * Wraps the activity_authenticity_upload layout, whose root is a LinearLayout, in typed references
 * to eight views: a toolbar, five ImageViews, a tip TextView and an upload button. Both inflate
 * overloads create the view tree and pass its root to bind. bind looks up every id in order and
 * returns a binding only if all eight views exist. If any view is missing, it throws instead, so
 * each public field is non-null once a binding is obtained.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class ActivityAuthenticityUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar ctrToolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivImageView;

  @NonNull
  public final TextView tvCorrectAvatarTip;

  @NonNull
  public final ShadowCornerButton tvUploadPhotoAvatar;

  /**
   * Private, so instances come only from bind, after every one of the eight views has been found.
   */
  private ActivityAuthenticityUploadBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar ctrToolbar, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView ivImageView, @NonNull TextView tvCorrectAvatarTip,
      @NonNull ShadowCornerButton tvUploadPhotoAvatar) {
    this.rootView = rootView;
    this.ctrToolbar = ctrToolbar;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.ivImageView = ivImageView;
    this.tvCorrectAvatarTip = tvCorrectAvatarTip;
    this.tvUploadPhotoAvatar = tvUploadPhotoAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticityUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticityUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation separate from attachment. The parent, if given, still supplies
    // layout params for the root, and addView below attaches it only when asked. attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_authenticity_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticityUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    // Eight lookups run in field order: toolbar, imageView to imageView4, iv_image_view, tip text,
    // upload button. Each one overwrites id before calling findViewById, so the first null leaves
    // behind exactly the id of the view that was not found.
    missingId: {
      id = R.id.ctr_toolbar;
      CustomToolbar ctrToolbar = rootView.findViewById(id);
      if (ctrToolbar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_image_view;
      ImageView ivImageView = rootView.findViewById(id);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.tv_correct_avatar_tip;
      TextView tvCorrectAvatarTip = rootView.findViewById(id);
      if (tvCorrectAvatarTip == null) {
        break missingId;
      }

      id = R.id.tv_upload_photo_avatar;
      ShadowCornerButton tvUploadPhotoAvatar = rootView.findViewById(id);
      if (tvUploadPhotoAvatar == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityAuthenticityUploadBinding((LinearLayout) rootView, ctrToolbar, imageView,
          imageView2, imageView3, imageView4, ivImageView, tvCorrectAvatarTip, tvUploadPhotoAvatar);
    }
    // Reached only when a lookup breaks out of the block. For example, if the four numbered images
    // are found but iv_image_view is not, the message names iv_image_view and no binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
