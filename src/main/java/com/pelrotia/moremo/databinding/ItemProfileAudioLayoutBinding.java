/*
 * Binds an audio item layout rooted at a ConstraintLayout with play and pause ImageViews, a
 * MoreMoSVGAImageView and two TextViews. inflate loads the layout and calls bind, which finds each
 * child by ID, stops at the first missing one and reports it in a NullPointerException. The
 * relativeLayout field is not looked up but is the root itself, so it and getRoot() share one
 * object.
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
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

public final class ItemProfileAudioLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcVideoPause;

  @NonNull
  public final ImageView ivIcVideoPlay;

  /**
   * Always the same instance as rootView, so changes through either reference affect the whole
   * layout.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final MoreMoSVGAImageView svg;

  @NonNull
  public final TextView tvDefaultSeconds;

  @NonNull
  public final TextView tvSeconds;

  private ItemProfileAudioLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcVideoPause, @NonNull ImageView ivIcVideoPlay,
      @NonNull ConstraintLayout relativeLayout, @NonNull MoreMoSVGAImageView svg,
      @NonNull TextView tvDefaultSeconds, @NonNull TextView tvSeconds) {
    this.rootView = rootView;
    this.ivIcVideoPause = ivIcVideoPause;
    this.ivIcVideoPlay = ivIcVideoPlay;
    this.relativeLayout = relativeLayout;
    this.svg = svg;
    this.tvDefaultSeconds = tvDefaultSeconds;
    this.tvSeconds = tvSeconds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding: the root is inflated with no parent, so no parent layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAudioLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID, which is reported in the exception.
    int id;
    // Checks run pause icon, play icon, svg, then the two TextViews. With both iv_ic_video_pause
    // and tv_seconds absent, only iv_ic_video_pause is reported.
    missingId: {
      ImageView ivIcVideoPause = rootView.findViewById(R.id.iv_ic_video_pause);
      if (ivIcVideoPause == null) {
        id = R.id.iv_ic_video_pause;
        break missingId;
      }
      ImageView ivIcVideoPlay = rootView.findViewById(R.id.iv_ic_video_play);
      if (ivIcVideoPlay == null) {
        id = R.id.iv_ic_video_play;
        break missingId;
      }
      // Taken from the root directly with no ID check; throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;
      MoreMoSVGAImageView svg = rootView.findViewById(R.id.svg);
      if (svg == null) {
        id = R.id.svg;
        break missingId;
      }
      TextView tvDefaultSeconds = rootView.findViewById(R.id.tv_default_seconds);
      if (tvDefaultSeconds == null) {
        id = R.id.tv_default_seconds;
        break missingId;
      }
      TextView tvSeconds = rootView.findViewById(R.id.tv_seconds);
      if (tvSeconds == null) {
        id = R.id.tv_seconds;
        break missingId;
      }
      return new ItemProfileAudioLayoutBinding((ConstraintLayout) rootView, ivIcVideoPause,
          ivIcVideoPlay, relativeLayout, svg, tvDefaultSeconds, tvSeconds);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
