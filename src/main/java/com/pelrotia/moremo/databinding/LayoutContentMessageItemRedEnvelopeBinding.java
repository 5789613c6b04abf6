/*
 * Binds the red-envelope item layout to typed references for its image, top row, rounded card
 * container, description and title. As in the other item bindings, inflate attaches the layout
 * into the caller's parent and then binds against that parent, so the parent becomes the root.
 * bind can be reused on a view that already holds the children. Five IDs are looked up once, in a
 * fixed order. The references are then held in final fields for the life of the binding. A missing
 * ID ends the bind with a NullPointerException naming the resource.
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

public final class LayoutContentMessageItemRedEnvelopeBinding implements ViewBinding {
  /**
   * Holds whatever view bind searched, which for inflate is the parent rather than a new top-level
   * view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HandyImageView ivRedenv;

  @NonNull
  public final LinearLayout llRedenvTop;

  @NonNull
  public final RoundCornerRelativeLayout rlRedenvCard;

  @NonNull
  public final TextView tvRedenvDesc;

  @NonNull
  public final HandyTextView tvRedenvTitle;

  private LayoutContentMessageItemRedEnvelopeBinding(@NonNull View rootView,
      @NonNull HandyImageView ivRedenv, @NonNull LinearLayout llRedenvTop,
      @NonNull RoundCornerRelativeLayout rlRedenvCard, @NonNull TextView tvRedenvDesc,
      @NonNull HandyTextView tvRedenvTitle) {
    this.rootView = rootView;
    this.ivRedenv = ivRedenv;
    this.llRedenvTop = llRedenvTop;
    this.rlRedenvCard = rlRedenvCard;
    this.tvRedenvDesc = tvRedenvDesc;
    this.tvRedenvTitle = tvRedenvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentMessageItemRedEnvelopeBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before any inflation happens, so
    // nothing is attached when the argument is null.
    Objects.requireNonNull(parent, "parent");
    // Passing parent as the root attaches the inflated views to it; bind is then given parent,
    // since no separate root exists to search.
    inflater.inflate(R.layout.layout_content_message_item_red_envelope, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutContentMessageItemRedEnvelopeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Because id always holds the ID being looked up, the break needs no extra state to report
      // which child failed.
      id = R.id.iv_redenv;
      HandyImageView ivRedenv = rootView.findViewById(id);
      if (ivRedenv == null) {
        break missingId;
      }

      id = R.id.ll_redenv_top;
      LinearLayout llRedenvTop = rootView.findViewById(id);
      if (llRedenvTop == null) {
        break missingId;
      }

      id = R.id.rl_redenv_card;
      RoundCornerRelativeLayout rlRedenvCard = rootView.findViewById(id);
      if (rlRedenvCard == null) {
        break missingId;
      }

      id = R.id.tv_redenv_desc;
      TextView tvRedenvDesc = rootView.findViewById(id);
      if (tvRedenvDesc == null) {
        break missingId;
      }

      id = R.id.tv_redenv_title;
      HandyTextView tvRedenvTitle = rootView.findViewById(id);
      if (tvRedenvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded, so the constructor never receives null.
      return new LayoutContentMessageItemRedEnvelopeBinding(rootView, ivRedenv, llRedenvTop,
          rlRedenvCard, tvRedenvDesc, tvRedenvTitle);
    }
    // The resource name, not the bare integer, goes into the exception message, for example a name
    // ending in id/tv_redenv_title when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
