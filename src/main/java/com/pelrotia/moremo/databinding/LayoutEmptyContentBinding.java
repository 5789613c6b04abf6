/*
 * Wraps the empty-content layout, whose root LinearLayout also serves as the search-empty view and
 * holds an icon, a title and a description. Both inflate overloads expand the layout detached and
 * pass the root to bind. bind needs the three text and image children before it builds the
 * binding.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

public final class LayoutEmptyContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchEmptyView;

  @NonNull
  public final HandyTextView sectionDesc;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final HandyTextView sectionTitle;

  private LayoutEmptyContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchEmptyView, @NonNull HandyTextView sectionDesc,
      @NonNull ImageView sectionIcon, @NonNull HandyTextView sectionTitle) {
    this.rootView = rootView;
    this.searchEmptyView = searchEmptyView;
    this.sectionDesc = sectionDesc;
    this.sectionIcon = sectionIcon;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back unattached, and the caller adds getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view; a true attachToParent adds it afterwards and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyContentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The root is this view itself, so searchEmptyView and getRoot() are the same object, and
      // this entry can never be the missing one. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout searchEmptyView = (LinearLayout) rootView;

      // From here on, id tracks the child being looked up, so a break names the first of the three
      // that is absent.
      id = R.id.section_desc;
      HandyTextView sectionDesc = rootView.findViewById(id);
      if (sectionDesc == null) {
        break missingId;
      }

      id = R.id.section_icon;
      ImageView sectionIcon = rootView.findViewById(id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.section_title;
      HandyTextView sectionTitle = rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new LayoutEmptyContentBinding((LinearLayout) rootView, searchEmptyView, sectionDesc,
          sectionIcon, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
