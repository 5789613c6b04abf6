/*
 * Wraps the base_slide_card layout, whose root is itself a ViewStub, so binding involves no child
 * lookups. bind casts the given view and stores that same object as both the root and the viewstub
 * field. Both inflate overloads end in bind.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

import java.util.Objects;

public final class BaseSlideCardBinding implements ViewBinding {
  @NonNull
  private final ViewStub rootView;

  @NonNull
  public final ViewStub viewstub;

  private BaseSlideCardBinding(
      @NonNull ViewStub rootView,
      @NonNull ViewStub viewstub
  ) {
    this.rootView = rootView;
    this.viewstub = viewstub;
  }

  @Override
  @NonNull
  public ViewStub getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSlideCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSlideCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_slide_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSlideCardBinding bind(@NonNull View rootView) {
    // This is the only check here: a null root fails immediately with the message "rootView". A
    // root that is not a ViewStub fails at the cast below with a ClassCastException instead.
    Objects.requireNonNull(rootView, "rootView");
    ViewStub viewstub = (ViewStub) rootView;
    return new BaseSlideCardBinding(
        (ViewStub) rootView, viewstub);
  }
}
