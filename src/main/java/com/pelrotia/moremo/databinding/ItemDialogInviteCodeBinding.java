/*
 * Wraps a layout that exposes no child views, only its ConstraintLayout root. The inflate
 * overloads inflate unattached, add the root to the parent when asked and pass it to bind.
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

public final class ItemDialogInviteCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemDialogInviteCodeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogInviteCodeBinding bind(@NonNull View rootView) {
    // No lookups run, so this null check and the cast below are bind's only failure points: a null
    // root gives a NullPointerException naming rootView, and a root that is not a ConstraintLayout
    // gives a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDialogInviteCodeBinding((ConstraintLayout) rootView);
  }
}
