/*
 * Binds the item_slide_strike_up layout, a FrameLayout that holds two included card layouts.
 * Instead of raw views, it exposes a nested binding for each card. bind finds each card's root by
 * id and hands it to that card's own bind method. The outer holder therefore gives access to both
 * cards' children through boxEnd and boxNormal.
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

public final class ItemSlideStrikeUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding built by ItemSayHiEndCardBinding.bind on the view with id box_end, not the
   * view itself.
   */
  @NonNull
  public final ItemSayHiEndCardBinding boxEnd;

  @NonNull
  public final ItemSayHiNormalCardBinding boxNormal;

  private ItemSlideStrikeUpBinding(@NonNull FrameLayout rootView,
      @NonNull ItemSayHiEndCardBinding boxEnd, @NonNull ItemSayHiNormalCardBinding boxNormal) {
    this.rootView = rootView;
    this.boxEnd = boxEnd;
    this.boxNormal = boxNormal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideStrikeUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideStrikeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slide_strike_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideStrikeUpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The box_end container is found and bound before box_normal is searched for, so anything that
    // card's bind raises comes first. If box_end is missing, id still holds R.id.box_end when the
    // block breaks, and that name goes into the exception message.
    missingId: {
      id = R.id.box_end;
      View boxEnd = rootView.findViewById(id);
      if (boxEnd == null) {
        break missingId;
      }
      ItemSayHiEndCardBinding binding_boxEnd = ItemSayHiEndCardBinding.bind(boxEnd);

      id = R.id.box_normal;
      View boxNormal = rootView.findViewById(id);
      if (boxNormal == null) {
        break missingId;
      }
      ItemSayHiNormalCardBinding binding_boxNormal = ItemSayHiNormalCardBinding.bind(boxNormal);

      // The root is cast to FrameLayout only once both nested bindings exist.
      return new ItemSlideStrikeUpBinding((FrameLayout) rootView, binding_boxEnd, binding_boxNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
