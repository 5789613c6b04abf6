/*
 * Binds layout_base_gift_panel, whose root is a V3GiftPanel holding a MomoViewPager. Unlike the
 * other bindings here, inflate creates a standalone root and attaches it only when asked. bind
 * treats the given view as the panel itself and finds the pager inside it. Both rootView and
 * baseGiftPanel hold the same panel object.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.MomoViewPager;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.v3.V3GiftPanel;

public final class LayoutBaseGiftPanelBinding implements ViewBinding {
  @NonNull
  private final V3GiftPanel rootView;

  @NonNull
  public final V3GiftPanel baseGiftPanel;

  @NonNull
  public final MomoViewPager viewpager;

  private LayoutBaseGiftPanelBinding(@NonNull V3GiftPanel rootView,
      @NonNull V3GiftPanel baseGiftPanel, @NonNull MomoViewPager viewpager) {
    this.rootView = rootView;
    this.baseGiftPanel = baseGiftPanel;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public V3GiftPanel getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the panel is returned detached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params, while attaching
    // stays under the flag; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_base_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseGiftPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the panel, so no lookup is needed; a root of another type fails with
      // ClassCastException rather than the missing-view error.
      V3GiftPanel baseGiftPanel = (V3GiftPanel) rootView;

      id = R.id.viewpager;
      MomoViewPager viewpager = (MomoViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The same view is passed twice, once as the root and once as the named panel field.
      return new LayoutBaseGiftPanelBinding((V3GiftPanel) rootView, baseGiftPanel, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
