/*
 * Holds the PreviewViewPager and CustomToolbar of the activity_image_preview layout, which has a
 * RelativeLayout root. inflate creates the tree and delegates to bind, which resolves both
 * children by id. It constructs the binding only when neither is missing; otherwise it throws a
 * NullPointerException whose message carries the missing id's resource name.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.widget.PreviewViewPager;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PreviewViewPager previewPager;

  @NonNull
  public final CustomToolbar toolBar;

  private ActivityImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull PreviewViewPager previewPager, @NonNull CustomToolbar toolBar) {
    this.rootView = rootView;
    this.previewPager = previewPager;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; attaching
    // afterwards keeps bind working on the right view and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run preview_pager first, then tool_bar; if both are absent, only preview_pager is
    // reported.
    missingId: {
      id = R.id.preview_pager;
      PreviewViewPager previewPager = rootView.findViewById(id);
      if (previewPager == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, else ClassCastException.
      return new ActivityImagePreviewBinding((RelativeLayout) rootView, previewPager, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
