/*
 * Binds the fragment_box_pay layout, whose root FrameLayout is also its only bound view. bind
 * therefore does no ID lookup, and fragmentBoxPay and getRoot return the same object.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class FragmentBoxPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentBoxPay;

  private FragmentBoxPayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentBoxPay) {
    this.rootView = rootView;
    this.fragmentBoxPay = fragmentBoxPay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_box_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxPayBinding bind(@NonNull View rootView) {
    // Explicit null check, because no findViewById call would otherwise reject a null root. The
    // exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is bound as fragmentBoxPay, so the cast replaces a lookup. A root that is
    // not a FrameLayout throws ClassCastException here.
    FrameLayout fragmentBoxPay = (FrameLayout) rootView;

    return new FragmentBoxPayBinding((FrameLayout) rootView, fragmentBoxPay);
  }
}
