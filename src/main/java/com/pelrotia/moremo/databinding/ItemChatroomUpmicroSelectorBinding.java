/*
 * Wraps a layout that exposes no child views, so the binding holds only its ConstraintLayout root.
 * Both inflate overloads funnel into bind, which only checks the root for null and casts it.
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

public final class ItemChatroomUpmicroSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemChatroomUpmicroSelectorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatroomUpmicroSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatroomUpmicroSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the optional addView below the only attach step, and it
    // accepts the null parent that the one-argument overload passes.
    View root = inflater.inflate(R.layout.item_chatroom_upmicro_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatroomUpmicroSelectorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout makes this cast throw ClassCastException, which is
    // bind's only failure besides a null root.
    return new ItemChatroomUpmicroSelectorBinding((ConstraintLayout) rootView);
  }
}
