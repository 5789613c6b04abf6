/*
 * Binds the item_user_photo layout, whose root is a single ImageView, with no child references.
 * inflate inflates the layout without attaching it, adds it to the parent if asked, and then wraps
 * the root through bind.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemUserPhotoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemUserPhotoBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. If
    // attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_user_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPhotoBinding bind(@NonNull View rootView) {
    // The explicit check rejects a null view at runtime despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not an ImageView causes a ClassCastException here.
    return new ItemUserPhotoBinding((ImageView) rootView);
  }
}
