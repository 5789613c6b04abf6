/*
 * Wraps the activity_authenticity layout in typed references to its toolbar, its
 * ShadowCornerButton and its TextView, under a LinearLayout root. Both inflate overloads create
 * the view tree and then pass its root to bind, which finds each view by id once and keeps it in a
 * final field. Callers that already hold an inflated root can call bind directly.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.view.ShadowCornerButton;

public final class ActivityAuthenticityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar ctrToolbar;

  @NonNull
  public final ShadowCornerButton tvAuthenticity;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private, so instances come only from bind, after every view has been checked as non-null.
   */
  private ActivityAuthenticityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolbar ctrToolbar, @NonNull ShadowCornerButton tvAuthenticity,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.ctrToolbar = ctrToolbar;
    this.tvAuthenticity = tvAuthenticity;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below does attachment as a separate step. If
    // attachToParent is true, the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_authenticity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticityBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ctr_toolbar;
      CustomToolbar ctrToolbar = rootView.findViewById(id);
      if (ctrToolbar == null) {
        break missingId;
      }

      id = R.id.tv_authenticity;
      ShadowCornerButton tvAuthenticity = rootView.findViewById(id);
      if (tvAuthenticity == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast assumes the root is the layout's LinearLayout; any other view type throws
      // ClassCastException.
      return new ActivityAuthenticityBinding((LinearLayout) rootView, ctrToolbar,
          tvAuthenticity, tvProtocol);
    }
    // Reached only through a break, with id holding the first lookup that failed. For example, if
    // the toolbar is found but the button is not, the message names tv_authenticity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
