/*
 * Binds the fragment_same_city layout: a pull-to-refresh container, a load-more list and an
 * included toolbar. inflate builds the tree and calls bind, which resolves the three ids in order
 * and wraps the toolbar view in its own LayoutMainToolBarBinding. If an id can't be found, bind
 * throws a NullPointerException naming the first one missing.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.pulltorefresh.MomoPullRefreshLayout;
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView;

public final class FragmentSameCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MomoPullRefreshLayout ptrSwipeRefreshLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  /**
   * A nested binding rather than a view, built from the view with id toolbar; the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutMainToolBarBinding toolbar;

  private FragmentSameCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MomoPullRefreshLayout ptrSwipeRefreshLayout,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull LayoutMainToolBarBinding toolbar) {
    this.rootView = rootView;
    this.ptrSwipeRefreshLayout = ptrSwipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSameCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSameCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams and attaching happens separately below; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_same_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSameCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      id = R.id.toolbar;
      // Looked up as a plain View because it is the root of an included layout; only after it is
      // found does LayoutMainToolBarBinding.bind build the nested binding from it.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutMainToolBarBinding binding_toolbar = LayoutMainToolBarBinding.bind(toolbar);

      return new FragmentSameCityBinding((ConstraintLayout) rootView, ptrSwipeRefreshLayout,
          recyclerView, binding_toolbar);
    }
    // Reached only through a break, with id holding the first lookup that returned null; the
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
