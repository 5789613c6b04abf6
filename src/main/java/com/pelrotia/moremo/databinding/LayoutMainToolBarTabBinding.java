/*
 * Binds the tabbed form of the main toolbar: the same FrameLayout root, right icon and container
 * as the plain toolbar binding, with a MomoTabLayout where the title would be. inflate builds
 * R.layout.layout_main_tool_bar_tab and returns through bind, which requires all three ids to be
 * present.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.MomoTabLayout;
import com.pelrotia.moremo.R;

public final class LayoutMainToolBarTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivToolRight;

  @NonNull
  public final LinearLayout llToolContainer;

  @NonNull
  public final MomoTabLayout tablayoutId;

  private LayoutMainToolBarTabBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivToolRight, @NonNull LinearLayout llToolContainer,
      @NonNull MomoTabLayout tablayoutId) {
    this.rootView = rootView;
    this.ivToolRight = ivToolRight;
    this.llToolContainer = llToolContainer;
    this.tablayoutId = tablayoutId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainToolBarTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainToolBarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built without attaching, so bind receives the layout's own root; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_main_tool_bar_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainToolBarTabBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.iv_tool_right;
      ImageView ivToolRight = rootView.findViewById(id);
      if (ivToolRight == null) {
        break missingId;
      }

      id = R.id.ll_tool_container;
      LinearLayout llToolContainer = rootView.findViewById(id);
      if (llToolContainer == null) {
        break missingId;
      }

      id = R.id.tablayout_id;
      // The lookup result is assigned to MomoTabLayout without a type check, so a view of another
      // class under tablayout_id would throw ClassCastException here.
      MomoTabLayout tablayoutId = rootView.findViewById(id);
      if (tablayoutId == null) {
        break missingId;
      }

      // All three views were found, so the binding is built; its fields are final and keep these
      // references for its lifetime.
      return new LayoutMainToolBarTabBinding((FrameLayout) rootView, ivToolRight, llToolContainer,
          tablayoutId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
