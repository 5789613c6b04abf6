/*
 * Binds view_gift_continuity_advance, a RelativeLayout root holding a NormalContinuityGiftView and
 * a ViewStub, to public fields. inflate creates and optionally attaches the tree, then bind
 * resolves both ids or throws with the missing id's resource name.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.anim.view.NormalContinuityGiftView;

public final class ViewGiftContinuityAdvanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NormalContinuityGiftView topPlate;

  /**
   * A ViewStub removes itself from the tree when inflated, so this field keeps pointing at the
   * stub, not at the view that replaces it; callers needing that view take it from the stub's
   * inflate result.
   */
  @NonNull
  public final ViewStub viewStubBottomPlate;

  private ViewGiftContinuityAdvanceBinding(@NonNull RelativeLayout rootView,
      @NonNull NormalContinuityGiftView topPlate, @NonNull ViewStub viewStubBottomPlate) {
    this.rootView = rootView;
    this.topPlate = topPlate;
    this.viewStubBottomPlate = viewStubBottomPlate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGiftContinuityAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftContinuityAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gift_continuity_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftContinuityAdvanceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.top_plate;
      NormalContinuityGiftView topPlate = rootView.findViewById(id);
      if (topPlate == null) {
        break missingId;
      }

      // bind must run before the stub is inflated; afterwards the stub is no longer in the tree
      // for this lookup to find, and the block breaks with this id.
      id = R.id.view_stub_bottom_plate;
      ViewStub viewStubBottomPlate = rootView.findViewById(id);
      if (viewStubBottomPlate == null) {
        break missingId;
      }

      return new ViewGiftContinuityAdvanceBinding((RelativeLayout) rootView, topPlate,
          viewStubBottomPlate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
