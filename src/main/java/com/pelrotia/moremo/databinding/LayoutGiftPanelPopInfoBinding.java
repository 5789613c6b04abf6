/*
 * Binds the pop-info layout, which is inflated straight into a parent supplied by the caller
 * rather than into its own root. inflate therefore requires a non-null parent, attaches the
 * layout's views to it and binds parent itself, so getRoot returns that container, not a new view.
 * bind finds three children by ID and throws with the resource name of the first one missing.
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

public final class LayoutGiftPanelPopInfoBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller passed in; bind does no
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView gpPopInfoBack;

  @NonNull
  public final TextView gpPopInfoContent;

  @NonNull
  public final TextView gpPopInfoTitle;

  private LayoutGiftPanelPopInfoBinding(@NonNull View rootView, @NonNull ImageView gpPopInfoBack,
      @NonNull TextView gpPopInfoContent, @NonNull TextView gpPopInfoTitle) {
    this.rootView = rootView;
    this.gpPopInfoBack = gpPopInfoBack;
    this.gpPopInfoContent = gpPopInfoContent;
    this.gpPopInfoTitle = gpPopInfoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftPanelPopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated views become children of
    // parent, and searching parent afterwards finds them.
    inflater.inflate(R.layout.layout_gift_panel_pop_info, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGiftPanelPopInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gp_pop_info_back;
      ImageView gpPopInfoBack = rootView.findViewById(id);
      if (gpPopInfoBack == null) {
        break missingId;
      }

      id = R.id.gp_pop_info_content;
      TextView gpPopInfoContent = rootView.findViewById(id);
      if (gpPopInfoContent == null) {
        break missingId;
      }

      id = R.id.gp_pop_info_title;
      TextView gpPopInfoTitle = rootView.findViewById(id);
      if (gpPopInfoTitle == null) {
        break missingId;
      }

      return new LayoutGiftPanelPopInfoBinding(rootView, gpPopInfoBack, gpPopInfoContent,
          gpPopInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
