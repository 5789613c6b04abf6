/*
 * Binds an audio item layout rooted at a ConstraintLayout with one play ImageView, a
 * MoreMoSVGAImageView and one TextView. inflate loads the layout and then calls bind, which
 * resolves the three children by ID in order and throws NullPointerException naming the first
 * absent one. relativeLayout is assigned the root rather than looked up, so it and getRoot() are
 * the same view.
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

public final class ItemProfileAudioLayoutNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcVideoPlay;

  /**
   * Not found by ID: bind stores the root here, so there is no missing-view case for it.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final MoreMoSVGAImageView svg;

  @NonNull
  public final TextView tvDefaultSeconds;

  private ItemProfileAudioLayoutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcVideoPlay, @NonNull ConstraintLayout relativeLayout,
      @NonNull MoreMoSVGAImageView svg, @NonNull TextView tvDefaultSeconds) {
    this.rootView = rootView;
    this.ivIcVideoPlay = ivIcVideoPlay;
    this.relativeLayout = relativeLayout;
    this.svg = svg;
    this.tvDefaultSeconds = tvDefaultSeconds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAudioLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAudioLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.item_profile_audio_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAudioLayoutNewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID, which is reported in the exception.
    int id;
    missingId: {
      ImageView ivIcVideoPlay = rootView.findViewById(R.id.iv_ic_video_play);
      if (ivIcVideoPlay == null) {
        id = R.id.iv_ic_video_play;
        break missingId;
      }
      // Throws ClassCastException when the root is not a ConstraintLayout; the constructor call
      // below repeats the same cast.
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
      return new ItemProfileAudioLayoutNewBinding((ConstraintLayout) rootView, ivIcVideoPlay,
          relativeLayout, svg, tvDefaultSeconds);
    }
    // Reached only through a break, which always sets id first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
