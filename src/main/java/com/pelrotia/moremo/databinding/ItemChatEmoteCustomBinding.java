/*
 * Binds the item_chat_emote_custom layout: a RelativeLayout root holding an ImageView and a
 * HandyTextView. inflate builds the layout detached, optionally adds it to parent, and passes the
 * root to bind. bind looks up both children by id in a fixed order and either returns a new
 * instance or throws, naming the first id that was not found.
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

public final class ItemChatEmoteCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hotImg;

  @NonNull
  public final HandyTextView hotTitle;

  private ItemChatEmoteCustomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hotImg,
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
  public static ItemChatEmoteCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatEmoteCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without attaching, and attaching is
    // done by hand after. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_chat_emote_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatEmoteCustomBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.hot_img;
      ImageView hotImg = rootView.findViewById(id);
      if (hotImg == null) {
        break missingId;
      }

      id = R.id.hot_title;
      // Reached only when hot_img was found. If this lookup fails, id now holds hot_title, so the
      // message names hot_title.
      HandyTextView hotTitle = rootView.findViewById(id);
      if (hotTitle == null) {
        break missingId;
      }

      return new ItemChatEmoteCustomBinding((RelativeLayout) rootView, hotImg, hotTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
