/*
 * Wraps the activity_friend layout, whose root is a LinearLayoutCompat, in an object holding its
 * fragment container and toolbar. The inflate methods create the tree and hand it to bind, which
 * looks up both views by ID and fails fast if one is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

public final class ActivityFriendBinding implements ViewBinding {

  @NonNull
  public final FrameLayout boxFragment;

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CustomToolbar toolBar;

  private ActivityFriendBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout boxFragment, @NonNull CustomToolbar toolBar) {
    this.rootView = rootView;
    this.boxFragment = boxFragment;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so the LayoutParams come from parent but the
    // view is added by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that view's ID, so the exception names
    // the first missing one; for example tool_bar if only the toolbar is absent.
    missingId: {
      id = R.id.box_fragment;
      FrameLayout boxFragment = rootView.findViewById(id);
      if (boxFragment == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityFriendBinding((LinearLayoutCompat) rootView, boxFragment, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
