/*
 * Holds typed references to the fragment container and toolbar of the activity_person_friend
 * layout, whose root is a LinearLayout. Both inflate overloads create the layout and hand it to
 * bind. bind finds each required view by id and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

/**
 * A view binding class for the layout activity_person_friend.xml.
 */
public final class ActivityPersonFriendBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. Callers use boxFragment and toolBar for the
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout boxFragment;

  @NonNull
  public final CustomToolbar toolBar;

  private ActivityPersonFriendBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout boxFragment, @NonNull CustomToolbar toolBar) {
    this.rootView = rootView;
    this.boxFragment = boxFragment;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to the parent itself. The returned root is always the
    // inflated view, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_person_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonFriendBinding bind(@NonNull View rootView) {
    // Records the id under test so the exception after the block names the missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order. If boxFragment is absent, the toolbar is never checked.
      id = R.id.box_fragment;
      FrameLayout boxFragment = (FrameLayout) rootView.findViewById(id);
      if (boxFragment == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = (CustomToolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only if both views were found. The root must be a LinearLayout for the cast to
      // succeed.
      return new ActivityPersonFriendBinding((LinearLayout) rootView, boxFragment, toolBar);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
