/*
 * Binds view_setting_item, whose children include title, subtitle and selection text views, a
 * selection layout, red point and filter badge images, a switch button and a DrawLineLinearLayout,
 * to public fields. Unlike the other bindings here, it has no standalone root: inflate requires a
 * parent, adds the layout's views straight into it and binds the parent itself, so getRoot returns
 * the caller's ViewGroup. bind can also be called on any view that already contains these eight
 * ids.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvetra.framework.view.lineview.DrawLineLinearLayout;
import com.talvetra.momo.android.view.HandyTextView;
import com.talvetra.momo.android.view.MomoSwitchButton;
import com.pelrotia.moremo.R;

public final class ViewSettingItemBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view was passed to bind; after inflate it is the parent
   * ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgFilterBadge;

  @NonNull
  public final DrawLineLinearLayout viewSettingDrawLineLinearLayout;

  @NonNull
  public final ImageView viewSettingRedPoint;

  @NonNull
  public final HandyTextView viewSettingSelection;

  @NonNull
  public final LinearLayout viewSettingSelectionLayout;

  @NonNull
  public final HandyTextView viewSettingSubtitle;

  @NonNull
  public final MomoSwitchButton viewSettingSwitchBtn;

  @NonNull
  public final HandyTextView viewSettingTitle;

  private ViewSettingItemBinding(@NonNull View rootView, @NonNull ImageView imgFilterBadge,
      @NonNull DrawLineLinearLayout viewSettingDrawLineLinearLayout,
      @NonNull ImageView viewSettingRedPoint, @NonNull HandyTextView viewSettingSelection,
      @NonNull LinearLayout viewSettingSelectionLayout, @NonNull HandyTextView viewSettingSubtitle,
      @NonNull MomoSwitchButton viewSettingSwitchBtn, @NonNull HandyTextView viewSettingTitle) {
    this.rootView = rootView;
    this.imgFilterBadge = imgFilterBadge;
    this.viewSettingDrawLineLinearLayout = viewSettingDrawLineLinearLayout;
    this.viewSettingRedPoint = viewSettingRedPoint;
    this.viewSettingSelection = viewSettingSelection;
    this.viewSettingSelectionLayout = viewSettingSelectionLayout;
    this.viewSettingSubtitle = viewSettingSubtitle;
    this.viewSettingSwitchBtn = viewSettingSwitchBtn;
    this.viewSettingTitle = viewSettingTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check enforces the parent requirement at runtime despite the NonNull
    // annotation, since the layout is inflated into the parent rather than returned as its own
    // tree.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated views to parent, and the binding is built on
    // parent; calling this twice on one parent adds the views again, and bind then resolves each
    // id to the first match found in the parent's tree.
    inflater.inflate(R.layout.view_setting_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSettingItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Eight lookups in fixed order; the first missing id ends the block. For example, a parent
    // lacking view_setting_switch_btn fails after the six earlier ids resolve, and
    // view_setting_title is not checked.
    missingId: {
      id = R.id.img_filter_badge;
      ImageView imgFilterBadge = rootView.findViewById(id);
      if (imgFilterBadge == null) {
        break missingId;
      }

      id = R.id.view_setting_drawLineLinearLayout;
      DrawLineLinearLayout viewSettingDrawLineLinearLayout = rootView.findViewById(id);
      if (viewSettingDrawLineLinearLayout == null) {
        break missingId;
      }

      id = R.id.view_setting_red_point;
      ImageView viewSettingRedPoint = rootView.findViewById(id);
      if (viewSettingRedPoint == null) {
        break missingId;
      }

      id = R.id.view_setting_selection;
      HandyTextView viewSettingSelection = rootView.findViewById(id);
      if (viewSettingSelection == null) {
        break missingId;
      }

      id = R.id.view_setting_selection_layout;
      LinearLayout viewSettingSelectionLayout = rootView.findViewById(id);
      if (viewSettingSelectionLayout == null) {
        break missingId;
      }

      id = R.id.view_setting_subtitle;
      HandyTextView viewSettingSubtitle = rootView.findViewById(id);
      if (viewSettingSubtitle == null) {
        break missingId;
      }

      id = R.id.view_setting_switch_btn;
      MomoSwitchButton viewSettingSwitchBtn = rootView.findViewById(id);
      if (viewSettingSwitchBtn == null) {
        break missingId;
      }

      id = R.id.view_setting_title;
      HandyTextView viewSettingTitle = rootView.findViewById(id);
      if (viewSettingTitle == null) {
        break missingId;
      }

      return new ViewSettingItemBinding(rootView, imgFilterBadge, viewSettingDrawLineLinearLayout,
          viewSettingRedPoint, viewSettingSelection, viewSettingSelectionLayout, viewSettingSubtitle,
          viewSettingSwitchBtn, viewSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
