/*
 * Binds the item_fate_recommend layout, a RelativeLayout root holding a CheckBox and an ImageView.
 * inflate creates the tree, attaches it to the parent on request, and passes the root to bind.
 * bind looks up cb_fate and then iv_fate_image, and throws an exception naming the first one it
 * cannot find.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemFateRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbFate;

  @NonNull
  public final ImageView ivFateImage;

  private ItemFateRecommendBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbFate,
      @NonNull ImageView ivFateImage) {
    this.rootView = rootView;
    this.cbFate = cbFate;
    this.ivFateImage = ivFateImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFateRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFateRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the inflater only takes layout params from parent.
    View root = inflater.inflate(R.layout.item_fate_recommend, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFateRecommendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.cb_fate;
      // A view with this ID that is not a CheckBox causes a ClassCastException at this assignment.
      CheckBox cbFate = rootView.findViewById(id);
      if (cbFate == null) {
        break missingId;
      }

      id = R.id.iv_fate_image;
      ImageView ivFateImage = rootView.findViewById(id);
      if (ivFateImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemFateRecommendBinding((RelativeLayout) rootView, cbFate, ivFateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
