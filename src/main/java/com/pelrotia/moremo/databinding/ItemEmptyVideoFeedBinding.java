/*
 * Binds the item_empty_video_feed layout, whose RelativeLayout root holds a HandyTextView and an
 * ImageView. Each inflate overload creates the tree and passes its root to bind. bind looks up
 * both children by ID and throws an exception naming the first ID it cannot find. Otherwise it
 * returns a binding that holds the root and both children.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

public final class ItemEmptyVideoFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HandyTextView emptyviewContent;

  @NonNull
  public final ImageView emptyviewIcon;

  private ItemEmptyVideoFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull HandyTextView emptyviewContent, @NonNull ImageView emptyviewIcon) {
    this.rootView = rootView;
    this.emptyviewContent = emptyviewContent;
    this.emptyviewIcon = emptyviewIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, but a non-null parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.item_empty_video_feed, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so a null parent together with true fails
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyVideoFeedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.emptyview_content;
      // The result is assigned to a HandyTextView, so a view with this ID of any other class
      // throws ClassCastException here.
      HandyTextView emptyviewContent = rootView.findViewById(id);
      if (emptyviewContent == null) {
        break missingId;
      }

      id = R.id.emptyview_icon;
      ImageView emptyviewIcon = rootView.findViewById(id);
      if (emptyviewIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemEmptyVideoFeedBinding((RelativeLayout) rootView, emptyviewContent,
          emptyviewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
