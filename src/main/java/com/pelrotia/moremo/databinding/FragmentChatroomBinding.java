/*
 * Binds the fragment_chatroom layout: a ConstraintLayout root holding a MomoPullRefreshLayout, a
 * LoadMoreRecyclerView and an included toolbar. The toolbar is held as a LayoutMainToolBarBinding
 * rather than a View. bind first resolves the two direct views, then finds the include's root and
 * delegates binding its children to LayoutMainToolBarBinding.bind. Any lookup that fails here
 * throws with the missing resource's name.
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

public final class FragmentChatroomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MomoPullRefreshLayout ptrSwipeRefreshLayout;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  /**
   * A nested binding for an included layout, so its child views are reached through this object's
   * own fields rather than through findViewById on the root.
   */
  @NonNull
  public final LayoutMainToolBarBinding toolbar;

  private FragmentChatroomBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_chatroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatroomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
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
      // Looked up as a plain View because only the nested binding below needs the include's
      // contents.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the include itself was found, so a missing toolbar is reported here as
      // R.id.toolbar. Binding its children is left to LayoutMainToolBarBinding.bind.
      LayoutMainToolBarBinding binding_toolbar = LayoutMainToolBarBinding.bind(toolbar);

      return new FragmentChatroomBinding((ConstraintLayout) rootView, ptrSwipeRefreshLayout,
          recyclerView, binding_toolbar);
    }
    // id holds the first ID whose lookup returned null, in the order refresh layout, recycler
    // view, toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
