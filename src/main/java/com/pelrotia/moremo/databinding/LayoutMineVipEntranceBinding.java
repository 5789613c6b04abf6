/*
 * Wraps layout_mine_vip_entrance, a ConstraintLayout holding an ImageView and a title TextView, as
 * a typed binding. inflate creates the tree, optionally adds it to a parent, then hands it to
 * bind, which resolves the two children by id once and throws if either is absent.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutMineVipEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icDiamond;

  @NonNull
  public final TextView tvTitle;

  private LayoutMineVipEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icDiamond, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icDiamond = icDiamond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineVipEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineVipEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind needs; a given parent
    // still provides the layout params.
    View root = inflater.inflate(R.layout.layout_mine_vip_entrance, parent, false);
    if (attachToParent) {
      // Runs only when asked; with attachToParent true a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineVipEntranceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out to the error with that id.
    int id;
    missingId: {
      id = R.id.ic_diamond;
      ImageView icDiamond = (ImageView) rootView.findViewById(id);
      if (icDiamond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout; this can happen only after
      // ic_diamond and tv_title were both found.
      return new LayoutMineVipEntranceBinding((ConstraintLayout) rootView, icDiamond, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
