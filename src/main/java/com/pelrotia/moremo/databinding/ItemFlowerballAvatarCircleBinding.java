/*
 * Binds the item_flowerball_avatar_circle layout, whose root is itself a CircleImageView, so no
 * child lookups are made. inflate creates the view, optionally attaches it to a parent, and passes
 * it to bind. bind casts the root and exposes it both as the root and as scrollImg.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.CircleImageView;
import com.pelrotia.moremo.R;

public final class ItemFlowerballAvatarCircleBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView scrollImg;

  private ItemFlowerballAvatarCircleBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView scrollImg) {
    this.rootView = rootView;
    this.scrollImg = scrollImg;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowerballAvatarCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowerballAvatarCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flowerball_avatar_circle, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowerballAvatarCircleBinding bind(@NonNull View rootView) {
    // No findViewById call runs here that would fail on a null root, so the argument is checked
    // explicitly and the message names it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // scrollImg is the root view itself, so getRoot() and scrollImg return the same object, and
    // the cast throws ClassCastException if the root is not a CircleImageView.
    CircleImageView scrollImg = (CircleImageView) rootView;

    return new ItemFlowerballAvatarCircleBinding((CircleImageView) rootView, scrollImg);
  }
}
