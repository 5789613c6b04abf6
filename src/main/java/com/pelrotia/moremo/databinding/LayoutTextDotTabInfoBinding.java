/*
 * Gives typed access to the five views of layout_text_dot_tab_info, whose root is a
 * ConstraintLayout. inflate creates the root detached, optionally adds it to a parent, and passes
 * it to bind. bind resolves the views by ID in a fixed order, builds an instance only when all are
 * present, and otherwise throws naming the first one absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.ScaleLayout;
import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

public final class LayoutTextDotTabInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  /**
   * Declared as plain View, so any view type carrying the tab_dot ID satisfies the lookup.
   */
  @NonNull
  public final View tabDot;

  @NonNull
  public final HandyTextView tabHint;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final ScaleLayout tabTitleScaleLayout;

  private LayoutTextDotTabInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull View tabDot, @NonNull HandyTextView tabHint, @NonNull TextView tabTitle,
      @NonNull ScaleLayout tabTitleScaleLayout) {
    this.rootView = rootView;
    this.space = space;
    this.tabDot = tabDot;
    this.tabHint = tabHint;
    this.tabTitle = tabTitle;
    this.tabTitleScaleLayout = tabTitleScaleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextDotTabInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, returning an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextDotTabInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so root is always the new ConstraintLayout and not parent. This
    // matters because bind casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_text_dot_tab_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextDotTabInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters only for the error: if both space and tab_hint are absent, the first check
      // breaks, so id is R.id.space and tab_hint is never searched.
      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tab_dot;
      View tabDot = rootView.findViewById(id);
      if (tabDot == null) {
        break missingId;
      }

      id = R.id.tab_hint;
      HandyTextView tabHint = rootView.findViewById(id);
      if (tabHint == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tab_title_scale_layout;
      ScaleLayout tabTitleScaleLayout = rootView.findViewById(id);
      if (tabTitleScaleLayout == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point. The ConstraintLayout cast is the last check
      // and throws ClassCastException for any other root type.
      return new LayoutTextDotTabInfoBinding((ConstraintLayout) rootView, space, tabDot, tabHint,
          tabTitle, tabTitleScaleLayout);
    }
    // id holds the ID of the failed lookup; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
