/*
 * Wraps one row layout whose root is a FrameLayout holding a single TextView, and gives callers
 * typed access to both. Either inflate overload or bind produces an instance: inflate loads the
 * layout and then calls bind, which looks up the child and builds the object.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemLocationSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLocation;

  private ItemLocationSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false, so the parent supplies layout params but
    // does not receive the view. Attaching is done by hand below, and attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_location_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationSelectionBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID, which is reported in the exception.
    int id;
    missingId: {
      TextView tvLocation = rootView.findViewById(R.id.tv_location);
      if (tvLocation == null) {
        id = R.id.tv_location;
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ItemLocationSelectionBinding((FrameLayout) rootView, tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
