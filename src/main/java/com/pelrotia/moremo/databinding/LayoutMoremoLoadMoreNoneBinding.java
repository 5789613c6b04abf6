/*
 * Same shape as LayoutMoremoLoadMoreBinding, with the same field names and the same two ids, but
 * over layout_moremo_load_more_none. bind checks only ids and classes, so either binding's bind
 * accepts a tree from the other layout if its root and children have the expected classes.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

public final class LayoutMoremoLoadMoreNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingMoreIcon;

  @NonNull
  public final HandyTextView loadingMoreText;

  private LayoutMoremoLoadMoreNoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingMoreIcon, @NonNull HandyTextView loadingMoreText) {
    this.rootView = rootView;
    this.loadingMoreIcon = loadingMoreIcon;
    this.loadingMoreText = loadingMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoremoLoadMoreNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoremoLoadMoreNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout resource is what separates the binding from LayoutMoremoLoadMoreBinding; the
    // steps after it match.
    View root = inflater.inflate(R.layout.layout_moremo_load_more_none, parent, false);
    if (attachToParent) {
      // The add happens by hand after inflation; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoremoLoadMoreNoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out to the error with that id.
    int id;
    missingId: {
      id = R.id.loading_more_icon;
      ImageView loadingMoreIcon = (ImageView) rootView.findViewById(id);
      if (loadingMoreIcon == null) {
        break missingId;
      }

      id = R.id.loading_more_text;
      // HandyTextView cast: a view with this id of another class throws ClassCastException, not
      // the missing-view error.
      HandyTextView loadingMoreText = (HandyTextView) rootView.findViewById(id);
      if (loadingMoreText == null) {
        break missingId;
      }

      return new LayoutMoremoLoadMoreNoneBinding((LinearLayout) rootView, loadingMoreIcon,
          loadingMoreText);
    }
    // Reports loading_more_icon when both children are missing, because the icon is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
