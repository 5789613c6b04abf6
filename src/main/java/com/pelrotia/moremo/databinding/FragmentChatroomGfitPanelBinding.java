/*
 * Binds the fragment_chatroom_gfit_panel layout, a FrameLayout root that contains an included gift
 * panel. bind finds the include by ID and wraps it in a LayoutBaseGiftPanelV3Binding, which
 * callers use to reach the panel's own views. If the include is missing, a NullPointerException
 * names R.id.gift_panel.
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

public final class FragmentChatroomGfitPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding of the included panel; its child views are accessed through this object's
   * fields.
   */
  @NonNull
  public final LayoutBaseGiftPanelV3Binding giftPanel;

  private FragmentChatroomGfitPanelBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutBaseGiftPanelV3Binding giftPanel) {
    this.rootView = rootView;
    this.giftPanel = giftPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatroomGfitPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatroomGfitPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params; attachment happens by hand afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chatroom_gfit_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatroomGfitPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.gift_panel;
      View giftPanel = rootView.findViewById(id);
      if (giftPanel == null) {
        break missingId;
      }
      // Called only once the include was found. The panel's internal views are resolved by the
      // nested binding's own bind.
      LayoutBaseGiftPanelV3Binding binding_giftPanel = LayoutBaseGiftPanelV3Binding.bind(giftPanel);

      // Casting to FrameLayout means a root of another type throws ClassCastException rather than
      // the missing-view exception.
      return new FragmentChatroomGfitPanelBinding((FrameLayout) rootView, binding_giftPanel);
    }
    // The only ID that can reach here is R.id.gift_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
