/*
 * Gives typed access to the icon and entry text inside layout_session_nav_right, whose root is a
 * LinearLayout. inflate builds the root without attaching it, adds it to the parent only on
 * request, and passes it to bind, which looks up both children by ID.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutSessionNavRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvEntry;

  private LayoutSessionNavRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvEntry) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvEntry = tvEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSessionNavRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root, with no parent and so no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSessionNavRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the new root with layout params generated by
    // parent, so bind can search the root itself.
    View root = inflater.inflate(R.layout.layout_session_nav_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSessionNavRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_entry;
      TextView tvEntry = rootView.findViewById(id);
      if (tvEntry == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The cast requires rootView to be a
      // LinearLayout.
      return new LayoutSessionNavRightBinding((LinearLayout) rootView, ivIcon, tvEntry);
    }
    // id still holds whichever of the two IDs broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
