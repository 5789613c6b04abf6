/*
 * Binds the item_family_info1 layout, whose ConstraintLayout root holds three LinearLayout boxes
 * and five TextViews. inflate creates the tree unattached, adds it to the parent only when asked,
 * and returns bind(root). bind checks eight IDs in a fixed order, and the first one it cannot find
 * stops the search and raises an exception naming that ID. The constructor runs only when all
 * eight views exist. Nothing beyond the final fields is kept, so binding the same root twice gives
 * two objects that point at the same views.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class ItemFamilyInfo1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout boxLevel;

  @NonNull
  public final LinearLayout boxRankGlobal;

  @NonNull
  public final LinearLayout boxRankWeek;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvRankGlobal;

  @NonNull
  public final TextView tvRankGlobalDesc;

  @NonNull
  public final TextView tvRankWeek;

  @NonNull
  public final TextView tvRankWeekDesc;

  private ItemFamilyInfo1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout boxLevel, @NonNull LinearLayout boxRankGlobal,
      @NonNull LinearLayout boxRankWeek, @NonNull TextView tvLevel,
      @NonNull TextView tvRankGlobal, @NonNull TextView tvRankGlobalDesc,
      @NonNull TextView tvRankWeek, @NonNull TextView tvRankWeekDesc) {
    this.rootView = rootView;
    this.boxLevel = boxLevel;
    this.boxRankGlobal = boxRankGlobal;
    this.boxRankWeek = boxRankWeek;
    this.tvLevel = tvLevel;
    this.tvRankGlobal = tvRankGlobal;
    this.tvRankGlobalDesc = tvRankGlobalDesc;
    this.tvRankWeek = tvRankWeek;
    this.tvRankWeekDesc = tvRankWeekDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyInfo1Binding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument overload with a null parent and false, so the
    // root has no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyInfo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_info1, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyInfo1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every missing view breaks out of this labeled block to the same reporting code that follows
    // it, which avoids a chain of nested ifs.
    missingId: {
      id = R.id.box_level;
      LinearLayout boxLevel = rootView.findViewById(id);
      if (boxLevel == null) {
        break missingId;
      }

      // Each lookup searches the whole subtree under the root, so the boxes and text views can sit
      // at any depth.
      id = R.id.box_rank_global;
      LinearLayout boxRankGlobal = rootView.findViewById(id);
      if (boxRankGlobal == null) {
        break missingId;
      }

      id = R.id.box_rank_week;
      LinearLayout boxRankWeek = rootView.findViewById(id);
      if (boxRankWeek == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_rank_global;
      TextView tvRankGlobal = rootView.findViewById(id);
      if (tvRankGlobal == null) {
        break missingId;
      }

      id = R.id.tv_rank_global_desc;
      TextView tvRankGlobalDesc = rootView.findViewById(id);
      if (tvRankGlobalDesc == null) {
        break missingId;
      }

      id = R.id.tv_rank_week;
      TextView tvRankWeek = rootView.findViewById(id);
      if (tvRankWeek == null) {
        break missingId;
      }

      id = R.id.tv_rank_week_desc;
      TextView tvRankWeekDesc = rootView.findViewById(id);
      if (tvRankWeekDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemFamilyInfo1Binding((ConstraintLayout) rootView, boxLevel, boxRankGlobal,
          boxRankWeek, tvLevel, tvRankGlobal, tvRankGlobalDesc, tvRankWeek, tvRankWeekDesc);
    }
    // id still holds the failed lookup, so if only tv_rank_week is absent, the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
