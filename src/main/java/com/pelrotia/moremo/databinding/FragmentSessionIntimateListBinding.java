/*
 * Binds the fragment_session_intimate_list layout: a pull-to-refresh container and a load-more
 * list under a FrameLayout root. inflate builds the tree, and bind looks up
 * ptr_swipe_refresh_layout then recycler_view, throwing a NullPointerException that names the
 * first missing id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.pulltorefresh.MomoPullRefreshLayout;
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView;

public final class FragmentSessionIntimateListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MomoPullRefreshLayout ptrSwipeRefreshLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentSessionIntimateListBinding(@NonNull FrameLayout rootView,
      @NonNull MomoPullRefreshLayout ptrSwipeRefreshLayout,
      @NonNull LoadMoreRecyclerView recyclerView) {
    this.rootView = rootView;
    this.ptrSwipeRefreshLayout = ptrSwipeRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionIntimateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionIntimateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, since true would return the parent instead of this root;
    // the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_session_intimate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionIntimateListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // These ids match those in FragmentSameCityBinding, but each search runs only within this
    // rootView's tree, so the two bindings never pick up each other's views.
    missingId: {
      id = R.id.ptr_swipe_refresh_layout;
      MomoPullRefreshLayout ptrSwipeRefreshLayout = rootView.findViewById(id);
      if (ptrSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentSessionIntimateListBinding((FrameLayout) rootView, ptrSwipeRefreshLayout,
          recyclerView);
    }
    // Reached only via break, with id naming the view not found; getResourceName converts it for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
