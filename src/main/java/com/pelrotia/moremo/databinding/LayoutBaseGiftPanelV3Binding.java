/*
 * Collects the views of the layout_base_gift_panel_v3 layout, whose root is a V3GiftPanel, into
 * one object with typed final fields. Callers either use an inflate overload, which ends in bind,
 * or call bind on a root they have already inflated. bind looks up nine child views by id in a
 * fixed order and throws NullPointerException naming the first id it cannot find, so every field
 * of a built binding is non-null. The private constructor sets each field once, and nothing
 * reassigns it.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.MomoViewPager;

import com.google.android.material.tabs.MomoTabLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.gift.v3.V3GiftPanel;

public final class LayoutBaseGiftPanelV3Binding implements ViewBinding {
  /**
   * Same object as baseGiftPanel; it stays private and is reached through getRoot.
   */
  @NonNull
  private final V3GiftPanel rootView;

  /**
   * The layout root itself, not a child: bind fills it by casting the root view, so no id lookup
   * is needed for it.
   */
  @NonNull
  public final V3GiftPanel baseGiftPanel;

  @NonNull
  public final TextView baseGiftPanelPkg;

  @NonNull
  public final ImageView baseGiftPanelPkgBack;

  @NonNull
  public final View baseGiftPanelPkgDot;

  @NonNull
  public final MomoTabLayout baseGiftPanelTablayout;

  @NonNull
  public final LinearLayout baseGiftPanelTablayoutGiftContainer;

  @NonNull
  public final MomoTabLayout baseGiftPanelTablayoutPkg;

  @NonNull
  public final LinearLayout baseGiftPanelTablayoutPkgContainer;

  @NonNull
  public final MomoViewPager viewpager;

  @NonNull
  public final MomoViewPager viewpagerPackage;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; it stores each
   * reference as given.
   */
  private LayoutBaseGiftPanelV3Binding(@NonNull V3GiftPanel rootView,
      @NonNull V3GiftPanel baseGiftPanel, @NonNull TextView baseGiftPanelPkg,
      @NonNull ImageView baseGiftPanelPkgBack, @NonNull View baseGiftPanelPkgDot,
      @NonNull MomoTabLayout baseGiftPanelTablayout,
      @NonNull LinearLayout baseGiftPanelTablayoutGiftContainer,
      @NonNull MomoTabLayout baseGiftPanelTablayoutPkg,
      @NonNull LinearLayout baseGiftPanelTablayoutPkgContainer, @NonNull MomoViewPager viewpager,
      @NonNull MomoViewPager viewpagerPackage) {
    this.rootView = rootView;
    this.baseGiftPanel = baseGiftPanel;
    this.baseGiftPanelPkg = baseGiftPanelPkg;
    this.baseGiftPanelPkgBack = baseGiftPanelPkgBack;
    this.baseGiftPanelPkgDot = baseGiftPanelPkgDot;
    this.baseGiftPanelTablayout = baseGiftPanelTablayout;
    this.baseGiftPanelTablayoutGiftContainer = baseGiftPanelTablayoutGiftContainer;
    this.baseGiftPanelTablayoutPkg = baseGiftPanelTablayoutPkg;
    this.baseGiftPanelTablayoutPkgContainer = baseGiftPanelTablayoutPkgContainer;
    this.viewpager = viewpager;
    this.viewpagerPackage = viewpagerPackage;
  }

  /**
   * Narrows the View return type of ViewBinding to V3GiftPanel, so callers reach the panel without
   * a cast.
   */
  @Override
  @NonNull
  public V3GiftPanel getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutBaseGiftPanelV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseGiftPanelV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and attaches by hand below, so the parent still supplies
    // layout params while the returned view stays the layout root that bind casts.
    View root = inflater.inflate(R.layout.layout_base_gift_panel_v3, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a V3GiftPanel from this layout; the cast below runs before any lookup, so a
   * root of another type fails with ClassCastException rather than a missing-view message.
   */
  @NonNull
  public static LayoutBaseGiftPanelV3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      V3GiftPanel baseGiftPanel = (V3GiftPanel) rootView;

      // Each step stores the id before searching, so a break leaves id on the view that failed;
      // for example, if base_gift_panel_pkg is found but base_gift_panel_pkg_back is not, the
      // message names base_gift_panel_pkg_back and the seven later ids are never searched.
      id = R.id.base_gift_panel_pkg;
      TextView baseGiftPanelPkg = rootView.findViewById(id);
      if (baseGiftPanelPkg == null) {
        break missingId;
      }

      id = R.id.base_gift_panel_pkg_back;
      ImageView baseGiftPanelPkgBack = rootView.findViewById(id);
      if (baseGiftPanelPkgBack == null) {
        break missingId;
      }

      id = R.id.base_gift_panel_pkg_dot;
      View baseGiftPanelPkgDot = rootView.findViewById(id);
      if (baseGiftPanelPkgDot == null) {
        break missingId;
      }

      id = R.id.base_gift_panel_tablayout;
      MomoTabLayout baseGiftPanelTablayout = rootView.findViewById(id);
      if (baseGiftPanelTablayout == null) {
        break missingId;
      }

      id = R.id.base_gift_panel_tablayout_gift_container;
      LinearLayout baseGiftPanelTablayoutGiftContainer = rootView.findViewById(id);
      if (baseGiftPanelTablayoutGiftContainer == null) {
        break missingId;
      }

      id = R.id.base_gift_panel_tablayout_pkg;
      MomoTabLayout baseGiftPanelTablayoutPkg = rootView.findViewById(id);
      if (baseGiftPanelTablayoutPkg == null) {
        break missingId;
      }

      id = R.id.base_gift_panel_tablayout_pkg_container;
      LinearLayout baseGiftPanelTablayoutPkgContainer = rootView.findViewById(id);
      if (baseGiftPanelTablayoutPkgContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MomoViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.viewpager_package;
      MomoViewPager viewpagerPackage = rootView.findViewById(id);
      if (viewpagerPackage == null) {
        break missingId;
      }

      return new LayoutBaseGiftPanelV3Binding((V3GiftPanel) rootView, baseGiftPanel, baseGiftPanelPkg,
          baseGiftPanelPkgBack, baseGiftPanelPkgDot, baseGiftPanelTablayout,
          baseGiftPanelTablayoutGiftContainer, baseGiftPanelTablayoutPkg,
          baseGiftPanelTablayoutPkgContainer, viewpager, viewpagerPackage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package-qualified resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
