/*
 * Gives typed access to the views of the layout_home_maintab_profile layout: a tab icon, a label
 * container, a text view and a red-point view. The inflate overloads build the tree and pass it to
 * bind, which can also wrap an existing tree. bind looks up the four ids in a fixed order, casts
 * the root to RelativeLayout and builds the binding. If any lookup returns null, an exception
 * naming the missing id is thrown instead.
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

public final class LayoutHomeMaintabProfileBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final LinearLayout llTabItemTvLabel;

  @NonNull
  public final HandyTextView tvTab;

  @NonNull
  public final View vMineRedpoint;

  private LayoutHomeMaintabProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTab, @NonNull LinearLayout llTabItemTvLabel,
      @NonNull HandyTextView tvTab, @NonNull View vMineRedpoint) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.llTabItemTvLabel = llTabItemTvLabel;
    this.tvTab = tvTab;
    this.vMineRedpoint = vMineRedpoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMaintabProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMaintabProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root rather than the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_maintab_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMaintabProfileBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id so the exception names the view that failed. For example, if
    // only v_mine_redpoint is absent, the first three lookups succeed and id is
    // R.id.v_mine_redpoint at the break.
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

      // The text view is found under R.id.tvTab; the layout must declare that exact id for bind to
      // succeed.
      id = R.id.tvTab;
      HandyTextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.v_mine_redpoint;
      View vMineRedpoint = rootView.findViewById(id);
      if (vMineRedpoint == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws if the root is not a
      // RelativeLayout.
      return new LayoutHomeMaintabProfileBinding((RelativeLayout) rootView, ivTab, llTabItemTvLabel,
          tvTab, vMineRedpoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
