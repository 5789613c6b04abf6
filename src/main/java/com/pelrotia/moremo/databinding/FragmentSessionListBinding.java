/*
 * Wraps the session-list layout, whose root is a RelativeLayout, and exposes its drag bubble and
 * load-more list as fields. Both inflate overloads end in bind. bind looks up each required child
 * by id and builds the binding through the private constructor, or throws if any child is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.DragBubbleView;
import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView;

public final class FragmentSessionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DragBubbleView dragView;

  @NonNull
  public final LoadMoreRecyclerView rvSessionList;

  private FragmentSessionListBinding(@NonNull RelativeLayout rootView,
      @NonNull DragBubbleView dragView, @NonNull LoadMoreRecyclerView rvSessionList) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.rvSessionList = rvSessionList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params for the root. The view is
    // added by hand below, so attachToParent set to true needs a non-null parent, otherwise
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_session_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before the null check, so breaking out of this block leaves id
    // holding the first missing view's id.
    missingId: {
      id = R.id.dragView;
      DragBubbleView dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.rv_session_list;
      LoadMoreRecyclerView rvSessionList = rootView.findViewById(id);
      if (rvSessionList == null) {
        break missingId;
      }

      // rootView must be the layout's RelativeLayout root; any other view type fails this cast
      // with ClassCastException.
      return new FragmentSessionListBinding((RelativeLayout) rootView, dragView, rvSessionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
