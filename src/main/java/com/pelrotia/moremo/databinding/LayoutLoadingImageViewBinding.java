/*
 * Binds the loading image layout, a FrameLayout root holding the target ImageView and a
 * placeholder View. Both inflate overloads lead into bind. bind looks up image_target before
 * view_place_holder and stops at the first one missing.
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

public final class LayoutLoadingImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageTarget;

  @NonNull
  public final View viewPlaceHolder;

  private LayoutLoadingImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageTarget, @NonNull View viewPlaceHolder) {
    this.rootView = rootView;
    this.imageTarget = imageTarget;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and the layout attributes that need a parent's
    // LayoutParams are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingImageViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.image_target;
      ImageView imageTarget = rootView.findViewById(id);
      if (imageTarget == null) {
        break missingId;
      }

      id = R.id.view_place_holder;
      // The placeholder is typed as plain View, so a view of any class with this id satisfies the
      // lookup.
      View viewPlaceHolder = rootView.findViewById(id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root itself must be a FrameLayout or this cast
      // throws ClassCastException.
      return new LayoutLoadingImageViewBinding((FrameLayout) rootView, imageTarget,
          viewPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
