/*
 * Holds a typed reference to the single MKWebView in the activity_m_k_trans layout, whose root is
 * a FrameLayout. inflate creates the layout and calls bind. bind throws a NullPointerException
 * naming the id if the web view is not found.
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

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * A view binding class for the layout activity_m_k_trans.xml.
 */
public final class ActivityMKTransBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MKWebView mkWebView;

  private ActivityMKTransBinding(@NonNull FrameLayout rootView, @NonNull MKWebView mkWebView) {
    this.rootView = rootView;
    this.mkWebView = mkWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMKTransBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMKTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_m_k_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMKTransBinding bind(@NonNull View rootView) {
    // With one lookup, id can only ever name mk_web_view on the failure path.
    int id;
    missingId: {
      id = R.id.mk_web_view;
      MKWebView mkWebView = (MKWebView) rootView.findViewById(id);
      if (mkWebView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityMKTransBinding((FrameLayout) rootView, mkWebView);
    }
    // Reports the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
