/*
 * Wraps the activity_say_hi layout, whose FrameLayout root is also exposed as boxContainer, so
 * getRoot and boxContainer return the same object.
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

public final class ActivitySayHiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout boxContainer;

  private ActivitySayHiBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout boxContainer) {
    this.rootView = rootView;
    this.boxContainer = boxContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySayHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view itself. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_say_hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySayHiBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException whose message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the container is the root view itself, cast to FrameLayout.
    FrameLayout boxContainer = (FrameLayout) rootView;
    return new ActivitySayHiBinding((FrameLayout) rootView, boxContainer);
  }
}
