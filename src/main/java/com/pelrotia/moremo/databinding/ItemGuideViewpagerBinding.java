/*
 * Wraps the item_guide_viewpager layout, a ConstraintLayout root with a single ImageView. inflate
 * produces the tree, and bind resolves that one child, returning the binding or throwing with the
 * child's resource name.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemGuideViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuidePager;

  private ItemGuideViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuidePager) {
    this.rootView = rootView;
    this.ivGuidePager = ivGuidePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params during inflation. Attaching is done by addView,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_guide_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideViewpagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_guide_pager;
      ImageView ivGuidePager = rootView.findViewById(id);
      if (ivGuidePager == null) {
        break missingId;
      }

      // Reached only when the image was found; the cast needs the root to be a ConstraintLayout.
      return new ItemGuideViewpagerBinding((ConstraintLayout) rootView, ivGuidePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
