/*
 * Binds the fragment_chatroom_bg_selector layout: a ConstraintLayout root with a close ImageView,
 * a LoadMoreRecyclerView and a title TextView. inflate produces the root and passes it to bind.
 * bind finds the three views by ID in order and throws a NullPointerException naming the first one
 * that is absent, so a returned binding has all three set.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView;

public final class FragmentChatroomBgSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private FragmentChatroomBgSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatroomBgSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatroomBgSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params. Attaching is left to the
    // addView call below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chatroom_bg_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatroomBgSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id tracks the ID being looked up at each step, so a break out of this block always carries
    // the ID of the view that was null.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast means a root that is not a ConstraintLayout throws ClassCastException even when
      // all three views are present.
      return new FragmentChatroomBgSelectorBinding((ConstraintLayout) rootView, ivClose,
          recyclerView, tvTitle);
    }
    // For example, if iv_close is found but recycler_view is not, id is R.id.recycler_view and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
