/*
 * Binds an item layout whose ConstraintLayout root holds two TextViews, approve and refuse, and
 * exposes them as final fields. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or hand an already inflated root to bind directly. bind
 * looks each required view up once and fails fast if either is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemChatroomOnmicApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvApprove;

  @NonNull
  public final TextView tvRefuse;

  private ItemChatroomOnmicApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvApprove, @NonNull TextView tvRefuse) {
    this.rootView = rootView;
    this.tvApprove = tvApprove;
    this.tvRefuse = tvRefuse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomOnmicApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomOnmicApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, while attaching is left
    // to the flag check below.
    View root = inflater.inflate(R.layout.item_chatroom_onmic_apply, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because this addView call
      // dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomOnmicApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_approve;
      TextView tvApprove = rootView.findViewById(id);
      if (tvApprove == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level view is a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ItemChatroomOnmicApplyBinding((ConstraintLayout) rootView, tvApprove, tvRefuse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
