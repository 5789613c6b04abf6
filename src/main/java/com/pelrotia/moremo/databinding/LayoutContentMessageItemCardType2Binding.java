/*
 * Binds an item layout that has an icon, a button row, a rounded card container and description
 * and title texts, and keeps each of these as a typed final field. inflate does not create a
 * separate root. It attaches the layout into the given parent and then runs bind on that parent,
 * so getRoot returns the caller's own container. bind searches the given view and its descendants
 * for five fixed IDs in a set order. It throws on the first ID that has no match.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.talvetra.momo.android.view.RoundCornerLinearLayout;
import com.pelrotia.moremo.R;

import java.util.Objects;

public final class LayoutContentMessageItemCardType2Binding implements ViewBinding {
  /**
   * The container the children were found in; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RoundCornerLinearLayout llCard;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final HandyTextView tvTitle;

  private LayoutContentMessageItemCardType2Binding(@NonNull View rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llButton,
      @NonNull RoundCornerLinearLayout llCard, @NonNull TextView tvDesc,
      @NonNull HandyTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llButton = llButton;
    this.llCard = llCard;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentMessageItemCardType2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must exist because the inflated views are attached to it and then looked up
    // through it.
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout to parent; any views that parent already holds stay in place, and
    // findViewById will also search them.
    inflater.inflate(R.layout.layout_content_message_item_card_type2, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutContentMessageItemCardType2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing: if both ll_button
      // and tv_title are absent, ll_button is named.
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.ll_card;
      RoundCornerLinearLayout llCard = rootView.findViewById(id);
      if (llCard == null) {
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

      // Every reference is non-null here, which matches the @NonNull fields.
      return new LayoutContentMessageItemCardType2Binding(rootView, ivIcon, llButton, llCard,
          tvDesc, tvTitle);
    }
    // getResourceName gives the full resource name of whichever ID stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
