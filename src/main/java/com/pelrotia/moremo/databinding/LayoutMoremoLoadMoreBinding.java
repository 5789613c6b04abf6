/*
 * Binds layout_moremo_load_more, a LinearLayout root holding an ImageView icon and a
 * HandyTextView, so callers reach both without id lookups. inflate builds the tree detached or
 * adds it to a parent on request. bind resolves the two children once, throwing with the resource
 * name of the first missing one.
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

public final class LayoutMoremoLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingMoreIcon;

  /**
   * Filled by a cast, so a loading_more_text of another TextView class makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final HandyTextView loadingMoreText;

  private LayoutMoremoLoadMoreBinding(@NonNull LinearLayout rootView,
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
  public static LayoutMoremoLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoremoLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the return value is the layout's own root; the parent
    // argument only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_moremo_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoremoLoadMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out to the error with that id.
    int id;
    missingId: {
      id = R.id.loading_more_icon;
      ImageView loadingMoreIcon = (ImageView) rootView.findViewById(id);
      if (loadingMoreIcon == null) {
        break missingId;
      }

      id = R.id.loading_more_text;
      HandyTextView loadingMoreText = (HandyTextView) rootView.findViewById(id);
      if (loadingMoreText == null) {
        break missingId;
      }

      // Even with both children found, the root must be a LinearLayout or this cast throws.
      return new LayoutMoremoLoadMoreBinding((LinearLayout) rootView, loadingMoreIcon,
          loadingMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
