/*
 * Inflates or wraps a layout whose root is a LinearLayout and holds the one RecyclerView found in
 * it by id. When that view is absent, it throws a NullPointerException that names the id.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemChatSessionRecentOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUser;

  private ItemChatSessionRecentOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvUser) {
    this.rootView = rootView;
    this.rvUser = rvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSessionRecentOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflate with no parent and no attaching, so the caller must add
    // getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSessionRecentOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_session_recent_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSessionRecentOnlineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.rv_user;
      // The search covers rootView and all its descendants, so the RecyclerView may sit at any
      // depth in the layout.
      RecyclerView rvUser = rootView.findViewById(id);
      if (rvUser == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type getRoot promises, so binding a view of another
      // type fails here.
      return new ItemChatSessionRecentOnlineBinding((LinearLayout) rootView, rvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
