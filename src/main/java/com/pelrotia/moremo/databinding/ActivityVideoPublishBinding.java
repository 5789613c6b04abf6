/*
 * Binds the video-publish layout: a LinearLayoutCompat root with a video box, a content text
 * field, a delete icon, a rounded picture view and a custom toolbar. inflate creates the tree
 * detached, attaches it to the parent when asked, and passes it to bind. bind resolves the five
 * children one by one and builds the holder only if every one is found. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivityVideoPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout boxVideo;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundCornerImageView ivPicture;

  @NonNull
  public final CustomToolbar toolBar;

  private ActivityVideoPublishBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout boxVideo, @NonNull EditText etContent, @NonNull ImageView ivDelete,
      @NonNull RoundCornerImageView ivPicture, @NonNull CustomToolbar toolBar) {
    this.rootView = rootView;
    this.boxVideo = boxVideo;
    this.etContent = etContent;
    this.ivDelete = ivDelete;
    this.ivPicture = ivPicture;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here defers attaching, so the parent only supplies layout params. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_video_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPublishBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it on the failed id. For example, if
    // iv_picture is absent, the message names iv_picture and the toolbar is never searched.
    int id;
    missingId: {
      id = R.id.box_video;
      FrameLayout boxVideo = rootView.findViewById(id);
      if (boxVideo == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      RoundCornerImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated root is not a
      // LinearLayoutCompat.
      return new ActivityVideoPublishBinding((LinearLayoutCompat) rootView, boxVideo, etContent,
          ivDelete, ivPicture, toolBar);
    }
    // Resolves the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
