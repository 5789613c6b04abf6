/*
 * Binds the item_chat_emote_hot layout: a RelativeLayout root with an ImageView and a
 * HandyTextView, looked up by the same ids that item_chat_emote_custom uses. The single-argument
 * inflate delegates to the three-argument one with no parent. That overload inflates, optionally
 * attaches, and hands the root to bind, which checks each child in order and builds the instance
 * only when all are present.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.momo.android.view.HandyTextView;
import com.pelrotia.moremo.R;

public final class ItemChatEmoteHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hotImg;

  @NonNull
  public final HandyTextView hotTitle;

  private ItemChatEmoteHotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hotImg,
      @NonNull HandyTextView hotTitle) {
    this.rootView = rootView;
    this.hotImg = hotImg;
    this.hotTitle = hotTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatEmoteHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatEmoteHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_emote_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatEmoteHotBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // If both views are absent, the message names hot_img, since the first failing check breaks
      // out before id is reassigned.
      id = R.id.hot_img;
      ImageView hotImg = rootView.findViewById(id);
      if (hotImg == null) {
        break missingId;
      }

      id = R.id.hot_title;
      HandyTextView hotTitle = rootView.findViewById(id);
      if (hotTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new ItemChatEmoteHotBinding((RelativeLayout) rootView, hotImg, hotTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
