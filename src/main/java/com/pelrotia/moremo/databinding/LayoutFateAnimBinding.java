/*
 * Wraps the fate animation layout, whose root is a StrikeUpAnimPlayLayout and is also exposed as
 * layoutFate. No child lookup happens. bind only checks the view and casts it, so both fields hold
 * the same object.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.fate.view.StrikeUpAnimPlayLayout;

public final class LayoutFateAnimBinding implements ViewBinding {
  @NonNull
  private final StrikeUpAnimPlayLayout rootView;

  @NonNull
  public final StrikeUpAnimPlayLayout layoutFate;

  private LayoutFateAnimBinding(@NonNull StrikeUpAnimPlayLayout rootView,
      @NonNull StrikeUpAnimPlayLayout layoutFate) {
    this.rootView = rootView;
    this.layoutFate = layoutFate;
  }

  @Override
  @NonNull
  public StrikeUpAnimPlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFateAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller gets an unattached view and must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFateAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_fate_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFateAnimBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the findViewById failure that other bindings rely on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root really is a StrikeUpAnimPlayLayout.
    StrikeUpAnimPlayLayout layoutFate = (StrikeUpAnimPlayLayout) rootView;

    return new LayoutFateAnimBinding((StrikeUpAnimPlayLayout) rootView, layoutFate);
  }
}
