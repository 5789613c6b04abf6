/*
 * Binds one item layout to typed references for its icon, top row, rounded card container,
 * description text, title text and a plain divider view. inflate adds the layout's views straight
 * into the caller's parent and then binds against that parent, so the parent itself becomes the
 * binding's root. bind can also be used on any view that already contains those six children. Each
 * child is found once during bind and kept in a final field. The first child that is missing stops
 * binding with an exception that names it.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.talvetra.momo.android.view.RoundCornerRelativeLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.HandyImageView;

import java.util.Objects;

public final class LayoutContentMessageItemCardType1Binding implements ViewBinding {
  /**
   * Either the parent passed to inflate or the view given to bind; it is not necessarily the
   * layout's own top-level view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HandyImageView ivIcon;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RoundCornerRelativeLayout rlCard;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final HandyTextView tvTitle;

  @NonNull
  public final View vDiv;

  private LayoutContentMessageItemCardType1Binding(@NonNull View rootView,
      @NonNull HandyImageView ivIcon, @NonNull LinearLayout llTop,
      @NonNull RoundCornerRelativeLayout rlCard, @NonNull TextView tvDesc,
      @NonNull HandyTextView tvTitle, @NonNull View vDiv) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llTop = llTop;
    this.rlCard = rlCard;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vDiv = vDiv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentMessageItemCardType1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent", because the layout has nowhere to attach and
    // nothing to be searched in without a parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument call attaches the inflated views to parent, so the
    // return value is ignored and parent is what gets bound.
    inflater.inflate(R.layout.layout_content_message_item_card_type1, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutContentMessageItemCardType1Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the ID that failed;
      // if iv_icon is found but ll_top is absent, the message names ll_top.
      id = R.id.iv_icon;
      HandyImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_card;
      RoundCornerRelativeLayout rlCard = rootView.findViewById(id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HandyTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_div;
      View vDiv = rootView.findViewById(id);
      if (vDiv == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new LayoutContentMessageItemCardType1Binding(rootView, ivIcon, llTop, rlCard, tvDesc,
          tvTitle, vDiv);
    }
    // Turns the numeric ID into its package:type/entry name, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
