/*
 * Wraps the layout_home_bottom_tip layout, whose only required child is one TextView. The inflate
 * overloads build the tree and pass it to bind. bind finds that view, casts the root to
 * LinearLayout and builds the binding, or throws an exception naming the id if the view is absent.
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

public final class LayoutHomeBottomTipBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBottomTip;

  private LayoutHomeBottomTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBottomTip) {
    this.rootView = rootView;
    this.tvBottomTip = tvBottomTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. Attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_bottom_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBottomTipBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.tv_bottom_tip when the exception is built.
    int id;
    missingId: {
      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = rootView.findViewById(id);
      if (tvBottomTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the inflated tree is not a LinearLayout.
      return new LayoutHomeBottomTipBinding((LinearLayout) rootView, tvBottomTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
