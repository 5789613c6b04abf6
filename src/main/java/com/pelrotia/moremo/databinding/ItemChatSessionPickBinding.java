/*
 * Inflates or wraps a layout with a RelativeLayout root and holds two descendant views found by
 * id: a RoundCornerImageView and a HandyTextView. Both inflate overloads delegate to bind, so
 * every path runs the same two lookups in a fixed order. A failed lookup ends in a
 * NullPointerException rather than a partly filled object.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.talvetra.momo.android.view.RoundCornerImageView;
import com.pelrotia.moremo.R;

public final class ItemChatSessionPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView imageUserAvatar;

  @NonNull
  public final HandyTextView textUserName;

  private ItemChatSessionPickBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView imageUserAvatar, @NonNull HandyTextView textUserName) {
    this.rootView = rootView;
    this.imageUserAvatar = imageUserAvatar;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSessionPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSessionPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_session_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSessionPickBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.image_user_avatar;
      // findViewById casts to the declared type at this assignment. A view with this id but a
      // different class therefore throws ClassCastException here instead of breaking to the error
      // below.
      RoundCornerImageView imageUserAvatar = rootView.findViewById(id);
      if (imageUserAvatar == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      // If both ids are missing, only image_user_avatar is reported, because the first failed
      // lookup breaks out before this one runs.
      HandyTextView textUserName = rootView.findViewById(id);
      if (textUserName == null) {
        break missingId;
      }

      return new ItemChatSessionPickBinding((RelativeLayout) rootView, imageUserAvatar,
          textUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
