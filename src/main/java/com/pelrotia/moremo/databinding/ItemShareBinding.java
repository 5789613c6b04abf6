/*
 * Binds the item_share layout, rooted in a LinearLayout, to its icon and title views. Inflate
 * builds the tree and passes its root to bind, which finds both views by ID and throws if either
 * is absent.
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

import com.pelrotia.moremo.R;

public final class ItemShareBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemShareIcon;

  @NonNull
  public final TextView tvItemShareTitle;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private ItemShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemShareIcon,
      @NonNull TextView tvItemShareTitle) {
    this.rootView = rootView;
    this.ivItemShareIcon = ivItemShareIcon;
    this.tvItemShareTitle = tvItemShareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; the view is added when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the view being searched, so a break reports it: if the icon is found but
    // tv_item_share_title is not, the message names tv_item_share_title.
    missingId: {
      id = R.id.iv_item_share_icon;
      ImageView ivItemShareIcon = rootView.findViewById(id);
      if (ivItemShareIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_share_title;
      TextView tvItemShareTitle = rootView.findViewById(id);
      if (tvItemShareTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemShareBinding((LinearLayout) rootView, ivItemShareIcon, tvItemShareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
