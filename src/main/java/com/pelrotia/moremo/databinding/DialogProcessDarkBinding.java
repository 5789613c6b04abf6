/*
 * Binds a layout made of a FrameLayout root and one ImageView found by ID. The inflate overloads
 * inflate it and defer to bind.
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

public final class DialogProcessDarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageview;

  /**
   * Same object as rootView and getRoot(), assigned from the root in bind rather than found by ID.
   */
  @NonNull
  public final FrameLayout processLayoutRoot;

  private DialogProcessDarkBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageview,
      @NonNull FrameLayout processLayoutRoot) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.processLayoutRoot = processLayoutRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProcessDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProcessDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens through addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_process_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProcessDarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the imageview lookup can break out, so a failure message always names that ID.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it cannot trigger the missing-view error; a
      // root that is not a FrameLayout throws ClassCastException here.
      FrameLayout processLayoutRoot = (FrameLayout) rootView;

      return new DialogProcessDarkBinding((FrameLayout) rootView, imageview, processLayoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
