/*
 * Gives typed access to the three required child views of the layout_home_maintab_nearby layout: a
 * tab icon, a label container and a text view. The inflate overloads build the tree and pass it to
 * bind, which can also wrap a tree inflated elsewhere. bind looks up the three ids in order, casts
 * the root to RelativeLayout and builds the binding. A null lookup throws an exception naming that
 * id instead.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

public final class LayoutHomeMaintabNearbyBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final LinearLayout llTabItemTvLabel;

  @NonNull
  public final HandyTextView tvTab;

  private LayoutHomeMaintabNearbyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTab, @NonNull LinearLayout llTabItemTvLabel,
      @NonNull HandyTextView tvTab) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.llTabItemTvLabel = llTabItemTvLabel;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMaintabNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMaintabNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root for bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_maintab_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMaintabNearbyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. For example, if the text view is missing, the first
    // two lookups pass, id is R.id.tvTab at the break, and that name appears in the exception.
    int id;
    missingId: {
      id = R.id.iv_tab;
      ImageView ivTab = rootView.findViewById(id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.ll_tab_item_tv_label;
      LinearLayout llTabItemTvLabel = rootView.findViewById(id);
      if (llTabItemTvLabel == null) {
        break missingId;
      }

      // The text view is looked up under R.id.tvTab; the layout must declare that exact id or bind
      // throws.
      id = R.id.tvTab;
      HandyTextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      // The cast throws if the root is not a RelativeLayout.
      return new LayoutHomeMaintabNearbyBinding((RelativeLayout) rootView, ivTab, llTabItemTvLabel,
          tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
