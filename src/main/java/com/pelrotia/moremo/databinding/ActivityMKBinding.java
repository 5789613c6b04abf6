/*
 * Holds typed references to the title toolbar and the MKWebView in the activity_m_k layout, whose
 * root is a LinearLayout. inflate builds the layout and calls bind. bind finds both views by id
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * A view binding class for the layout activity_m_k.xml.
 */
public final class ActivityMKBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar ctlTitle;

  @NonNull
  public final MKWebView mkWebview;

  private ActivityMKBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar ctlTitle,
      @NonNull MKWebView mkWebview) {
    this.rootView = rootView;
    this.ctlTitle = ctlTitle;
    this.mkWebview = mkWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMKBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMKBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens separately, so the result is the inflated
    // layout itself.
    View root = inflater.inflate(R.layout.activity_m_k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMKBinding bind(@NonNull View rootView) {
    // Remembers the last id searched so the failure message names it.
    int id;
    missingId: {
      id = R.id.ctl_title;
      CustomToolbar ctlTitle = (CustomToolbar) rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.mk_webview;
      MKWebView mkWebview = (MKWebView) rootView.findViewById(id);
      if (mkWebview == null) {
        break missingId;
      }

      // Reaching this line means both lookups found their views. The cast requires the root to be
      // a LinearLayout.
      return new ActivityMKBinding((LinearLayout) rootView, ctlTitle, mkWebview);
    }
    // Converts the missing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
