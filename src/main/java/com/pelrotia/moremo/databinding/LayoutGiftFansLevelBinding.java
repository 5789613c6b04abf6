/*
 * Binds the fans-level layout, a FrameLayout root with one required text view child; inflate
 * builds the tree and bind locates that child or throws.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.framework.view.lineview.DrawLineTextView;
import com.pelrotia.moremo.R;

public final class LayoutGiftFansLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawLineTextView tvUnlockLevel;

  private LayoutGiftFansLevelBinding(@NonNull FrameLayout rootView,
      @NonNull DrawLineTextView tvUnlockLevel) {
    this.rootView = rootView;
    this.tvUnlockLevel = tvUnlockLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftFansLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftFansLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than the inflater, so root is always the
    // inflated FrameLayout that bind expects. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_gift_fans_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftFansLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child, the exception, when thrown, always names tv_unlock_level.
      id = R.id.tv_unlock_level;
      DrawLineTextView tvUnlockLevel = rootView.findViewById(id);
      if (tvUnlockLevel == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout means a tree whose root is another type fails here with a
      // ClassCastException.
      return new LayoutGiftFansLevelBinding((FrameLayout) rootView, tvUnlockLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
