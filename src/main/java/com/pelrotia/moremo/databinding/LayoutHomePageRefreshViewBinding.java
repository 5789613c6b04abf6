/*
 * Wraps the two views of the home page refresh layout, the loading hint text and the location
 * loading image. Both inflate overloads build R.layout.layout_home_page_refresh_view and hand the
 * root to bind. bind is also the entry point for a view tree the caller already has. It looks each
 * view up by id, stores it in a final field, and fails with a NullPointerException naming the
 * first id it cannot find.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutHomePageRefreshViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView homeRefreshLoadingHint;

  @NonNull
  public final ImageView homeRefreshLocationLoading;

  private LayoutHomePageRefreshViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView homeRefreshLoadingHint, @NonNull ImageView homeRefreshLocationLoading) {
    this.rootView = rootView;
    this.homeRefreshLoadingHint = homeRefreshLoadingHint;
    this.homeRefreshLocationLoading = homeRefreshLocationLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomePageRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePageRefreshViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from parent
    // without adding the view, so bind always receives the layout's own root; attachToParent then
    // adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_page_refresh_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePageRefreshViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The labeled block runs the lookups in order, and any break skips the return, so the code
    // after the block only runs when a view is missing.
    missingId: {
      id = R.id.home_refresh_loading_hint;
      TextView homeRefreshLoadingHint = rootView.findViewById(id);
      if (homeRefreshLoadingHint == null) {
        break missingId;
      }

      id = R.id.home_refresh_location_loading;
      ImageView homeRefreshLocationLoading = rootView.findViewById(id);
      if (homeRefreshLocationLoading == null) {
        break missingId;
      }

      return new LayoutHomePageRefreshViewBinding((RelativeLayout) rootView, homeRefreshLoadingHint,
          homeRefreshLocationLoading);
    }
    // getResourceName turns the int id into a readable name; for example, a missing hint view is
    // reported with a name ending in id/home_refresh_loading_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
