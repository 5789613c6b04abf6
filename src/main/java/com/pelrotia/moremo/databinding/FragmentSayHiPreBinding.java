/*
 * Binds the fragment_say_hi_pre layout: a RoundCornerImageView and a MoreMoSVGAImageView under a
 * FrameLayout root. inflate builds the tree, and bind looks up iv_my_avatar then svg, returning
 * the binding only if both exist.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

public final class FragmentSayHiPreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView ivMyAvatar;

  @NonNull
  public final MoreMoSVGAImageView svg;

  private FragmentSayHiPreBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView ivMyAvatar, @NonNull MoreMoSVGAImageView svg) {
    this.rootView = rootView;
    this.ivMyAvatar = ivMyAvatar;
    this.svg = svg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSayHiPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSayHiPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because true would make inflate return the parent rather
    // than this layout's root, which bind must receive.
    View root = inflater.inflate(R.layout.fragment_say_hi_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSayHiPreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing iv_my_avatar exits at once, so svg is looked up only after the avatar view was
    // found.
    missingId: {
      id = R.id.iv_my_avatar;
      RoundCornerImageView ivMyAvatar = rootView.findViewById(id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.svg;
      MoreMoSVGAImageView svg = rootView.findViewById(id);
      if (svg == null) {
        break missingId;
      }

      return new FragmentSayHiPreBinding((FrameLayout) rootView, ivMyAvatar, svg);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
