/*
 * Holds typed references to the activity_friend_detail layout's LinearLayout root, its
 * LoadMoreRecyclerView and its CustomToolbar. Both inflate overloads delegate to bind, which
 * resolves the two children by ID in a fixed order and builds the object only when both are found.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView;

public final class ActivityFriendDetailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView ryContent;

  @NonNull
  public final CustomToolbar toolBar;

  private ActivityFriendDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreRecyclerView ryContent, @NonNull CustomToolbar toolBar) {
    this.rootView = rootView;
    this.ryContent = ryContent;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are derived from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_friend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ry_content;
      LoadMoreRecyclerView ryContent = rootView.findViewById(id);
      if (ryContent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityFriendDetailBinding((LinearLayout) rootView, ryContent, toolBar);
    }
    // Reached only through a break. getResourceName turns the numeric ID left in id into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
