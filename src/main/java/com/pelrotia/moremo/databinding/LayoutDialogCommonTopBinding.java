/*
 * Binds the dialog top layout by inflating it straight into a given parent and then finding its
 * top image, content text and title text under that parent. The binding's root is that parent
 * itself, so getRoot() returns the container passed to inflate, not a view created for this
 * layout.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class LayoutDialogCommonTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivDialogTop;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  private LayoutDialogCommonTopBinding(@NonNull View rootView, @NonNull ImageView ivDialogTop,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivDialogTop = ivDialogTop;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCommonTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added directly into parent, so a null parent fails here with the argument
    // name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the layout to parent and returns parent, which is why parent
    // is what gets bound.
    inflater.inflate(R.layout.layout_dialog_common_top, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDialogCommonTopBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // id is set before each lookup so a break reports the missing child. The search covers
    // everything under the given view, not only what this layout added.
    missingId: {
      id = R.id.iv_dialog_top;
      ImageView ivDialogTop = rootView.findViewById(id);
      if (ivDialogTop == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = rootView.findViewById(id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new LayoutDialogCommonTopBinding(rootView, ivDialogTop, tvDialogContent,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
